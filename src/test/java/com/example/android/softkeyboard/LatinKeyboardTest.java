/*
 * Checks LatinKeyboard on the qwerty layout without the service. It covers how setImeOptions
 * labels or icons the enter key, and how it picks an icon set from the stored theme id. It also
 * checks how hiding the language key hands its width to the mode key, and where the cancel key's
 * touch area sits. JUnit builds a fresh instance for each test, so each one starts from a newly
 * loaded keyboard; key and resId come from SoftKeyboardTest.
 */
package com.example.android.softkeyboard;

import static com.example.android.softkeyboard.SoftKeyboardTest.key;
import static com.example.android.softkeyboard.SoftKeyboardTest.resId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.rensalor.emojikeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zenrevel.module.constants.ApplicationPrefs;

@RunWith(RobolectricTestRunner.class)
public class LatinKeyboardTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources res = context.getResources();
	private final LatinKeyboard keyboard = new LatinKeyboard(context, R.xml.qwerty);

	private int icon(String name) {
		// Looks up a drawable by name, so the test can build themed names such as
		// sym_keyboard_delete2.
		return res.getIdentifier(name, "drawable", context.getPackageName());
	}

	@Test
	public void goSendAndNextLabelTheEnterKeyAndLeaveTheOtherIcons() {
		// DONE first puts an icon on the enter key, so the null checks show that a label replaces
		// it.
		keyboard.setImeOptions(res, EditorInfo.IME_ACTION_DONE);
		int[] actions = { EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT };
		String[] labels = { "Go", "Send", "Next" };
		for (int i = 0; i < 3; i++) {
			keyboard.setImeOptions(res, actions[i]);
			Keyboard.Key enter = key(keyboard, 10);
			assertEquals(labels[i], enter.label.toString());
			assertNull(enter.icon);
			assertNull(enter.iconPreview);
			// The delete key keeps its default icon whichever label enter shows.
			assertEquals(R.drawable.sym_keyboard_delete, resId(key(keyboard, -5).icon));
		}
	}

	@Test
	public void searchAndOtherEditorsTakeTheThemesIconSet() {
		int[] themes = { 3, 6, 9 };
		// Stored ids 3, 6 and 9 are expected to pick the suffixes 2, 3 and none; with theme 3 the
		// delete key wants sym_keyboard_delete2.
		String[] sets = { "2", "3", "" };
		int[] codes = { -5, ' ', -1, 10000, -3 };
		String[] names = { "delete", "space", "shift", "settings", "done" };
		for (int t = 0; t < themes.length; t++) {
			ApplicationPrefs.getInstance(context).setThemesId(themes[t]);
			// No other call follows storing the id, so setImeOptions is where the keyboard reads
			// it.
			keyboard.setImeOptions(res, EditorInfo.IME_ACTION_SEARCH);
			assertEquals(icon("sym_keyboard_search" + sets[t]), resId(key(keyboard, 10).icon));
			keyboard.setImeOptions(res, EditorInfo.IME_ACTION_DONE);
			assertEquals(icon("sym_keyboard_return" + sets[t]), resId(key(keyboard, 10).icon));
			assertNull(key(keyboard, 10).label);
			for (int i = 0; i < codes.length; i++) {
				assertEquals(icon("sym_keyboard_" + names[i] + sets[t]), resId(key(keyboard, codes[i]).icon));
				assertNull(key(keyboard, codes[i]).label);
			}
		}
	}

	@Test
	public void anEditorWithNoEnterActionGetsTheReturnIcon() {
		// The no-enter-action flag wins over GO, giving the return icon and no label.
		keyboard.setImeOptions(res, EditorInfo.IME_ACTION_GO | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		assertEquals(R.drawable.sym_keyboard_return, resId(key(keyboard, 10).icon));
		assertNull(key(keyboard, 10).label);
	}

	@Test
	public void hiddenLanguageKeyGivesItsWidthToTheModeKeyUntilShown() {
		Keyboard.Key mode = key(keyboard, -2);
		Keyboard.Key language = key(keyboard, -101);
		int modeX = mode.x, modeWidth = mode.width, languageWidth = language.width;
		keyboard.setLanguageSwitchKeyVisibility(false);
		// Hiding twice checks that the width moves only once.
		keyboard.setLanguageSwitchKeyVisibility(false);
		assertEquals(modeWidth + languageWidth, mode.width);
		assertEquals(modeX, mode.x);
		assertEquals(0, language.width);
		assertNull(language.icon);
		keyboard.setLanguageSwitchKeyVisibility(true);
		assertEquals(modeWidth, mode.width);
		assertEquals(languageWidth, language.width);
		assertEquals(R.drawable.ic_language, resId(language.icon));
	}

	@Test
	public void onlyTheCancelKeysTouchAreaIsShiftedDown() {
		Keyboard.Key cancel = key(keyboard, -3);
		Keyboard.Key enter = key(keyboard, 10);
		// A point 5 px below the cancel key's top is outside it and one 15 px below is inside,
		// while the enter key takes the 5 px point.
		assertFalse(cancel.isInside(cancel.x + 1, cancel.y + 5));
		assertTrue(cancel.isInside(cancel.x + 1, cancel.y + 15));
		assertTrue(enter.isInside(enter.x + 1, enter.y + 5));
	}
}
