/*
 * Runs a letter-tracing screen. displayMetric picks a layout and sets one size flag from the exact
 * screen pixel size. launchGame wires the buttons and shows the first capital and small letter.
 * Tapping either letter shows its tracing template in iv3 and gives transprnt a fresh blank
 * bitmap, which finger strokes are painted into through onTouch. Next and previous move the shared
 * index i and counter count together. changeImageView must run before any touch, because it builds
 * the bitmap, canvas and paint that the touch handlers draw with. Ads are requested on some taps,
 * and a finished Unity ad adds coins.
 */
package com.brirovik.alphabets_with_bheem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

/**
 * Implements OnTouchListener so that changeImageView can register the activity itself on
 * transprnt. The View.OnClickListener method is left empty, because every button gets its own
 * anonymous listener in launchGame.
 */
public class WriteAlphabets extends Activity implements
		View.OnTouchListener,View.OnClickListener{

	/**
	 * transprnt displays the mutable bitmap that strokes are drawn into, iv1 and iv2 show the
	 * current capital and small letter, and iv3 shows the tracing template for whichever letter
	 * was tapped.
	 */
	ImageView transprnt, iv1, iv2, iv3;
	Button play, previous, next, home, clear, red, orange, skyblue, maroon,
			magenta, blue, green, black, yellow;
	Bitmap bitmap;
	/**
	 * Page counter that moves in step with i. After launch and after each next or previous press,
	 * count equals i, in the range 1 to 26.
	 */
	int count;
	FirebaseAnalytics firebaseAnalytics;


	/**
	 * Minimum finger movement in pixels, on either axis, before touch_move extends the current
	 * path.
	 */
	private static final float TOUCH_TOLERANCE = 4;

	Paint paint;
	DisplayMetrics displayMetrics;

	/**
	 * Last accepted touch point. touch_move uses it as the quadratic control point, and touch_up
	 * ends the stroke there.
	 */
	private float mX, mY;
	private Path mPath;
	/**
	 * Every path started so far: the one created in launchGame plus one new path per finished
	 * stroke. onDraw iterates this list.
	 */
	private ArrayList<Path> paths = new ArrayList<>();

	Canvas canvas;
	
	AdRequest adRequest;
	private InterstitialAd interstitial;
	/**
	 * Starts at 0 and grows by 10 per rewarded Unity ad, through rewardPlayer.
	 */
	public int coins ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// displayMetric compares widthPixels and heightPixels against pairs whose width is the
		// smaller number, so the screen has to stay in portrait for those pairs to match.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		firebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Alphabetswithbheem");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Write");
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
		firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
		// Must come before launchGame, because displayMetric calls setContentView. The
		// findViewById calls in launchGame depend on that layout already being set.
		displayMetric();

		launchGame();
	}

	private void rewardPlayer() {
		coins += 10;
	}

	/**
	 * All four arrays hold 27 entries, and index 0 repeats index 1. The first mainDisplay call
	 * increments i from 0 to 1 before reading, so the first letter is shown from index 1 and every
	 * letter through index 26 lines up with count.
	 */
	int i = 0, images[] = { R.drawable.draw_a_600, R.drawable.draw_a_600,
			R.drawable.draw_b_600, R.drawable.draw_c_600, R.drawable.draw_d_600,
			R.drawable.draw_e_600, R.drawable.draw_f_600, R.drawable.draw_g_600,
			R.drawable.draw_h_600, R.drawable.draw_i_600, R.drawable.draw_j_600,
			R.drawable.draw_k_600, R.drawable.draw_l_600, R.drawable.draw_m_600,
			R.drawable.draw_n_600, R.drawable.draw_o_600, R.drawable.draw_p_600,
			R.drawable.draw_q_600, R.drawable.draw_r_600, R.drawable.draw_s_600,
			R.drawable.draw_t_600, R.drawable.draw_u_600, R.drawable.draw_v_600,
			R.drawable.draw_w_600, R.drawable.draw_x_600, R.drawable.draw_y_600,
			R.drawable.draw_z_600, }, 
			images1[] = { R.drawable.draw_small_a_600,R.drawable.draw_small_a_600,
					R.drawable.draw_small_b_600, R.drawable.draw_small_c_600, R.drawable.draw_small_d_600,
					R.drawable.draw_small_e_600, R.drawable.draw_small_f_600, R.drawable.draw_small_g_600,
					R.drawable.draw_small_h_600, R.drawable.draw_small_i_600, R.drawable.draw_small_j_600,
					R.drawable.draw_small_k_600, R.drawable.draw_small_l_600, R.drawable.draw_small_m_600,
					R.drawable.draw_small_n_600, R.drawable.draw_small_o_600, R.drawable.draw_small_p_600,
					R.drawable.draw_small_q_600, R.drawable.draw_small_r_600, R.drawable.draw_small_s_600,
					R.drawable.draw_small_t_600, R.drawable.draw_small_u_600, R.drawable.draw_small_v_600,
					R.drawable.draw_small_w_600, R.drawable.draw_small_x_600, R.drawable.draw_small_y_600,
					R.drawable.draw_small_z_600, },
			capitalimages[] = { R.drawable.a, R.drawable.a, R.drawable.b,
					R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f,
					R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j,
					R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n,
					R.drawable.o, R.drawable.p, R.drawable.q, R.drawable.r,
					R.drawable.s, R.drawable.t, R.drawable.u, R.drawable.v,
					R.drawable.w, R.drawable.x, R.drawable.y, R.drawable.z, }, smallimages[] = {
					R.drawable.a_s,R.drawable.a_s, R.drawable.b_s, R.drawable.c_s, R.drawable.d_s,
					R.drawable.e_s, R.drawable.f_s, R.drawable.g_s, R.drawable.h_s, R.drawable.i_s, R.drawable.j_s,
					R.drawable.k_s, R.drawable.l_s, R.drawable.m_s, R.drawable.n_s, R.drawable.o_s, R.drawable.p_s,
					R.drawable.q_s, R.drawable.r_s, R.drawable.s_s, R.drawable.t_s, R.drawable.u_s, R.drawable.v_s,
					R.drawable.w_s, R.drawable.x_s, R.drawable.y_s, R.drawable.z_s, };

	/**
	 * Chooses the layout by exact pixel size and sets one size flag, which changeImageView and
	 * setPaintStrokeWidth later read. The branches are tested in order and the first match wins.
	 * For example, 480x800 with xdpi and ydpi above 200 gives normal, while the same size at lower
	 * density reaches the second branch and gives large. Likewise, 800x1280 above 300 dpi gives
	 * normal, and otherwise xlarge.
	 */
	public void displayMetric() {

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		if ((displayMetrics.widthPixels == 480 && displayMetrics.heightPixels == 854)
				|| (displayMetrics.widthPixels == 480
						&& displayMetrics.heightPixels == 800
						&& displayMetrics.xdpi > 200 && displayMetrics.ydpi > 200)
				|| (displayMetrics.widthPixels == 480
						&& displayMetrics.heightPixels == 728
						&& displayMetrics.xdpi > 200 && displayMetrics.ydpi > 200)
				|| (displayMetrics.widthPixels == 540 && displayMetrics.heightPixels == 960)
				|| (displayMetrics.widthPixels == 800
						&& displayMetrics.heightPixels == 1280
						&& displayMetrics.xdpi > 300 && displayMetrics.ydpi > 300)
				|| (displayMetrics.widthPixels == 800
						&& displayMetrics.heightPixels == 1184
						&& displayMetrics.xdpi > 300 && displayMetrics.ydpi > 300)
				|| (displayMetrics.widthPixels == 752
						&& displayMetrics.heightPixels == 1280
						&& displayMetrics.xdpi > 300 && displayMetrics.ydpi > 300)
				||(displayMetrics.widthPixels == 720
				&& displayMetrics.heightPixels == 1280)) {
			System.out.println("Normal");
			normal = true;
			setContentView(R.layout.writealphabets_normal);
		} else if (displayMetrics.widthPixels == 480 && displayMetrics.heightPixels == 800
		||(displayMetrics.widthPixels == 480 && displayMetrics.heightPixels == 764)
				||(displayMetrics.widthPixels == 480 && displayMetrics.heightPixels == 764 && displayMetrics.xdpi < 160 && displayMetrics.ydpi < 160)
				||(displayMetrics.widthPixels == 600 && displayMetrics.heightPixels == 1024)
				|| (displayMetrics.widthPixels == 552 && displayMetrics.heightPixels == 1024)
				|| (displayMetrics.widthPixels == 600 && displayMetrics.heightPixels == 976)) {
			System.out.println("LARGE");
			large = true;
			setContentView(R.layout.writealphabets_large);
		} else if((displayMetrics.widthPixels == 444 && displayMetrics.heightPixels == 800)
				||(displayMetrics.widthPixels == 444 && displayMetrics.heightPixels == 764)){
			// large_fun reuses the large layout and the trans_350 bitmap. setPaintStrokeWidth has
			// no branch for it, so its strokes fall to the 8-pixel else case.
			System.out.println("Funbook");
			large_fun = true;
			setContentView(R.layout.writealphabets_large);
		}
		else if ((displayMetrics.widthPixels == 800 && displayMetrics.heightPixels == 1280)
		||(displayMetrics.widthPixels == 800 && displayMetrics.heightPixels == 1232)
				||(displayMetrics.widthPixels == 768 && displayMetrics.heightPixels == 1024)
				||(displayMetrics.widthPixels == 732 && displayMetrics.heightPixels == 1024)
				||(displayMetrics.widthPixels == 732 && displayMetrics.heightPixels == 1024)
				||(displayMetrics.widthPixels == 752 && displayMetrics.heightPixels == 1280)){
			System.out.println("XLARGE");
			xlarge = true;
			setContentView(R.layout.writealphabets_xlarge);
		} else if ((displayMetrics.widthPixels == 600
				&& displayMetrics.heightPixels == 752)
				|| (displayMetrics.widthPixels == 600
						&& displayMetrics.heightPixels == 800)
				|| (displayMetrics.widthPixels == 552 && displayMetrics.heightPixels == 800)) {
			System.out.println("LARGE_8inch");
			large_8inch = true;
			setContentView(R.layout.writealphabets_large);
		} else if ((displayMetrics.widthPixels == 240
				&& displayMetrics.heightPixels == 320)
				|| (displayMetrics.widthPixels == 320 && displayMetrics.heightPixels == 480)
				|| (displayMetrics.widthPixels == 240 && displayMetrics.heightPixels == 284)){
			System.out.println("Common");
			common = true;
			setContentView(R.layout.writealphabets_common);
		}
		else {
			System.out.println("OTHER");
			setContentView(R.layout.writealphabets_normal);
		}
	}

	/**
	 * Requires the layout from displayMetric to be set. Looks up the views, shows the first letter
	 * pair, and attaches every click listener. Navigation, colour, clear and home all act on the
	 * shared fields i, count, bitmap, canvas and paint.
	 */
	public void launchGame() {
		transprnt = (ImageView) findViewById(R.id.trans);
		transprnt.setVisibility(View.VISIBLE);
		iv1 = (ImageView) findViewById(R.id.iv1);
		iv2 = (ImageView) findViewById(R.id.iv2);
		iv3 = (ImageView) findViewById(R.id.iv3);
		iv1.setClickable(true);
		iv2.setClickable(true);

		play = (Button) findViewById(R.id.play);
		play.setVisibility(View.INVISIBLE);
		previous = (Button) findViewById(R.id.previousbtn);
		next = (Button) findViewById(R.id.nextbtn);
		home = (Button) findViewById(R.id.home);
		clear = (Button) findViewById(R.id.clear);
		red = (Button) findViewById(R.id.red);
		maroon = (Button) findViewById(R.id.maroon);
		skyblue = (Button) findViewById(R.id.skyblue);
		orange = (Button) findViewById(R.id.orange);
		magenta = (Button) findViewById(R.id.magenta);
		yellow = (Button) findViewById(R.id.yellow);
		blue = (Button) findViewById(R.id.blue);
		green = (Button) findViewById(R.id.green);
		red = (Button) findViewById(R.id.red);
		black = (Button) findViewById(R.id.black);
		previous.setVisibility(View.VISIBLE);
		next.setVisibility(View.VISIBLE);
		home.setVisibility(View.VISIBLE);

		red.setClickable(true);
		maroon.setClickable(true);
		skyblue.setClickable(true);
		orange.setClickable(true);
		magenta.setClickable(true);
		yellow.setClickable(true);
		blue.setClickable(true);
		green.setClickable(true);
		black.setClickable(true);



		// The first path is created and recorded before any touch can arrive. touch_start resets
		// mPath, so it must not be null.
		mPath = new Path();
		paths.add(mPath);
		
		

		// Trace: count and i start at 0. playButton builds the first blank bitmap, count becomes
		// 1, and mainDisplay(1) raises i to 1, so index 1 of each array is shown.
		count = 0;
		i = 0;
		// count was just set to 0, so this block runs on every launch.
		if (count <= 26) {

			previous.setVisibility(View.GONE);
			next.setVisibility(View.VISIBLE);
			home.setVisibility(View.VISIBLE);
			previous.setVisibility(View.VISIBLE);
			next.setVisibility(View.VISIBLE);
			iv1.setImageResource(capitalimages[i]);
			iv1.setImageResource(smallimages[i]);
			playButton();
			count++;
			mainDisplay(count);
		}
		// play is made invisible above. When clicked, it shows the current count through
		// mainDisplay and then advances count, unlike next, which advances first.
		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				home.setVisibility(View.VISIBLE);
				previous.setVisibility(View.VISIBLE);
				next.setVisibility(View.VISIBLE);
				mainDisplay(count);
				count++;
			}
		});

		// count is decremented before previousButton reads it, so the switch sees the page being
		// moved to.
		previous.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				previous.setVisibility(View.VISIBLE);
				next.setVisibility(View.VISIBLE);
				iv1.setImageResource(capitalimages[i]);
				iv2.setImageResource(smallimages[i]);
				count--;
				previousButton();

			}
			// Steps i back by one, so i again equals count, and clears the drawing. Trace: on page
			// 26, a press makes count 25, case 25 sets i to 25, and next is made visible again. On
			// page 2, a press makes count 1, case 1 sets i to 1, and previous is hidden.
			private void previousButton() {

				switch (count) {
				case 1:
					changeImageView();
					previous.setVisibility(View.GONE);
					i--;
					iv3.setVisibility(View.VISIBLE);
					iv1.setImageResource(capitalimages[i]);
					iv2.setImageResource(smallimages[i]);
					iv3.setImageResource(images[i]);
					iv1.setClickable(true);
					iv2.setClickable(true);
					break;
				case 25:
					changeImageView();
					previous.setVisibility(View.VISIBLE);
					next.setVisibility(View.VISIBLE);
					i--;
					iv3.setVisibility(View.VISIBLE);
					iv1.setClickable(true);
					iv2.setClickable(true);
					iv1.setImageResource(capitalimages[i]);
					iv2.setImageResource(smallimages[i]);
					iv3.setImageResource(images[i]);
					break;

				default:
					changeImageView();
					previous.setVisibility(View.VISIBLE);
					i--;
					iv1.setImageResource(capitalimages[i]);
					iv2.setImageResource(smallimages[i]);
					iv3.setImageResource(images[i]);
					iv3.setVisibility(View.VISIBLE);
					iv1.setClickable(true);
					iv2.setClickable(true);
					break;
				}

			}
		});

		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Together with hiding next once count reaches 26, this guard keeps i at 26 or
				// below, the last valid array index.
				if (count <= 26) {
					home.setVisibility(View.VISIBLE);
					previous.setVisibility(View.VISIBLE);
					next.setVisibility(View.VISIBLE);
					iv1.setImageResource(capitalimages[i]);
					iv2.setImageResource(smallimages[i]);
					count++;
					nextButton();
				}

			}
		});

		// Each colour button changes only the current paint. changeImageView replaces paint with a
		// new MAGENTA one, so a colour choice lasts only until the next clear, letter tap or page
		// change.
		red.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				paint.setColor(Color.RED);

			}
		});

		maroon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				paint.setColor(getResources().getColor(R.color.maroon));

			}
		});
		skyblue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				paint.setColor(getResources().getColor(R.color.skyblue));
			}
		});

		orange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				paint.setColor(getResources().getColor(R.color.orange));
			}
		});

		magenta.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				paint.setColor(getResources().getColor(R.color.purple2));

			}
		});

		yellow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				paint.setColor(Color.YELLOW);

			}
		});

		blue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				paint.setColor(Color.BLUE);
			}
		});

		green.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				paint.setColor(Color.GREEN);
			}
		});

		black.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				paint.setColor(Color.BLACK);
			}
		});
		// Shows a Unity ad if one is ready, then replaces the bitmap with a blank copy, which
		// wipes every stroke and resets the colour.
		clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (UnityAds.isReady()) {

					UnityAds.show(WriteAlphabets.this);

				}

				changeImageView();
			}
		});
		// Shows a Unity ad if one is ready, then opens the instruction activity and finishes this
		// one. The ad is shown before the new activity starts.
		home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (UnityAds.isReady()) {

					UnityAds.show(WriteAlphabets.this);

				}

				Intent i= new Intent(WriteAlphabets.this, instruction.class);
				startActivity(i);
				finish();
				
			}
		});
		
		// Makes the colour and clear buttons visible, puts the template from images[i] in iv3, and
		// starts a fresh blank bitmap for tracing.
		iv1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				transprnt.setVisibility(View.VISIBLE);
				red.setVisibility(View.VISIBLE);
				maroon.setVisibility(View.VISIBLE);
				skyblue.setVisibility(View.VISIBLE);
				orange.setVisibility(View.VISIBLE);
				magenta.setVisibility(View.VISIBLE);
				yellow.setVisibility(View.VISIBLE);
				blue.setVisibility(View.VISIBLE);
				green.setVisibility(View.VISIBLE);
				black.setVisibility(View.VISIBLE);
				clear.setVisibility(View.VISIBLE);
				iv1.setVisibility(View.VISIBLE);
				iv2.setVisibility(View.VISIBLE);
				iv3.setVisibility(View.VISIBLE);
				iv3.setImageResource(images[i]);
				changeImageView();
			}
		});
		
	// Same as tapping iv1, but it also requests an interstitial and takes the template from
	// images1 at the same index i.
	iv2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				interstatialAds();
				transprnt.setVisibility(View.VISIBLE);
				red.setVisibility(View.VISIBLE);
				maroon.setVisibility(View.VISIBLE);
				skyblue.setVisibility(View.VISIBLE);
				orange.setVisibility(View.VISIBLE);
				magenta.setVisibility(View.VISIBLE);
				yellow.setVisibility(View.VISIBLE);
				blue.setVisibility(View.VISIBLE);
				green.setVisibility(View.VISIBLE);
				black.setVisibility(View.VISIBLE);
				clear.setVisibility(View.VISIBLE);
				iv1.setVisibility(View.VISIBLE);
				iv2.setVisibility(View.VISIBLE);
				iv3.setVisibility(View.VISIBLE);
				iv3.setImageResource(images1[i]);
				changeImageView();
			}
		});

	}

	/**
	 * Called after count has been incremented. Raises i to match count, clears the drawing, and
	 * shows the new letters and template. Trace: on page 25, a press makes count 26, case 26
	 * requests an interstitial, hides next and sets i to 26.
	 */
	protected void nextButton() {
		switch (count) {
		case 1:
			previous.setVisibility(View.GONE);
			changeImageView();
			i++;
			iv3.setVisibility(View.VISIBLE);
			iv1.setImageResource(capitalimages[i]);
			iv2.setImageResource(smallimages[i]);
			iv3.setImageResource(images[i]);
			iv1.setClickable(true);
			iv2.setClickable(true);
			break;
		case 26:
			interstatialAds();
			previous.setVisibility(View.VISIBLE);
			next.setVisibility(View.GONE);
			changeImageView();
			i++;
            iv1.setClickable(true);
            iv2.setClickable(true);
			iv3.setVisibility(View.VISIBLE);
			iv1.setClickable(true);
			iv2.setClickable(true);
			iv1.setImageResource(capitalimages[i]);
			iv2.setImageResource(smallimages[i]);
			iv3.setImageResource(images[i]);
			break;
		default:
			previous.setVisibility(View.VISIBLE);
			changeImageView();
			i++;
			iv1.setVisibility(View.VISIBLE);
			iv2.setVisibility(View.VISIBLE);
			iv3.setVisibility(View.VISIBLE);
			iv1.setClickable(true);
			iv2.setClickable(true);
			iv1.setImageResource(capitalimages[i]);
			iv2.setImageResource(smallimages[i]);
			iv3.setImageResource(images[i]);
			break;
		}
	}

	/**
	 * Gives transprnt its first blank bitmap, paint and touch listener.
	 */
	public void playButton() {
		changeImageView();

	}

	/**
	 * Takes count as a parameter that shadows the field, and always raises i by one. Trace from
	 * launch: case 1 sets i to 1 and shows both letters and the template. The default case shows
	 * only the letters and hides transprnt.
	 */
	protected void mainDisplay(int count) {
		System.out.println("inside main Display");
		switch (count) {
		case 1:
			i++;
			iv1.setImageResource(capitalimages[i]);
			iv2.setImageResource(smallimages[i]);
			iv3.setImageResource(images[i]);
			changeImageView();
			previous.setVisibility(View.GONE);
			iv1.setClickable(true);
			iv2.setClickable(true);
			break;
		// On the last page, the template is hidden and next is removed.
		case 26:
			iv3.setVisibility(View.INVISIBLE);
			previous.setVisibility(View.VISIBLE);
			next.setVisibility(View.GONE);
			i++;
			changeImageView();
			iv1.setImageResource(capitalimages[i]);
			iv2.setImageResource(smallimages[i]);
			break;
		default:
			previous.setVisibility(View.VISIBLE);
			i++;
			iv1.setImageResource(capitalimages[i]);
			iv2.setImageResource(smallimages[i]);
			transprnt.setVisibility(View.INVISIBLE);
			break;
		}
	}

	/**
	 * Strokes every recorded path onto the given canvas with the current paint, so all of them
	 * take the paint's present colour and width.
	 */
	protected void onDraw(Canvas canvas) {

		for (Path p : paths) {

			canvas.drawPath(p, paint);

		}

	}

	/**
	 * Starts a stroke at the touch point. The path is reset, not replaced, because touch_up has
	 * already stored a new mPath in paths.
	 */
	private void touch_start(float x, float y) {
		System.out.println("in touch_start");
		mPath.reset();
		mPath.moveTo(x, y);
		mX = x;
		mY = y;

		// A new Canvas is wrapped around the current bitmap each time, so strokes land in whatever
		// bitmap changeImageView last installed.
		canvas = new Canvas(bitmap);
		System.out.println("in touch_up");
		canvas.drawPath(mPath, paint);
	}

	/**
	 * Extends the path only when the finger has moved at least TOUCH_TOLERANCE on one axis.
	 * Example: from (10,10) to (20,14), dx is 10, so quadTo uses (10,10) as the control point and
	 * ends at the midpoint (15,12). The whole path is then redrawn onto the bitmap.
	 */
	private void touch_move(float x, float y) {
		System.out.println("in touch_move");
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);

		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;

			canvas = new Canvas(bitmap);
			System.out.println("in touch_up");
			canvas.drawPath(mPath, paint);
		}

	}

	/**
	 * Closes the stroke with a line to the last accepted point and paints it. A new empty path is
	 * then started and recorded, so the finished stroke stays unchanged in paths.
	 */
	private void touch_up() {
		canvas = new Canvas(bitmap);
		System.out.println("in touch_up");
		mPath.lineTo(mX, mY);
		canvas.drawPath(mPath, paint);
		mPath = new Path();
		paths.add(mPath);

	}

	/**
	 * Routes down, move and up events to the stroke helpers, then invalidates transprnt so the
	 * ImageView redraws the changed bitmap.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x, y;

		x = event.getX();
		y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println("in ACTION_DOWN");
			touch_start(x, y);
			transprnt.invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			System.out.println("in ACTION_MOVE");
			touch_move(x, y);
			transprnt.invalidate();
			break;
		case MotionEvent.ACTION_UP:
			System.out.println("in ACTION_UP");
			touch_up();
			transprnt.invalidate();
			break;
		}
		// Returning true consumes ACTION_DOWN, which is what makes Android deliver the later MOVE
		// and UP events of the same gesture to this listener.
		return true;
	}

	/**
	 * At most one of these is set to true, by displayMetric. Instance field initialisers run at
	 * construction, before onCreate, so they are false when displayMetric runs even though they
	 * are declared below it.
	 */
	Boolean large = false, xlarge = false, large_8inch = false, common = false,normal = false, large_fun = false;

	/**
	 * Builds the same bitmap, canvas and paint as the no-argument version. Its only difference is
	 * the resource chosen for xlarge and large_8inch, both trans600. The count parameter does not
	 * affect the result.
	 */
	public void changeImageView(int count) {
		Resources res = getResources();

		if (large) {
			bitmap = BitmapFactory.decodeResource(res, R.drawable.trans_350)
					.copy(Bitmap.Config.ARGB_8888, true);
			System.out.println("bitmap is large");
		} else if (xlarge) {
			bitmap = BitmapFactory.decodeResource(res, R.drawable.trans600)
					.copy(Bitmap.Config.ARGB_8888, true);
			System.out.println("bitmap is xlarge");
		} else if (large_fun) {
			bitmap = BitmapFactory.decodeResource(res, R.drawable.trans_350)
					.copy(Bitmap.Config.ARGB_8888, true);
			System.out.println("bitmap is xlarge");
		}   else if (large_8inch) {
			bitmap = BitmapFactory.decodeResource(res, R.drawable.trans600)
					.copy(Bitmap.Config.ARGB_8888, true);
			System.out.println("bitmap is large_8inch");
		} else if (common) {
			bitmap = BitmapFactory.decodeResource(res, R.drawable.trans_comon)
					.copy(Bitmap.Config.ARGB_8888, true);
			System.out.println("bitmap is common");
		} else if (normal) {
			bitmap = BitmapFactory.decodeResource(res, R.drawable.trans240x320)
					.copy(Bitmap.Config.ARGB_8888, true);
			System.out.println("bitmap is normal");
		} else {
			bitmap = BitmapFactory.decodeResource(res, R.drawable.trans240x320)
					.copy(Bitmap.Config.ARGB_8888, true);
			System.out.println("bitmap is other");
		}
		
		// The Canvas constructor needs a mutable bitmap, which is why the decoded resource is
		// copied as ARGB_8888 with the mutable flag set.
		canvas = new Canvas(bitmap);

		// paint
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(Color.MAGENTA);
		setPaintStrokeWidth();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		transprnt.setOnTouchListener(this);

		transprnt.setImageBitmap(bitmap);

	}

	/**
	 * Replaces the drawing surface with a fresh mutable copy of the size-specific transparent
	 * image, then builds a new paint: magenta, a size-dependent width, round joins and caps. Any
	 * earlier strokes and colour choice are discarded. The order matters, because
	 * setPaintStrokeWidth needs paint to exist, and the touch handlers need bitmap and paint to
	 * exist.
	 */
	public void changeImageView() {
		Resources res = getResources();

		if (large) {
			bitmap = BitmapFactory.decodeResource(res, R.drawable.trans_350)
					.copy(Bitmap.Config.ARGB_8888, true);
			System.out.println("bitmap is large");
		} else if (xlarge) {
			bitmap = BitmapFactory.decodeResource(res, R.drawable.trans_600)
					.copy(Bitmap.Config.ARGB_8888, true);
			System.out.println("bitmap is xlarge");
		}  else if (large_fun) {
			bitmap = BitmapFactory.decodeResource(res, R.drawable.trans_350)
					.copy(Bitmap.Config.ARGB_8888, true);
			System.out.println("bitmap is xlarge");
		} else if (large_8inch) {
			bitmap = BitmapFactory.decodeResource(res, R.drawable.trans_350)
					.copy(Bitmap.Config.ARGB_8888, true);
			System.out.println("bitmap is large_8inch");
		} else if (common) {
			bitmap = BitmapFactory.decodeResource(res, R.drawable.trans_comon)
					.copy(Bitmap.Config.ARGB_8888, true);
			System.out.println("bitmap is common");
		} else if (normal) {
			bitmap = BitmapFactory.decodeResource(res, R.drawable.trans240x320)
					.copy(Bitmap.Config.ARGB_8888, true);
			System.out.println("bitmap is normal");
		} else {
			bitmap = BitmapFactory.decodeResource(res, R.drawable.trans240x320)
					.copy(Bitmap.Config.ARGB_8888, true);
			System.out.println("bitmap is other");
		}

		canvas = new Canvas(bitmap);

		// paint
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(Color.MAGENTA);
		setPaintStrokeWidth();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// Registering the listener here means transprnt only receives touches after a bitmap and
		// paint exist.
		transprnt.setOnTouchListener(this);

		transprnt.setImageBitmap(bitmap);

	}

	/**
	 * Gives 15 pixels for large, xlarge and large_8inch, and 8 pixels for every other case,
	 * including large_fun and the unflagged case.
	 */
	private void setPaintStrokeWidth() {
		if (large) {
			paint.setStrokeWidth(15f);
		} else if (xlarge) {
			System.out.println("in xlarge paint stroke");
			paint.setStrokeWidth(15f);
		} else if (large_8inch) {
			paint.setStrokeWidth(15f);
		} else if (common) {
			System.out.println("in common paint stroke");
			paint.setStrokeWidth(8f);
		} else if (normal) {
			paint.setStrokeWidth(8f);
		} else{
			paint.setStrokeWidth(8f);
		}
	}

	/**
	 * Reacts to Unity ad events. Only the finish callback changes game state.
	 */
	private class UnityAdsListener implements IUnityAdsListener {
		@Override
		public void onUnityAdsReady(String placementId) {
			home = (Button) findViewById(R.id.home);
			clear = (Button) findViewById(R.id.clear);
		}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
		}

		@Override
		public void onUnityAdsStart(String placementId) {
		}

		@Override
		public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
			// Any finish state other than SKIPPED calls rewardPlayer, adding 10 coins.
			if (finishState != UnityAds.FinishState.SKIPPED ) {
				rewardPlayer();
			}
		}
	}
	/**
	 * Creates and loads a new interstitial on every call. The ad is shown asynchronously once it
	 * finishes loading, which may be after the user has moved on.
	 */
	public void interstatialAds()
	{
		interstitial = new InterstitialAd(WriteAlphabets.this);

		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The loaded check runs inside the load callback, so show is only called on an ad
				// that reported itself loaded.
				if (interstitial != null && interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});

	}
	/**
	 * Walks the root layout to detach drawables and remove views before the activity goes away,
	 * then asks the runtime for a garbage collection.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindDrawables(findViewById(R.id.relativeLayout));
		System.gc();
	}

	/**
	 * Recursive and depth-first. Each background drawable's callback is cleared so the drawable no
	 * longer refers back to its view, and each group is emptied after its children have been
	 * visited.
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
	

	@Override
	public void onUserLeaveHint() {
		super.onUserLeaveHint();

	}
	/**
	 * Requests an interstitial and asks for confirmation in a dialog that cannot be cancelled by
	 * tapping outside. Yes opens the instruction activity and finishes this one. No just closes
	 * the dialog.
	 */
	@Override
	public void onBackPressed() {
		interstatialAds();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage("Do you want to exit ?");
		builder.setPositiveButton("Yes ", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent i= new Intent(WriteAlphabets.this, instruction.class);
				startActivity(i);
				 finish();
			}
		});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
		
			}
		});

		AlertDialog alert = builder.create();
		alert.show();	}

	/**
	 * Required by View.OnClickListener and intentionally empty, since every button has its own
	 * listener.
	 */
	@Override
	public void onClick(View view) {

	}
}
