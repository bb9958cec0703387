/*
 * Shows the lowercase letters a to z one at a time, each with its sound, on a 5-second timer, then
 * returns to LearnAlphabets. onCreate logs an analytics select-content event, shows or initializes
 * Unity ads, and starts the timer. The timer's ticks share index and the single MediaPlayer mp
 * with the home click, back dialog, onUserLeaveHint and onDestroy handlers, and each of these
 * releases mp. When the run ends, onFinish leaves through home.performClick, so the automatic exit
 * and a tap on home take the same path. A Unity ad that is not skipped adds 10 to coins, and
 * pressing back loads an AdMob interstitial and asks before leaving.
 */
package com.brirovik.alphabets_with_bheem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class Learnsmall extends Activity{
    /**
     * Passed to UnityAds.initialize; its finish callback is what credits coins.
     */
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();
    ImageView img, home;
    AdRequest adRequest;
    private InterstitialAd interstitial;
    /**
     * Starts as an unprepared player; the first tick releases it before creating one for letter a.
     */
    MediaPlayer mp = new MediaPlayer();
    CountDownTimer timer_animation;
    /**
     * Next position in both images and music; it only grows, one step per tick.
     */
    int index = 0;
    public int coins ;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * images and music are parallel arrays: entry k of each is the same letter, so both must keep
     * 26 entries in the same order.
     */
    int images[] = {R.drawable.small_a_600, R.drawable.small_b_600, R.drawable.small_c_600, R.drawable.small_d_600, R.drawable.small_e_600,
            R.drawable.small_f_600, R.drawable.small_g_600, R.drawable.small_h_600, R.drawable.small_i_600,
            R.drawable.small_j_600, R.drawable.small_k_600, R.drawable.small_l_600, R.drawable.small_m_600,
            R.drawable.small_n_600, R.drawable.small_o_600, R.drawable.small_p_600, R.drawable.small_q_600,
            R.drawable.small_r_600, R.drawable.small_s_600, R.drawable.small_t_600, R.drawable.small_u_600,
            R.drawable.small_v_600, R.drawable.small_w_600, R.drawable.small_x_600, R.drawable.small_y_600,
            R.drawable.small_z_600};

    int music[] = {R.raw.a, R.raw.b, R.raw.c, R.raw.d, R.raw.e, R.raw.f, R.raw.g, R.raw.h, R.raw.i, R.raw.j, R.raw.k, 						R.raw.l, R.raw.m, R.raw.n, R.raw.o, R.raw.p, R.raw.q, R.raw.r, R.raw.s, R.raw.t, R.raw.u, R.raw.v, R.raw.w,
            R.raw.x, R.raw.y, R.raw.z};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alphabets);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "Alphabetswithbheem");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "small");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        img = (ImageView) findViewById(R.id.imageview);
        home = (ImageView) findViewById(R.id.imageview1);

//------------Unity ads -----------//
        if(UnityAds.isReady()){
            UnityAds.show(Learnsmall.this);
        }
        else {
            UnityAds.initialize(Learnsmall.this , "UNITY_GAME_ID" ,unityAdsListener);

        }

        // Reset on every creation; after this it changes only through rewardPlayer.
        coins = 0;
        // Ticks every 5 seconds over a 135-second run; each tick shows and plays entry index, then
        // advances it. A tick after z, which a run this long can bring, does nothing.
        timer_animation = new CountDownTimer(135000, 5000) {

            public void onTick(long millisUntilFinished) {
                if (index >= images.length) return;
                img.setImageResource(images[index]);
                // The previous letter's player is released before the next one is made.
                if (mp != null) {
                    mp.release();
                }
                mp = MediaPlayer.create(getBaseContext(), music[index]);
                // Start playing the audio
                mp.start();
                index++;
            }

            public void onFinish() {
                if (mp != null) {
                    mp.stop();
                    mp.release();
                }
                // performClick runs the home listener below, so the timed exit releases the
                // player, may show an ad and navigates exactly as a tap does.
                home.performClick();
            }
        }.start();

        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nulling mp after release keeps the later release calls in onDestroy and
                // onUserLeaveHint from touching this player again.
                if (mp != null) {
                    mp.release();
                    mp = null;
                }

                //-------------Unity ads ------------------------//
                    if(UnityAds.isReady()){
                        UnityAds.show(Learnsmall.this);

                    }

                Intent i = new Intent(Learnsmall.this, LearnAlphabets.class);
                // CLEAR_TOP clears any activities above an existing LearnAlphabets, and finish()
                // removes this screen as well.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });

    }


    /**
     * Example: two unskipped ads give 0 + 10 + 10 = 20 coins.
     */
    private void rewardPlayer() {
        coins = coins + 10;
    }

    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String zoneId) {
            home = (ImageView) findViewById(R.id.imageview1);
        }

        @Override
        public void onUnityAdsStart(String zoneId) {
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
            // COMPLETED and ERROR both pass this check; only SKIPPED earns nothing.
            if (finishState != UnityAds.FinishState.SKIPPED) {
                rewardPlayer();
            }
        }
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }

/**
 * Builds a new interstitial on each call, requests an ad, and shows it from onAdLoaded once it
 * loads.
 */
public void interstatialAds(){
    //-----------------interstatial-----------------------//
    interstitial = new InterstitialAd(this);
    interstitial.setAdUnitId("ADMOB_INTERSTITIAL_UNIT_ID");
    adRequest = new AdRequest.Builder().build();
    interstitial.loadAd(adRequest);
    interstitial.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        }
    });
}


    /**
     * The player is released and the timer cancelled before the views are unbound, so no tick can
     * run against a released player or an emptied layout.
     */
    protected void onDestroy() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
        if (timer_animation != null)
            timer_animation.cancel();
        // Starts the unbinding at the layout's relativeLayout view.
        unbindDrawables(findViewById(R.id.relativeLayout));
        super.onDestroy();
    }


    /**
     * Leaving with the home key stops the sound and the timer; nothing in this class restarts them
     * when the user returns.
     */
    public void onUserLeaveHint() {
        super.onUserLeaveHint();

        if (timer_animation != null)
            timer_animation.cancel();
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }


    /**
     * Works depth-first: it clears this view's background callback, recurses into each child, then
     * empties the ViewGroup once its children are done.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) view.getBackground().setCallback(null);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }

            ((ViewGroup) view).removeAllViews();
        }
    }

    //----------exit control code --------------//
    public void onBackPressed() {
//---------------interstatial -----------------------//
        interstatialAds();

        // super.onBackPressed is never called, so back alone does not close the screen; the dialog
        // decides, while the interstitial loads at the same time.
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed by tapping outside it, so the user must choose Yes or No.
        adb.setCancelable(false);
        adb.setMessage("Do you want to exit ?");

        adb.setPositiveButton("Yes ", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (mp != null) {
                    mp.release();
                }

                if (timer_animation != null)
                    timer_animation.cancel();

                // Unlike the home path, this intent sets no CLEAR_TOP flag.
                Intent s = new Intent(Learnsmall.this, LearnAlphabets.class);
                startActivity(s);
                finish();

            }
        });
        // No just closes the dialog; the timer and the sound carry on.
        adb.setNegativeButton("No", new AlertDialog.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        AlertDialog ad = adb.create();
        ad.show();

    }
}
