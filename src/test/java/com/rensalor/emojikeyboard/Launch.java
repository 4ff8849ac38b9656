package com.rensalor.emojikeyboard;

import android.widget.Button;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start under Robolectric, its host: run with mvn -q test -Dtest=Launch. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		KeyBoardActivity main = Robolectric.setupActivity(KeyBoardActivity.class);
		System.out.println("Main screen:");
		for (int id : new int[] { R.id.btnSetInputMethod, R.id.btnEnableInputMethod }) {
			System.out.println("  [" + ((Button) main.findViewById(id)).getText() + "]");
		}
		for (int id : new int[] { R.id.btnTheme, R.id.btnTryIt, R.id.btnHelp }) {
			System.out.println("  [" + ((ImageButton) main.findViewById(id)).getContentDescription() + "]");
		}
	}
}
