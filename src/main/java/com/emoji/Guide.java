package com.emoji;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.rensalor.emojikeyboard.R;

/**
 * Help screen: how to enable, select, theme and try the keyboard.
 */
public class Guide extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView guide = new TextView(this);
		// setPadding takes pixels, not dp, so the margin looks smaller on denser screens.
		guide.setPadding(32, 32, 32, 32);
		guide.setText(R.string.guide);
		setContentView(guide);
	}
}
