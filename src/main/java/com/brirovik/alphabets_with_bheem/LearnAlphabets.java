package com.brirovik.alphabets_with_bheem;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Chooses between the capital and the small letter slideshows, which both come back here.
 */
public class LearnAlphabets extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learnalphabets);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		open(R.id.capital, Learncapital.class);
		open(R.id.small, Learnsmall.class);
	}

	private void open(int id, final Class<?> screen) {
		findViewById(id).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LearnAlphabets.this, screen));
			}
		});
	}
}
