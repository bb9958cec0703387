/*
 * Shows the letter menu in portrait and uses instruction.open to make its two buttons start the
 * capital or the small slideshow on top of it.
 */
package com.brirovik.alphabets_with_bheem;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * Chooses between the capital and the small letter slideshows, which both come back here.
 */
public class LearnAlphabets extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learnalphabets);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		instruction.open(this, R.id.capital, Learncapital.class);
		instruction.open(this, R.id.small, Learnsmall.class);
	}
}
