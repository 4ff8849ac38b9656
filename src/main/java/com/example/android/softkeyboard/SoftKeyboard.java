/*
 * Runs the keyboard as an input method. onCreate builds the letters, symbols and emoji keyboards
 * once, and onCreateInputView inflates the stored theme's view. onStartInput records the editor's
 * options and resets to letters, or builds a new view when the stored theme has changed.
 * setLatinKeyboard is the one path that shows a keyboard, so every switch reapplies the enter-key
 * options and the language key's visibility. onKey turns each pressed code into an edit, a
 * keyboard switch or a request to the system.
 */
package com.example.android.softkeyboard;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodSubtype;

import zenrevel.module.constants.AppConstants;
import zenrevel.module.constants.ApplicationPrefs;

import com.rensalor.emojikeyboard.R;

/**
 * The input method: shows the stored theme's input view with the letters, symbols and emoji
 * keyboards, and types their keys into the current editor.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

	private KeyboardView mInputView;
	private LatinKeyboard mQwertyKeyboard;
	private LatinKeyboard mSymbolsKeyboard;
	private LatinKeyboard mEmojiKeyboard;
	/**
	 * Never null after onCreate, so the subtype callback can use it even before any view exists.
	 */
	private LatinKeyboard mCurKeyboard;
	private int mImeOptions;
	private int mThemesId;

	@Override
	public void onCreate() {
		super.onCreate();
		mQwertyKeyboard = new LatinKeyboard(this, R.xml.qwerty);
		mSymbolsKeyboard = new LatinKeyboard(this, R.xml.symbols);
		mEmojiKeyboard = new LatinKeyboard(this, R.xml.emoji);
		mCurKeyboard = mQwertyKeyboard;
	}

	@Override
	public View onCreateInputView() {
		mThemesId = ApplicationPrefs.getInstance(this).getThemesId();
		// Theme ids start at 1, so id 3 inflates LAYOUT_LIST[2]; mThemesId keeps the id this view
		// was built for, which onStartInput compares against.
		mInputView = (KeyboardView) getLayoutInflater().inflate(AppConstants.LAYOUT_LIST[mThemesId - 1], null);
		mInputView.setOnKeyboardActionListener(this);
		setLatinKeyboard(mQwertyKeyboard);
		return mInputView;
	}

	@Override
	public void onStartInput(EditorInfo attribute, boolean restarting) {
		super.onStartInput(attribute, restarting);
		// Stored before the null check so that a view made later still gets this editor's options
		// through setLatinKeyboard.
		mImeOptions = attribute.imeOptions;
		if (mInputView == null) {
			return;
		}
		// A theme chosen since the view was made needs a new view
		if (mThemesId != ApplicationPrefs.getInstance(this).getThemesId()) {
			setInputView(onCreateInputView());
		} else {
			setLatinKeyboard(mQwertyKeyboard);
		}
	}

	/**
	 * Needs mInputView to exist; the options and the language-key visibility are set on the
	 * keyboard before the view shows it.
	 */
	private void setLatinKeyboard(LatinKeyboard keyboard) {
		keyboard.setImeOptions(getResources(), mImeOptions);
		keyboard.setLanguageSwitchKeyVisibility(shouldOfferSwitchingToNextInputMethod());
		mCurKeyboard = keyboard;
		mInputView.setKeyboard(keyboard);
	}

	@Override
	public void onCurrentInputMethodSubtypeChanged(InputMethodSubtype subtype) {
		mCurKeyboard.setSpaceIcon(getResources().getDrawable(subtype.getIconResId()));
		if (mInputView != null) {
			mInputView.invalidateAllKeys();
		}
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			// Removes one whole code point, so an emoji stored as two chars, such as 0x1F600, goes
			// in one press.
			getCurrentInputConnection().deleteSurroundingTextInCodePoints(1, 0);
		} else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
			mInputView.setShifted(!mInputView.isShifted());
		} else if (primaryCode == '\n') {
			// sendKeyChar runs the editor's action when it has one and otherwise types a newline.
			sendKeyChar('\n');
		} else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
			// From emoji this goes to symbols, since only the symbols keyboard toggles back to
			// letters.
			setLatinKeyboard(mCurKeyboard == mSymbolsKeyboard ? mQwertyKeyboard : mSymbolsKeyboard);
		} else if (primaryCode == 10000) {
			setLatinKeyboard(mCurKeyboard == mEmojiKeyboard ? mQwertyKeyboard : mEmojiKeyboard);
		} else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
			requestHideSelf(0);
		} else if (primaryCode == -101) {
			switchToNextInputMethod(false);
		} else {
			// Shift stays on until pressed again; toChars gives two chars for a code point above
			// 0xFFFF, such as 0x1F600.
			int code = mInputView.isShifted() ? Character.toUpperCase(primaryCode) : primaryCode;
			getCurrentInputConnection().commitText(new String(Character.toChars(code)), 1);
		}
	}

	/**
	 * Presses, raw text and swipes do nothing.
	 */
	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}
