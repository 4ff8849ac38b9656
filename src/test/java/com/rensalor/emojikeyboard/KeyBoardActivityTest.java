/*
 * Tests the main screen under Robolectric. It covers the five controls and the interstitial ad,
 * counted from log lines tagged InterstitialAd. It also covers the settings button and the colours
 * it leaves on return, plus the theme, Try It and help screens the main screen opens. setUp builds
 * a fresh activity for each test and runs the main looper, so an ad load posted during start has
 * answered before any check.
 */
package com.rensalor.emojikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import com.emoji.Guide;

import zenrevel.module.constants.AppConstants;
import zenrevel.module.constants.ApplicationPrefs;

@RunWith(RobolectricTestRunner.class)
public class KeyBoardActivityTest {

	private KeyBoardActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(KeyBoardActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private long adLog(String what) {
		// Counts the log lines whose message starts with the given word, such as loaded or shown.
		return ShadowLog.getLogsForTag("InterstitialAd").stream().filter(l -> l.msg.startsWith(what)).count();
	}

	private <T extends Activity> T open(int buttonId, Class<T> screen) {
		// Clicks the button, checks that the next started intent names the expected screen, and
		// builds that screen from the intent, so a wrong target fails here.
		activity.findViewById(buttonId).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void mainScreenShowsItsControlsAndTheLoadedAd() {
		for (int id : new int[] { R.id.btnEnableInputMethod, R.id.btnSetInputMethod, R.id.btnTheme, R.id.btnTryIt, R.id.btnHelp }) {
			assertTrue(activity.findViewById(id).isShown());
		}
		assertEquals(1, adLog("loaded"));
		assertEquals(1, adLog("shown"));
	}

	@Test
	public void setInputMethodOpensSettingsAndRecoloursOnReturn() {
		activity.findViewById(R.id.btnSetInputMethod).performClick();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, started.intent.getAction());
		// The settings screen is started for a result with request code 0; a cancelled result is
		// enough to trigger the recolouring checked next.
		assertEquals(0, started.requestCode);
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertEquals(Color.parseColor("#585858"), ((ColorDrawable) activity.findViewById(R.id.btnSetInputMethod).getBackground()).getColor());
		assertEquals(Color.parseColor("#690984"), ((ColorDrawable) activity.findViewById(R.id.btnEnableInputMethod).getBackground()).getColor());
	}

	@Test
	public void enableInputMethodLoadsTheAdAgain() {
		activity.findViewById(R.id.btnEnableInputMethod).performClick();
		// The click's load answers on the main thread, so the looper is run before counting; the
		// counts include the one from start.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, adLog("loaded"));
		assertEquals(2, adLog("shown"));
	}

	@Test
	public void themesScreenListsTheThemesAndStoresTheTappedOne() {
		ThemesListActivity themes = open(R.id.btnTheme, ThemesListActivity.class);
		ListView list = (ListView) ((ViewGroup) themes.findViewById(android.R.id.content)).getChildAt(0);
		// Each row holds the sample key as child 0 and the name as child 1, matched against the
		// same index in AppConstants' lists and theme_names.
		assertEquals(6, list.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
			assertEquals(AppConstants.THEMES_LIST[i], shadowOf(row.getBackground()).getCreatedFromResId());
			assertEquals(AppConstants.KEY_BACKGROUND_LIST[i], shadowOf(row.getChildAt(0).getBackground()).getCreatedFromResId());
			assertEquals(themes.getResources().getStringArray(R.array.theme_names)[i], ((TextView) row.getChildAt(1)).getText().toString());
		}
		// Tapping position 2 stores id 3 and closes the screen.
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertEquals(3, ApplicationPrefs.getInstance(activity).getThemesId());
		assertTrue(themes.isFinishing());
	}

	@Test
	public void tryItAsksForTheKeyboard() {
		TryIt tryIt = open(R.id.btnTryIt, TryIt.class);
		assertTrue(tryIt.findViewById(R.id.etTryIt).isShown());
		// Only the state bits of softInputMode are compared, masked apart from the adjust bits.
		assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE,
				tryIt.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
	}

	@Test
	public void helpShowsTheGuide() {
		Guide guide = open(R.id.btnHelp, Guide.class);
		// The guide's TextView is child 0 of the content frame.
		TextView text = (TextView) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(guide.getText(R.string.guide).toString(), text.getText().toString());
	}
}
