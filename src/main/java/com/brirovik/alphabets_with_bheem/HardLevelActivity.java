/*
 * Steps a portrait screen through 27 chart-and-phrase pairs, showing each chart and speaking its
 * phrase through TextToSpeech. Entries 0 and 1 are both the A chart. launchGame wires the views
 * and shows the first pair. Next and previous clicks change count and pass it to nextDisplay or
 * previousDisplay, which move the shared index i by one and start a short timer that speaks the
 * phrase and briefly hides the buttons. The home button, the exit dialog and onDestroy shut down
 * speech and the timer before the instruction screen opens.
 */
package com.brirovik.alphabets_with_bheem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Locale;

public class HardLevelActivity extends Activity {
	
	/**
	 * Rebuilt on every interstatialAds call and read only inside its own load listener.
	 */
	private InterstitialAd interstitial;
	Button previous;
	TextToSpeech speech;
	ImageView txt;
	
	Button home,next;
	ImageView imageView;
	CountDownTimer timer_animation;
	AdView adView;
	AdRequest adRequest;
	FirebaseAnalytics firebaseAnalytics;
	/**
	 * Raised by 10 in rewardPlayer for each Unity ad that ends in any state other than SKIPPED.
	 */
	public int coins;
		
	
	/**
	 * count is the screen position that selects the switch cases, and i indexes images and voice.
	 * After launchGame both are 1, and each in-range click moves them together, so i equals count
	 * while count stays within 0..26.
	 */
	int count = 0,i=0;
	/**
	 * Index 0 and index 1 both hold the A chart, so position 1 (where the screen starts) shows A
	 * and position 26 shows Z.
	 */
	int[] images  = { R.drawable.a_chart,R.drawable.a_chart,R.drawable.b_chart,R.drawable.c_chart,R.drawable.d_chart,R.drawable.e_chart,R.drawable.f_chart,R.drawable.g_chart,
					  R.drawable.h_chart,R.drawable.i_chart,R.drawable.j_chart,R.drawable.k_chart,R.drawable.l_chart,R.drawable.m_chart,R.drawable.n_chart,R.drawable.o_chart,
					  R.drawable.p_chart,R.drawable.q_chart,R.drawable.r_chart,R.drawable.s_chart,R.drawable.t_chart,R.drawable.u_chart,R.drawable.v_chart,R.drawable.w_chart,
					  R.drawable.x_chart,R.drawable.y_chart,R.drawable.z_chart};
	
