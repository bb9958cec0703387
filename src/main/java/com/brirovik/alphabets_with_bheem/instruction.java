/*
 * Shows the main menu in portrait and gives each of its four buttons a screen to start. open() is
 * shared with LearnAlphabets, and because the listener keeps the menu activity itself, each tap
 * starts the screen from that menu.
 */
package com.brirovik.alphabets_with_bheem;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * The menu that the splash opens and that the song, chart and writing screens return to. It stays
 * under the screen it opens, so a screen that only finishes comes back here.
 */
public class instruction extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instruction);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		open(this, R.id.learn, LearnAlphabets.class);
		open(this, R.id.song, AlphabetsSong.class);
		open(this, R.id.write, WriteAlphabets.class);
		open(this, R.id.hard, HardLevelActivity.class);
	}

	/**
	 * Makes the button open the screen on top of the menu, which stays open beneath it.
	 */
	static void open(final Activity menu, int button, final Class<?> screen) {
		// findViewById only finds the button after setContentView has run, so open must be called
		// after the layout is set, or this line throws a NullPointerException.
		menu.findViewById(button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The intent carries no flags and the menu never calls finish, so the menu stays
				// on the back stack.
				menu.startActivity(new Intent(menu, screen));
			}
		});
	}
}
