/*
 * Plays a song alongside two timed frame animations and then closes itself. onCreate logs an
 * analytics event and calls launchGame, which checks the display to set the mobile flag before
 * animateCastBheem starts the uppercase letter animation and the song together. After 21.8 s a
 * CountDownTimer hands off to animateCastBheem1, which shows a looping character and lowercase
 * letter animation on a new background for 43 s, then releases the player and finishes. The
 * animation, player and timer fields are shared with onUserLeaveHint and onDestroy, which stop,
 * release and cancel them; the back key asks before returning to the instruction screen.
 */
package com.brirovik.alphabets_with_bheem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AlphabetsSong extends Activity {
    /**
     * cast_view_anim first refers to R.id.animation and is repointed at R.id.animation1 in
     * animateCastBheem1; cast_view_anim1 is assigned only there, so it is null during the first
     * stage.
     */
    ImageView cast_view_anim, cast_view_anim1;
    /**
     * Starter and Starter1 read these fields when they run, not when they are posted, so
     * reassigning a field before the posted runnable executes changes which drawable is started.
     */
    public AnimationDrawable animation, animation1;
    /**
     * Index into Animationvoice passed to createMP2; the array holds one entry, so 0 is the only
     * valid value.
     */
    int t = 0;
    int[] Animationvoice = {R.raw.song_new};
    /**
     * createMP2 releases and replaces this instance before start() is called, so playback always
     * uses the player built from Animationvoice.
     */
    MediaPlayer animationplayer = new MediaPlayer();
    /**
     * Holds whichever stage timer is running; each animate method overwrites it, so the lifecycle
     * methods cancel only the current one.
     */
    CountDownTimer timer_animation;
    DisplayMetrics displayMetrics;
    /**
     * Set by launchGame and read only in animateCastBheem1, where it chooses fly_anim_400 (true)
     * or fly_anim_600 (false) as the flying view's background.
     */
    Boolean mobile = false;
    FirebaseAnalytics firebaseAnalytics;
    private android.view.animation.Animation mAnimation;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.song);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Each creation of the activity logs one SELECT_CONTENT event with a fixed item id, name
        // and content type.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Alphabetswithbheem");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "song");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        launchGame();
    }

    /**
     * Every branch ends in animateCastBheem; the branches differ only in whether mobile is set.
     * The exact tablet sizes are tested before density, so a 1024x768 high-density screen keeps
     * mobile false, while an 800x480 high-density screen sets it true. The 854x480 branch only
     * matters at densities other than low and high.
     */
    private void launchGame() {
        displayMetrics = new DisplayMetrics();
        // The exact-size tests match only when width and height are reported in that order;
        // swapped values such as 768x1024 fall through to the density tests.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


        if (displayMetrics.widthPixels == 800 && displayMetrics.heightPixels == 444)//tablet-800x444
        {
            animateCastBheem();
        } else if (displayMetrics.widthPixels == 1024 && displayMetrics.heightPixels == 768)//tablet-1024x768
        {
            animateCastBheem();
        } else if (displayMetrics.widthPixels == 1024 && displayMetrics.heightPixels == 732)//tablet-1024x732
        {
            animateCastBheem();
        } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW)//QVGA-240x160, WQVGA400-400x240, WQVGA432-432x240
        {
            mobile = true;
            animateCastBheem();
        } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH)//HVGA-480x320, WVGA800-800x480, FWVGA-854x480
        {
            mobile = true;
            animateCastBheem();
        } else if (displayMetrics.widthPixels == 854 && displayMetrics.heightPixels == 480) {
            mobile = true;
            animateCastBheem();
        } else animateCastBheem();
    }


    /**
     * The 26 frames sum to 29,300 ms, but the 21,800 ms timer fires first: the z frame starts at
     * 21,300 ms, so the second stage takes over 500 ms into its 8,000 ms.
     */
    public void animateCastBheem() {
        animation = new AnimationDrawable();
        animation.addFrame(getResources().getDrawable(R.drawable.a_new), 1500);
        animation.addFrame(getResources().getDrawable(R.drawable.b_new), 900);
        animation.addFrame(getResources().getDrawable(R.drawable.c_new), 700);
        animation.addFrame(getResources().getDrawable(R.drawable.d_new), 700);
        animation.addFrame(getResources().getDrawable(R.drawable.e_new), 700);
        animation.addFrame(getResources().getDrawable(R.drawable.f_new), 700);
        animation.addFrame(getResources().getDrawable(R.drawable.g_new), 900);
        animation.addFrame(getResources().getDrawable(R.drawable.h_new), 900);
        animation.addFrame(getResources().getDrawable(R.drawable.i_new), 800);
        animation.addFrame(getResources().getDrawable(R.drawable.j_new), 700);
        animation.addFrame(getResources().getDrawable(R.drawable.k_new), 700);
        animation.addFrame(getResources().getDrawable(R.drawable.l_new), 400);
        animation.addFrame(getResources().getDrawable(R.drawable.m_new), 400);
        animation.addFrame(getResources().getDrawable(R.drawable.n_new), 500);
        animation.addFrame(getResources().getDrawable(R.drawable.o_new), 500);
        animation.addFrame(getResources().getDrawable(R.drawable.p_new), 700);
        animation.addFrame(getResources().getDrawable(R.drawable.q_new), 800);
        animation.addFrame(getResources().getDrawable(R.drawable.r_new), 800);
        animation.addFrame(getResources().getDrawable(R.drawable.s_new), 900);
        animation.addFrame(getResources().getDrawable(R.drawable.t_new), 900);
        animation.addFrame(getResources().getDrawable(R.drawable.u_new), 1000);
        animation.addFrame(getResources().getDrawable(R.drawable.v_enw), 1000);
        animation.addFrame(getResources().getDrawable(R.drawable.w_new), 1100);
        animation.addFrame(getResources().getDrawable(R.drawable.x_new), 1100);
        animation.addFrame(getResources().getDrawable(R.drawable.y_new), 2000);
        animation.addFrame(getResources().getDrawable(R.drawable.z_new), 8000);

        cast_view_anim = (ImageView) findViewById(R.id.animation);
        cast_view_anim.setImageDrawable(animation);
        // Posting defers start() to the UI thread's queue, after onCreate returns and the view
        // holds the drawable, instead of starting it mid-setup.
        cast_view_anim.post(new Starter());

        // createMP2 replaces animationplayer, so start() on the next line acts on the newly
        // created song player.
        createMP2(t);
        animationplayer.start();
        // The posted Starter has not run yet, because it executes later on this same thread, so
        // one-shot mode is already in effect when the animation starts and it halts on its last
        // frame.
        animation.setOneShot(true);
        // Only the end time matters because onTick is empty; the 1000 ms interval has no visible
        // effect.
        timer_animation = new CountDownTimer(21800, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // Clearing the image removes the letter drawable from R.id.animation before the
                // second stage shows its animations in other views.
                cast_view_anim.setImageDrawable(null);
                animateCastBheem1();
            }
        }.start();
    }


    /**
     * animation1 opens with 36 character frames of 300 ms (10,800 ms), then lowercase letters
     * totalling 20,550 ms, so one loop lasts 31,350 ms. With looping on and a 43,000 ms timer, it
     * plays once fully and stops 11,650 ms into the second loop, 850 ms into the lowercase
     * letters, on the c frame.
     */
    public void animateCastBheem1() {
        animation1 = new AnimationDrawable();
        // animation now refers to a new frameless drawable, so the stop() calls in onUserLeaveHint
        // and onDestroy act on this one instead of the letter sequence.
        animation = new AnimationDrawable();
        animation1.addFrame(getResources().getDrawable(R.drawable.p1), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p2), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p3), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p4), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p5), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p7), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p8), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p9), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p10), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p11), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p12), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p1), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p2), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p3), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p4), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p5), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p7), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p8), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p9), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p10), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p11), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p12), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p1), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p2), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p3), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p4), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p5), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p6), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p7), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p8), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p9), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p10), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p11), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p12), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p1), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.p2), 300);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_a_300), 150);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_b_300), 400);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_c_300), 600);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_d_300), 600);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_e_300), 600);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_f_300), 600);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_g_300), 900);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_h_300), 900);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_i_300), 800);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_j_300), 700);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_k_300), 700);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_l_300), 400);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_m_300), 400);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_n_300), 500);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_o_300), 500);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_p_300), 700);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_q_300), 800);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_r_300), 800);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_s_300), 900);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_t_300), 900);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_u_300), 1000);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_v_300), 1000);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_w_300), 1100);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_x_300), 1100);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_y_300), 1500);
        animation1.addFrame(getResources().getDrawable(R.drawable.small_z_300), 2000);
        // Both branches run the same steps and differ only in the background resource given to the
        // flying view.
        if (mobile) {
            cast_view_anim1 = (ImageView) findViewById(R.id.animation2);
            cast_view_anim = (ImageView) findViewById(R.id.animation1);
            cast_view_anim.setVisibility(View.VISIBLE);
            cast_view_anim.setBackgroundResource(R.drawable.fly_anim_400);
            // The tween animation is loaded from R.layout.pendulam and moves the whole view,
            // carrying its background and image together.
            mAnimation = AnimationUtils.loadAnimation(this, R.layout.pendulam);
            cast_view_anim.startAnimation(mAnimation);
            RelativeLayout r1 = (RelativeLayout) findViewById(R.id.relativelayout1);
            r1.setBackgroundResource(R.drawable.animbg);
            cast_view_anim1.setImageDrawable(animation1);
            cast_view_anim.setImageDrawable(animation);
            // Both runnables run on the UI thread after this method returns, by which time
            // setOneShot(false) has been applied. Starter starts the animation field and Starter1
            // starts animation1, whichever view they were posted to.
            cast_view_anim1.post(new Starter());
            cast_view_anim.post(new Starter1());
            animation.setOneShot(false);
            animation1.setOneShot(false);
        } else {
            cast_view_anim1 = (ImageView) findViewById(R.id.animation2);
            cast_view_anim = (ImageView) findViewById(R.id.animation1);
            cast_view_anim.setVisibility(View.VISIBLE);
            cast_view_anim.setBackgroundResource(R.drawable.fly_anim_600);

            mAnimation = AnimationUtils.loadAnimation(this, R.layout.pendulam);
            cast_view_anim.startAnimation(mAnimation);
            RelativeLayout r1 = (RelativeLayout) findViewById(R.id.relativelayout1);
            r1.setBackgroundResource(R.drawable.animbg);
            cast_view_anim1.setImageDrawable(animation1);
            cast_view_anim.setImageDrawable(animation);
            cast_view_anim1.post(new Starter());
            cast_view_anim.post(new Starter1());
            animation.setOneShot(false);
            animation1.setOneShot(false);
        }
        // The song started in the first stage is released only here or in the lifecycle methods;
        // nothing else stops it between stages.
        timer_animation = new CountDownTimer(43000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                cast_view_anim.setVisibility(View.INVISIBLE);
                cast_view_anim1.setVisibility(View.INVISIBLE);
                animationplayer.release();
                finish();
            }
        }.start();
    }


    /**
     * Releases the current player before replacing it. The field starts as a bare MediaPlayer, so
     * the first call releases that one. MediaPlayer.create returns a player that is already
     * prepared, so start() can follow without prepare(). t must be a valid index into
     * Animationvoice.
     */
    public void createMP2(int t) {
        if (animationplayer != null) {
            animationplayer.release();
        }
        animationplayer = MediaPlayer.create(this, Animationvoice[t]);

    }

    /**
     * Reads the animation field at run time, so it starts whatever drawable the field holds when
     * the queued runnable executes.
     */
    class Starter implements Runnable {

        public void run() {
            animation.start();
        }

    }


    class Starter1 implements Runnable {

        public void run() {
            animation1.start();
        }

    }

    /**
     * Runs when the user leaves the activity, for example with the Home key. The timer is
     * cancelled first so its onFinish cannot start the next stage or call finish after this
     * cleanup.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (timer_animation != null) {
            timer_animation.cancel();
        }
        animation.stop();
        if (animationplayer != null) {
            animationplayer.release();
        }
        finish();
    }

    /**
     * onDestroy also runs after the timer, the back dialog or onUserLeaveHint has finished the
     * activity, so the same cleanup is repeated here. animation is non-null because onCreate
     * always reaches animateCastBheem.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        animation.stop();
        if (animationplayer != null) {
            animationplayer.release();
        }
        if (timer_animation != null) {
            timer_animation.cancel();
        }
        // Detaching drawables after the animation and player are stopped keeps the view tree from
        // holding drawable callbacks after destruction.
        View mainlayout = findViewById(R.id.relativelayout1);
        unbindDrawables(mainlayout);
    }


    /**
     * super is not called, so the back key never closes the activity directly. The dialog cannot
     * be cancelled, so the user must choose: Yes opens the instruction screen and finishes this
     * one, and No only dismisses the dialog while the song and animations continue.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setCancelable(false);
        alertbox.setMessage("Do you want to exit ?");
        alertbox.setPositiveButton("Yes ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent instruc = new Intent(AlphabetsSong.this, instruction.class);
                startActivity(instruc);
                finish();
            }
        });
        alertbox.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        alertbox.create().show();
    }

    /**
     * Walks the tree depth-first and clears each background's callback so drawables no longer
     * refer back to their views. Children are removed only after the loop, because removing them
     * inside it would shift the indices being iterated.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