	/**
	 * Read with the same index i as images, so entry k must describe chart k and both arrays must
	 * keep 27 entries.
	 */
	String[] voice = { "A for Apple","A for Apple",  "B for Ball", "C for Cat", "D for Dog", "E for Elephant",  "F for Fish",
					   "G for Goat", "H for hat ","I for Ice-cream","J for Jacket ","K for King ","L for Lion","M for Mat",
					   "N for Nest","O for Owl ", "p for parraot", "Q for Queen", "R for Rabbit","S for Snake", 
					   "T for Tiger", "U for Unicorn","V for Van","W for Watermelon ","X for X_Mas tree","Y for Yak","Z for Zebra" };
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.hardlevel);
		firebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Alphabetswithbheem");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "HardLevel");
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
		firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
		// Must follow setContentView, because launchGame looks up views in the hardlevel layout.
		launchGame();
		
	}

	/**
	 * Calls rewardPlayer when a Unity video ad finishes unskipped; onUnityAdsReady only looks up
	 * the home button again.
	 */
	private class UnityAdsListener implements IUnityAdsListener {

		@Override
		public void onUnityAdsReady(String s) {
			home = (Button) findViewById(R.id.btn1);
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
	private void launchGame() {
		imageView = (ImageView) findViewById(R.id.clock);
		previous = (Button)findViewById(R.id.prev);
		next = (Button) findViewById(R.id.nxt);
		txt = (ImageView) findViewById(R.id.txt1);
		home = (Button) findViewById(R.id.btn1);
		
		home.setVisibility(Button.VISIBLE);
		previous.setVisibility(Button.GONE);
		next.setVisibility(Button.GONE);
	    
		// The engine initialises asynchronously. onInit sets a UK voice and speaks the first
		// phrase itself, independently of the timer ticks below.
		speech = new TextToSpeech(getApplicationContext(), new OnInitListener() {	
			@Override
			public void onInit(int status) {		
					speech.setLanguage(Locale.UK);
					speech.speak("A for Apple", TextToSpeech.QUEUE_FLUSH, null);
			}
		}); 
		// count is still 0 here, so this block runs once. It shows images[0], sets count to 1, and
		// mainDisplay(1) moves i to 1, the second A chart.
		if(count <= 26){
			 previous.setVisibility(Button.GONE);
			 next.setVisibility(Button.VISIBLE); 
			 // A 1000 ms span with a 500 ms interval ticks about twice, at roughly 1000 and 500 ms
			 // left, then finishes. Each tick reads i when it fires and speaks with QUEUE_FLUSH,
			 // cutting off the previous utterance. onFinish sets the buttons' final visibility.
			 timer_animation = new CountDownTimer(1000, 500) {		
					@Override
					public void onTick(long millisUntilFinished) {
						speech.speak(voice[i], TextToSpeech.QUEUE_FLUSH, null);
	  					next.setVisibility(Button.VISIBLE);
	  					previous.setVisibility(Button.INVISIBLE);
					}
					
					@Override
					public void onFinish() {
						next.setVisibility(Button.VISIBLE);
						previous.setVisibility(Button.GONE);
					}
				}.start();
				
				imageView.setImageResource(images[i]);
				 count++;
		         mainDisplay(count);
			}   	  
        
		 // count is decremented before the range check, so it can leave 0..26 without i moving.
		 // Only in-range values reach previousDisplay.
		 previous.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					previous.setVisibility(Button.VISIBLE);
					next.setVisibility(Button.VISIBLE);
					count--;
					if(count <= 26 && count >= 0){
						previousDisplay(count);
					}
				}
				
			});   
		 // Each in-range click advances i through nextDisplay. For example, count 1 becomes 2 and
		 // shows images[2], the B chart, while voice[2] is spoken.
		 next.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						previous.setVisibility(Button.VISIBLE);
						next.setVisibility(Button.VISIBLE);
						count++;
						if(count <= 26 && count >= 0){
							nextDisplay(count);
						}
					}
				});	
		 // Shows a ready Unity video ad, then tears down the view tree, stops speech and cancels
		 // the timer before the instruction screen opens, so no pending tick speaks or touches
		 // views afterwards.
		 home.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (UnityAds.isReady()) {
						// show a video ad
						UnityAds.show(HardLevelActivity.this);
					}
					unbindDrawables(findViewById(R.id.relativelayout1));
					 if (speech != null) {
			 	        speech.stop();
			 	        speech.shutdown();
			 	     }
					 if (timer_animation != null) {
						 timer_animation.cancel();
					 }
					Intent intent = new Intent(HardLevelActivity.this,instruction.class);
					startActivity(intent);
					finish();
				}
			});
		 
	}
	/**
	 * Each case increments i before setting the image, so the timer's ticks speak the new entry.
	 * Case 1 keeps previous hidden at the first A position. Every other position shows both
	 * buttons once its timer ends.
	 */
	protected void nextDisplay(int count) {
		System.out.println("inside next display");
		switch(count){
		
		  case 1:
			  previous.setVisibility(Button.GONE);
			  i++;
			  imageView.setImageResource(images[i]);
			   timer_animation = new CountDownTimer(1000, 500) {		
					@Override
					public void onTick(long millisUntilFinished) {
						speech.speak(voice[i], TextToSpeech.QUEUE_FLUSH, null);
						next.setVisibility(Button.INVISIBLE);
						previous.setVisibility(Button.INVISIBLE);
					}
					
					@Override
					public void onFinish() {
						next.setVisibility(Button.VISIBLE);
						previous.setVisibility(Button.GONE);
					}
				}.start();
			  break;
			  
		    // Position 26 is the Z chart. next stays gone because a further step would index past
		    // the arrays, and only previous returns when the timer ends.
		    case 26:
		    	previous.setVisibility(Button.VISIBLE);
			    next.setVisibility(Button.GONE);
			    i++;
			    imageView.setImageResource(images[i]);
			     timer_animation = new CountDownTimer(1000, 500) {		
						@Override
						public void onTick(long millisUntilFinished) {
							speech.speak(voice[i], TextToSpeech.QUEUE_FLUSH, null);
							next.setVisibility(Button.INVISIBLE);
							previous.setVisibility(Button.INVISIBLE);
						}
						
						@Override
						public void onFinish() {
							// Runs only when the last chart's timer completes, so the interstitial
							// is requested after the Z phrase.
							interstatialAds();
							next.setVisibility(Button.GONE);
							previous.setVisibility(Button.VISIBLE);
						}
					}.start();
		    	break;
		    
		    default:
		    	previous.setVisibility(Button.VISIBLE);
		    	i++;
		    	imageView.setImageResource(images[i]);
		    	 timer_animation = new CountDownTimer(1000, 500) {		
						@Override
						public void onTick(long millisUntilFinished) {
							speech.speak(voice[i], TextToSpeech.QUEUE_FLUSH, null);
							next.setVisibility(Button.INVISIBLE);
							previous.setVisibility(Button.INVISIBLE);
						}
						
						@Override
						public void onFinish() {
							next.setVisibility(Button.VISIBLE);
							previous.setVisibility(Button.VISIBLE);
						}
					}.start();
		    	break;
		}
		
	}
	/**
	 * Runs nextDisplay's steps in reverse, decrementing i. Case 1 hides previous again at the
	 * first A position. Case 25 brings back next, which nextDisplay case 26 had removed.
	 */
	protected void previousDisplay(int count) {
		System.out.println("inside previous display");
		switch(count){ 
		
		  case 1:
			  previous.setVisibility(Button.GONE);
			  i--;
			  timer_animation = new CountDownTimer(1000, 500) {		
					@Override
					public void onTick(long millisUntilFinished) {
						speech.speak(voice[i], TextToSpeech.QUEUE_FLUSH, null);
						next.setVisibility(Button.INVISIBLE);
						previous.setVisibility(Button.INVISIBLE);
					}
					
					@Override
					public void onFinish() {
						next.setVisibility(Button.VISIBLE);
						previous.setVisibility(Button.GONE);
					}
				}.start();
			  imageView.setImageResource(images[i]);
			  break;  
		  case 25: 
			  previous.setVisibility(Button.VISIBLE);
			  next.setVisibility(Button.VISIBLE);
			  i--;
			  timer_animation = new CountDownTimer(1000, 500) {		
					@Override
					public void onTick(long millisUntilFinished) {
						speech.speak(voice[i], TextToSpeech.QUEUE_FLUSH, null);
						next.setVisibility(Button.INVISIBLE);
						previous.setVisibility(Button.INVISIBLE);
					}
					
					@Override
					public void onFinish() {
						next.setVisibility(Button.VISIBLE);
						previous.setVisibility(Button.VISIBLE);
					}
				}.start();
               imageView.setImageResource(images[i]);  
              break;
		    default:
			  previous.setVisibility(Button.VISIBLE);
			  i--;
			  timer_animation = new CountDownTimer(1000, 500) {		
					@Override
					public void onTick(long millisUntilFinished) {
						speech.speak(voice[i], TextToSpeech.QUEUE_FLUSH, null);
						next.setVisibility(Button.INVISIBLE);
						previous.setVisibility(Button.INVISIBLE);
					}
					
					@Override
					public void onFinish() {
						next.setVisibility(Button.VISIBLE);
						previous.setVisibility(Button.VISIBLE);
					}
				}.start();
			  imageView.setImageResource(images[i]);
			  break;
		    	
		  }
		
	}
	/**
	 * Called only from launchGame with count 1. It advances i and sets the image and buttons but
	 * starts no timer.
	 */
	protected void mainDisplay(int count) {
		System.out.println("inside main Display");
		switch(count){ 
		
		case 1:
		   i++;
		   imageView.setImageResource(images[i]);
		   previous.setVisibility(Button.GONE);
		   break;  	    	 
		
	    case 26:
	    	previous.setVisibility(Button.VISIBLE);
		    next.setVisibility(Button.GONE);
		    i++;
            imageView.setImageResource(images[i]);
	    	break;  
	    default:
	    	previous.setVisibility(Button.VISIBLE);
		    i++;
	        imageView.setImageResource(images[i]);
            break; 	    	
	  }
	
  }
	/**
	 * Creates a new InterstitialAd and AdRequest on each call and shows the ad from onAdLoaded
	 * once loading completes.
	 */
	public void interstatialAds(){
	 interstitial = new InterstitialAd(HardLevelActivity.this);
	 interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	 adRequest = new AdRequest.Builder().build();
	 interstitial.loadAd(adRequest); 
	 interstitial.setAdListener(new AdListener() {
		 @Override
		 public void onAdLoaded() {	
			 if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			 }
		 }
		}
	 );
	}

	 @Override 
	 public void onDestroy(){
		 super.onDestroy();
		 if(adView != null){
		    adView.destroy();
		 }
		 if (speech != null) {
	 	        speech.stop();
	 	        speech.shutdown();
	     }
		 if (timer_animation != null) {
			 timer_animation.cancel();
		 }
		 unbindDrawables(findViewById(R.id.relativelayout1));
		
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
	 /**
	  * Requests an interstitial, then shows a dialog that cannot be cancelled. Yes opens
	  * instruction and finishes, leaving speech cleanup to onDestroy. No closes the dialog and
	  * leaves count, i and speech unchanged.
	  */
	 @Override
	 public void onBackPressed() {
		 interstatialAds();
		 AlertDialog.Builder alertDialog = new AlertDialog.Builder(HardLevelActivity.this);
		 alertDialog.setCancelable(false);
		 alertDialog.setMessage("Do you want to exit ?");
		 alertDialog.setPositiveButton("Yes ", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(HardLevelActivity.this,instruction.class);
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
	 @Override
		public void onUserLeaveHint()
		{
		    super.onUserLeaveHint();
		    // Leaving through Home stops and shuts down speech; onRestart brings up a new engine.
		    if (speech != null) {
			    speech.stop();
			    speech.shutdown();
		    }
		}
	 @Override
		protected void onRestart()
		{
		    super.onRestart();
		    // The old engine may still be running if the screen was left without Home.
		    speech.shutdown();
		    // The replacement engine only sets the UK voice and speaks on the next timer tick that
		    // uses it.
		    speech = new TextToSpeech(getApplicationContext(), new OnInitListener() {
			    @Override
			    public void onInit(int status) {
				    speech.setLanguage(Locale.UK);
			    }
		    });
		}
}
