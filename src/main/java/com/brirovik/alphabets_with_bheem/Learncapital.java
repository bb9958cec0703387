/*
 * Shows the 26 capital-letter images one by one on a single timer, about every 4 seconds, and
 * plays each letter's sound clip, then returns to LearnAlphabets. j is the shared index into
 * images and music, and mp holds the one MediaPlayer in use. When the timer finishes it fires the
 * home button's click, so the automatic exit and the manual exit follow the same path. The back
 * dialog and the lifecycle callbacks also release mp and stop the timer.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class Learncapital extends Activity {
	private InterstitialAd interstitial;
	ImageView img,home;
	/**
	 * Index of the next letter, incremented after each tick. It equals the number of letters shown
	 * so far and reaches 26 after z.
	 */
	int j=0;
	AdRequest adRequest;
	FirebaseAnalytics firebaseAnalytics;
	public int coins;
	CountDownTimer timer_animation; 
	 /**
	  * Paired by index with music, so both arrays must keep 26 entries in the same order.
	  */
	 int[] images = { R.drawable.a_600,R.drawable.b_600,R.drawable.c_600,R.drawable.d_600,R.drawable.e_600,R.drawable.f_600,R.drawable.g_600,
					  R.drawable.h_600,R.drawable.i_600,R.drawable.j_600,R.drawable.k_600,R.drawable.l_600,R.drawable.m_600,R.drawable.n_600,
				      R.drawable.o_600,R.drawable.p_600,R.drawable.q_600,R.drawable.r_600,R.drawable.s_600,R.drawable.t_600,R.drawable.u_600,
		              R.drawable.v_600,R.drawable.w_600,R.drawable.x_600,R.drawable.y_600,R.drawable.z_600};
	 
	 int[] music = { R.raw.a,R.raw.b,R.raw.c,R.raw.d,R.raw.e,R.raw.f,R.raw.g,R.raw.h,R.raw.i,R.raw.j,R.raw.k,R.raw.l,R.raw.m,
			         R.raw.n,R.raw.o,R.raw.p,R.raw.q,R.raw.r,R.raw.s,R.raw.t,R.raw.u,R.raw.v,R.raw.w,R.raw.x,R.raw.y,R.raw.z,};
	 /**
	  * Starts as an empty player, so the first tick has one to release. After that it holds the
	  * clip of the last letter shown.
	  */
	 MediaPlayer mp=new MediaPlayer();
	 private final UnityAdsListener unityAdsListener = new UnityAdsListener();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alphabets);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		firebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Alphabetswithbheem");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Capital");
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
		firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
		img  = (ImageView) findViewById(R.id.imageview);
		home = (ImageView)findViewById(R.id.imageview1);	
		// 105 s at a 4 s interval gives ticks at about 105, 101, … 5 s remaining, one per letter.
		// Newer platforms tick once more in the last second, after z; that tick does nothing.
		timer_animation = new CountDownTimer(105000, 4000) {
			@Override
			public void onTick(long millisUntilFinished) {
				if (j >= images.length) return;
				img.setImageResource(images[j]);
				// Each tick releases the previous player and creates one for letter j.
				if (mp != null) {
					mp.release();
				}
				mp =  MediaPlayer.create(getBaseContext(), music[j]);
			    mp.start();
				j++;
			}
			@Override
			public void onFinish() {
				if(mp != null){
				mp.release();
				}
				// Routes the end of the sequence through the home handler, so the ad and the
				// return to LearnAlphabets happen without a tap.
				home.performClick();
			}
		}.start(); 
		// Releases the clip and shows a ready Unity ad. It then opens LearnAlphabets with
		// FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task is brought forward and the
		// activities above it are cleared.
		home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mp != null){
                  mp.release(); 
				}
				if(UnityAds.isReady()){
					UnityAds.show(Learncapital.this);
				}
				Intent intent = new Intent(Learncapital.this,LearnAlphabets.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		
	}
	/**
	 * Calls rewardPlayer, which adds 10 coins, when a Unity ad finishes unskipped. onUnityAdsReady
	 * only looks up the home view again.
	 */
	private class UnityAdsListener implements IUnityAdsListener {

		@Override
		public void onUnityAdsReady(String s) {
			home = (ImageView) findViewById(R.id.imageview1);
		}

		@Override
		public void onUnityAdsStart(String s) {
		}

		@Override
		public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
			if (finishState != UnityAds.FinishState.SKIPPED) {
				rewardPlayer();
			}
		}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
		}
	}
	private void rewardPlayer() {
		coins += 10;
	}
	/**
	 * Builds a new interstitial and request on every call and shows the ad from onAdLoaded once it
	 * has loaded.
	 */
	public void interstatialAds(){
	  interstitial = new InterstitialAd(this); 
	  interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	  adRequest = new AdRequest.Builder().build();
	  interstitial.loadAd(adRequest); 
	  interstitial.setAdListener(new AdListener() {
	       public void onAdLoaded() {
	         if (interstitial.isLoaded()) {
	        	 interstitial.show();
	         	}
	        }
	    });
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		 if(mp != null){
		       mp.release(); 
		}
		if (timer_animation != null) {
			timer_animation.cancel();
		}	
		unbindDrawables(findViewById(R.id.relativeLayout));
		
		
	}
	/**
	 * Leaving with Home stops the timer and releases the clip. Nothing here restarts the timer, so
	 * the letter sequence does not resume on return.
	 */
	@Override
	public void onUserLeaveHint()
	{
	    super.onUserLeaveHint();
		if (timer_animation != null) {
			timer_animation.cancel();
		}	    
		if (mp != null) {
		mp.release(); 
		}
	}
	// Detaches background drawables and removes child views recursively to free memory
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
	@Override
	public void onBackPressed() {
	    interstatialAds();
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Learncapital.this);
	    	alertDialog.setCancelable(false);
	    	alertDialog.setMessage("Do you want to exit ?");
	    	alertDialog.setPositiveButton("Yes ", new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int which) {
	    			  if (mp != null) {
					  mp.release(); 
					  }
	    			  if (timer_animation != null) {
	    			  timer_animation.cancel();
	    			  }
	    				Intent intent = new Intent(Learncapital.this,LearnAlphabets.class);
	    				startActivity(intent);
	    				finish();
	    			} 
	    });
	      alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int which) {
	    			  
	    		  }
	        });
	        alertDialog.create().show();
	}
}
