/*
 * Shows a two-logo splash animation for six seconds, then opens the instruction screen and closes.
 * onCreate calls launchGame, which picks animateCastBheemLarge or animateCastBheemSmall from the
 * display size and density. Both build the same two 3000 ms frames and a 6000 ms CountDownTimer,
 * so the choice does not change what is shown. The timer's onFinish starts the next activity and
 * detaches drawables, while onUserLeaveHint and onDestroy stop the shared animation and cancel the
 * shared timer.
 */
package com.brirovik.alphabets_with_bheem;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Animation extends Activity{
	ImageView cast_view_anim;
    public AnimationDrawable animation;
    int t = 0;
    CountDownTimer timer_animation;
    DisplayMetrics displayMetrics;
    int width,height,margin_left,margin_top;
    RelativeLayout r1;
    ImageView animationimage;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.animation_logo);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		launchGame();
		r1=(RelativeLayout) findViewById(R.id.relativeLayout1);
	}
	
	private void launchGame() { 
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        

    	// The 800x444 size is tested before density: low and high density take the small path, and
    	// every other screen takes the large one.
    	if( displayMetrics.widthPixels == 800 && displayMetrics.heightPixels == 444)//tablet-800x444
    		animateCastBheemLarge();
    	else
    	if(displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW)//QVGA-240x160, WQVGA400-400x240, WQVGA432-432x240
    		animateCastBheemSmall();
    	else
    	if(displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH)//HVGA-480x320, WVGA800-800x480, FWVGA-854x480
    		animateCastBheemSmall();
    	else 
    		animateCastBheemLarge();
            	
        
    }
	
	public void animateCastBheemLarge() {
	     animation = new AnimationDrawable();        
	     animation.addFrame(getResources().getDrawable(R.drawable.gg_logo1),3000);
	     animation.addFrame(getResources().getDrawable(R.drawable.tigris_logo2),3000);
	     cast_view_anim = (ImageView) findViewById(R.id.animation);
	     cast_view_anim.setImageDrawable(animation);
	     // Posting defers start() until after onCreate, when the view holds the drawable.
	     // setOneShot runs before the queued Starter does, so the animation stops on the second
	     // logo.
	     cast_view_anim.post(new Starter());
	     animation.setOneShot(true);
	     // 6000 ms equals the two 3000 ms frames, so the timer ends as the second logo finishes.
	     // onTick is empty, so the 3000 ms interval does nothing.
	     timer_animation = new CountDownTimer(6000, 3000) {

	         public void onTick(long millisUntilFinished) {
	        	  
	         }

	         public void onFinish() {
	        	 cast_view_anim.setVisibility(View.INVISIBLE);
            	 animation.stop();
            	 // The next screen is started before drawables are detached and this activity
            	 // finishes.
            	 Intent d=new Intent(Animation.this,instruction.class);
    			 startActivity(d);
    			 unbindDrawables(findViewById(R.id.relativeLayout1));
		         finish();
	         }
	     }.start();
	}
	
	public void animateCastBheemSmall() {
	     animation = new AnimationDrawable();        
	     animation.addFrame(getResources().getDrawable(R.drawable.gg_logo1),3000);
	     animation.addFrame(getResources().getDrawable(R.drawable.tigris_logo2),3000);
	     cast_view_anim = (ImageView) findViewById(R.id.animation);
	     cast_view_anim.setImageDrawable(animation);
	     cast_view_anim.post(new Starter());
	     animation.setOneShot(true);
	     timer_animation = new CountDownTimer(6000,3000) {

	         public void onTick(long millisUntilFinished) {
	        	  
	         }

	         public void onFinish() {
	        	 cast_view_anim.setVisibility(View.INVISIBLE);
            	 animation.stop();
            	 Intent d=new Intent(Animation.this,instruction.class);
    			 startActivity(d);
    			 unbindDrawables(findViewById(R.id.relativeLayout1));
		         finish();
	         }
	     }.start();
	}
	   
	 /**
	  * Cancelling the timer keeps it from opening the instruction screen after the user has left.
	  */
	 @Override
	    public void onUserLeaveHint()
	    {
	        super.onUserLeaveHint();
	        if (timer_animation != null) 
		 		timer_animation.cancel();	   
			animation.stop();
	        finish();
	    }
	 /**
	  * Clears background callbacks depth-first, then removes children after each loop so indices
	  * stay valid during iteration.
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
     /**
      * This also runs after the timer's onFinish has already detached the drawables, so the unbind
      * repeats on the already emptied layout.
      */
     @Override
     public void onDestroy() {
   	  super.onDestroy();
   	  animation.stop();
   	
   	  if (timer_animation != null)
		 		timer_animation.cancel();
	    	unbindDrawables(findViewById(R.id.relativeLayout1));
    }
	
	
    /**
     * Starts whatever drawable the animation field holds when the queued runnable runs.
     */
    class Starter implements Runnable {

        public void run() {

            animation.start();
        }

    }
}
