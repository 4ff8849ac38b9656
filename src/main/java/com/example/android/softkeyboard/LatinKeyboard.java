/*
 * Extends the platform Keyboard so that, as the superclass parses the XML layout, each key is
 * built as a LatinKey and the special keys are remembered by their first code. Those stored
 * references are restyled later. setImeOptions relabels or re-icons the enter key from the
 * editor's action, and picks icon sets for the delete, space, shift, cancel, code-10000 and enter
 * keys from the theme id held in ApplicationPrefs. setLanguageSwitchKeyVisibility hides or
 * restores the code -101 key by moving its width onto the mode-change key, and setSpaceIcon swaps
 * the space glyph. Every one of these methods relies on createKeyFromXml having run during
 * construction.
 */
package com.example.android.softkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import zenrevel.module.constants.ApplicationPrefs;

import com.rensalor.emojikeyboard.R;

/**
 * Each instance keeps references to the keys of the layout it was built from. The reference fields
 * are assigned only while parsing, and the later methods change properties of those keys, not the
 * references.
 */
public class LatinKeyboard extends Keyboard{

	/**
	 * Each key reference below is assigned only in createKeyFromXml, from the key's first code. It
	 * stays null if the layout has no key with that code.
	 */
	private Key mEnterKey;
	private Key mLanguageSwitchKey;
	/**
	 * A second LatinKey built from the same XML element and left unchanged, so that its width, x
	 * and icons can restore the live key after it has been hidden.
	 */
	private Key mSavedLanguageSwitchKey;
	private Key mModeChangeKey;
	private Key mSavedModeChangeKey;
	private Key mDeleteKey;
	private Key mMinimiseKey;
	private Key mShiftKey;
	private Key mSpaceKey;
	private Key mSmileKey;
	/**
	 * Set only by the single-resource constructor, and read when setImeOptions loads
	 * ApplicationPrefs.
	 */
	Context context;
	/**
	 * Reloaded on every search or default pass of setImeOptions, so a theme change takes effect on
	 * the next call.
	 */
	ApplicationPrefs applicationPrefs;

	/**
	 * The superclass call parses the layout and invokes createKeyFromXml for each key, so the key
	 * fields are filled before the context is stored.
	 */
	public LatinKeyboard(Context context, int xmlLayoutResId) {
		super(context, xmlLayoutResId);
		this.context = context;
	}

	/**
	 * Builds the keyboard from a template and a character sequence; this constructor does not
	 * store the context.
	 */
	public LatinKeyboard(Context context, int layoutTemplateResId,
			CharSequence characters, int columns, int horizontalPadding) {
		super(context, layoutTemplateResId, characters, columns, horizontalPadding);
	}

	/**
	 * Called by the superclass once per key element during parsing. It always returns a LatinKey,
	 * so the cancel key gets the shifted hit test, and it records special keys by codes[0]. The
	 * branches are exclusive, and if two keys share a first code, the one parsed later replaces
	 * the earlier reference.
	 */
	@Override
	protected Key createKeyFromXml(Resources res, Row parent, int x, int y,
			XmlResourceParser parser) {
		Key key = new LatinKey(res, parent, x, y, parser);
		// Code 10 is the newline. Codes 10000 and -101 are used as they stand.
		if (key.codes[0] == 10) {
			mEnterKey = key;
		} else if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
			mDeleteKey = key;
		} else if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
			mShiftKey = key;
		}
		else if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
			mMinimiseKey = key;
		}
		else if (key.codes[0] == 10000) {
			mSmileKey = key;
		}
		else if (key.codes[0] == ' ') {
			mSpaceKey = key;
		} else if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE) {
			mModeChangeKey = key;
			// A separate copy read from the same parser position preserves the layout's original
			// width and x, which setLanguageSwitchKeyVisibility changes on the live key.
			mSavedModeChangeKey = new LatinKey(res, parent, x, y, parser);
		} else if (key.codes[0] == -101) {
			mLanguageSwitchKey = key;
			// Saved copy keeps the original width and icons that showing the key copies back.
			mSavedLanguageSwitchKey = new LatinKey(res, parent, x, y, parser);
		}
		return key;
	}

	/**
	 * Hiding folds the language key's width into the mode-change key instead of removing the key,
	 * so the row's total width is unchanged. With widths 100 and 80, the mode key becomes 180 and
	 * the language key 0 with no icon. Showing copies width, x and icons back from the saved
	 * copies. Both keys must exist in the layout, since neither is null-checked.
	 */
	void setLanguageSwitchKeyVisibility(boolean visible) {
		if (visible) {
			mModeChangeKey.width = mSavedModeChangeKey.width;
			mModeChangeKey.x = mSavedModeChangeKey.x;
			mLanguageSwitchKey.width = mSavedLanguageSwitchKey.width;
			mLanguageSwitchKey.icon = mSavedLanguageSwitchKey.icon;
			mLanguageSwitchKey.iconPreview = mSavedLanguageSwitchKey.iconPreview;
		} else {
			// The sum uses the saved widths, so hiding twice still gives 180 rather than growing
			// on each call.
			mModeChangeKey.width = mSavedModeChangeKey.width + mSavedLanguageSwitchKey.width;
			mLanguageSwitchKey.width = 0;
			mLanguageSwitchKey.icon = null;
			mLanguageSwitchKey.iconPreview = null;
		}
	}

	/**
	 * Vertical offset applied to touches on the cancel key before the
	 * hit test.
	 */
	private static final int SLOP = 10;

	/**
	 * Key that shifts the touch target of the cancel key.
	 */
	static class LatinKey extends Keyboard.Key {

		public LatinKey(Resources res, Row parent, int x, int y,
				XmlResourceParser parser) {
			super(res, parent, x, y, parser);

		}

		/**
		 * Overriding this method so that we can shift the target area for
		 * certain keys.
		 */
		@Override
		public boolean isInside(int x, int y) {

			// Only the first code decides. For the cancel key the touch y is lowered by SLOP
			// before the superclass test, so a touch at y 105 is tested as 95 and the hit area
			// moves 10 pixels down.
			final int code = codes[0];
			if (code == Keyboard.KEYCODE_CANCEL) {
				y -= SLOP;
			}
			return super.isInside(x, y);
		}
	}

	/**
	 * Returns early when the layout has no enter key (code 10). Go, send and next put a text label
	 * on the enter key, clear its icons and leave the other keys as they are. Search and all
	 * remaining cases instead set icons on six keys from the current theme.
	 */
	void setImeOptions(Resources res, int options) {
		if (mEnterKey == null) {
			return;
		}

		// The mask keeps the no-enter-action flag in the value, so an action combined with that
		// flag matches no action case. For example, search plus the flag falls to default and gets
		// the return glyph.
		switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
		case EditorInfo.IME_ACTION_GO:
			// Clearing both icon and preview leaves no glyph from an earlier search or default
			// pass on the relabelled key.
			mEnterKey.iconPreview = null;

			mEnterKey.icon = null;
			mEnterKey.label = res.getText(R.string.label_go_key);
			break;

		case EditorInfo.IME_ACTION_SEND:
			mEnterKey.iconPreview = null;
			mEnterKey.icon = null;
			mEnterKey.label = res.getText(R.string.label_send_key);
			break;

		case EditorInfo.IME_ACTION_NEXT:
			mEnterKey.iconPreview = null;
			mEnterKey.icon = null;
			mEnterKey.label = res.getText(R.string.label_next_key);
			break;
		case EditorInfo.IME_ACTION_SEARCH:
			// The theme id selects the icon set: ids 1, 2, 5 and any unknown id use the base
			// drawables, 3 and 4 the 2-suffixed set, and 6 the 3-suffixed set. Only the enter key
			// differs from the default branch, showing the search glyph. These branches require
			// the delete, space, shift, cancel and code-10000 keys to exist, since they are
			// dereferenced without null checks.
			applicationPrefs = ApplicationPrefs.getInstance(context);
			switch(applicationPrefs.getThemesId()){
			case 1:
				mDeleteKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_delete);
				// Each label is cleared with its icon because KeyboardView draws a key's label in
				// preference to its icon.
				mDeleteKey.label = null;
				mSpaceKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_space);
				mSpaceKey.label = null;
				mShiftKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_shift);
				mShiftKey.label = null;
				mSmileKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_settings);
				mSmileKey.label = null;
				mMinimiseKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_done);
				mMinimiseKey.label = null;
				mEnterKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_search);
				mEnterKey.label = null;
				break;
			case 2:
				mDeleteKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_delete);
				mDeleteKey.label = null;
				mSpaceKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_space);
				mSpaceKey.label = null;
				mShiftKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_shift);
				mShiftKey.label = null;
				mSmileKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_settings);
				mSmileKey.label = null;
				mMinimiseKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_done);
				mMinimiseKey.label = null;
				mEnterKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_search);
				mEnterKey.label = null;
				break;
			case 3:
				mDeleteKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_delete2);
				mDeleteKey.label = null;
				mSpaceKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_space2);
				mSpaceKey.label = null;
				mShiftKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_shift2);
				mShiftKey.label = null;
				mSmileKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_settings2);
				mSmileKey.label = null;
				mMinimiseKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_done2);
				mMinimiseKey.label = null;
				mEnterKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_search2);
				mEnterKey.label = null;
				break;
			case 4:
				mDeleteKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_delete2);
				mDeleteKey.label = null;
				mSpaceKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_space2);
				mSpaceKey.label = null;
				mShiftKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_shift2);
				mShiftKey.label = null;
				mSmileKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_settings2);
				mSmileKey.label = null;
				mMinimiseKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_done2);
				mMinimiseKey.label = null;
				mEnterKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_search2);
				mEnterKey.label = null;
				break;
			case 5:
				mDeleteKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_delete);
				mDeleteKey.label = null;
				mSpaceKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_space);
				mSpaceKey.label = null;
				mShiftKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_shift);
				mShiftKey.label = null;
				mSmileKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_settings);
				mSmileKey.label = null;
				mMinimiseKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_done);
				mMinimiseKey.label = null;
				mEnterKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_search);
				mEnterKey.label = null;
				break;
			case 6:
				mDeleteKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_delete3);
				mDeleteKey.label = null;
				mSpaceKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_space3);
				mSpaceKey.label = null;
				mShiftKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_shift3);
				mShiftKey.label = null;
				mSmileKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_settings3);
				mSmileKey.label = null;
				mMinimiseKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_done3);
				mMinimiseKey.label = null;
				mEnterKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_search3);
				mEnterKey.label = null;
				break;
			default:
				mDeleteKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_delete);
				mDeleteKey.label = null;
				mSpaceKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_space);
				mSpaceKey.label = null;
				mShiftKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_shift);
				mShiftKey.label = null;
				mSmileKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_settings);
				mSmileKey.label = null;
				mMinimiseKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_done);
				mMinimiseKey.label = null;
				mEnterKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_search);
				mEnterKey.label = null;
				break;
			}
			break;
		default:
			// Uses the same theme mapping as the search case, but the enter key gets the return
			// glyph. This branch also covers done, none, previous and unspecified actions, and any
			// value that carries the no-enter-action flag.
			applicationPrefs = ApplicationPrefs.getInstance(context);
			switch(applicationPrefs.getThemesId()){
			case 1:
				mDeleteKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_delete);
				mDeleteKey.label = null;
				mSpaceKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_space);
				mSpaceKey.label = null;
				mShiftKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_shift);
				mShiftKey.label = null;
				mSmileKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_settings);
				mSmileKey.label = null;
				mMinimiseKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_done);
				mMinimiseKey.label = null;
				mEnterKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_return);
				mEnterKey.label = null;
				break;
			case 2:
				mDeleteKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_delete);
				mDeleteKey.label = null;
				mSpaceKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_space);
				mSpaceKey.label = null;
				mShiftKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_shift);
				mShiftKey.label = null;
				mSmileKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_settings);
				mSmileKey.label = null;
				mMinimiseKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_done);
				mMinimiseKey.label = null;
				mEnterKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_return);
				mEnterKey.label = null;
				break;
			case 3:
				mDeleteKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_delete2);
				mDeleteKey.label = null;
				mSpaceKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_space2);
				mSpaceKey.label = null;
				mShiftKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_shift2);
				mShiftKey.label = null;
				mSmileKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_settings2);
				mSmileKey.label = null;
				mMinimiseKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_done2);
				mMinimiseKey.label = null;
				mEnterKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_return2);
				mEnterKey.label = null;
				break;
			case 4:
				mDeleteKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_delete2);
				mDeleteKey.label = null;
				mSpaceKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_space2);
				mSpaceKey.label = null;
				mShiftKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_shift2);
				mShiftKey.label = null;
				mSmileKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_settings2);
				mSmileKey.label = null;
				mMinimiseKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_done2);
				mMinimiseKey.label = null;
				mEnterKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_return2);
				mEnterKey.label = null;
				break;
			case 5:
				mDeleteKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_delete);
				mDeleteKey.label = null;
				mSpaceKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_space);
				mSpaceKey.label = null;
				mShiftKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_shift);
				mShiftKey.label = null;
				mSmileKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_settings);
				mSmileKey.label = null;
				mMinimiseKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_done);
				mMinimiseKey.label = null;
				mEnterKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_return);
				mEnterKey.label = null;
				break;
			case 6:
				mDeleteKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_delete3);
				mDeleteKey.label = null;
				mSpaceKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_space3);
				mSpaceKey.label = null;
				mShiftKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_shift3);
				mShiftKey.label = null;
				mSmileKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_settings3);
				mSmileKey.label = null;
				mMinimiseKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_done3);
				mMinimiseKey.label = null;
				mEnterKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_return3);
				mEnterKey.label = null;
				break;
			default:
				mDeleteKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_delete);
				mDeleteKey.label = null;
				mSpaceKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_space);
				mSpaceKey.label = null;
				mShiftKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_shift);
				mShiftKey.label = null;
				mSmileKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_settings);
				mSmileKey.label = null;
				mMinimiseKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_done);
				mMinimiseKey.label = null;
				mEnterKey.icon = res.getDrawable(com.rensalor.emojikeyboard.R.drawable.sym_keyboard_return);
				mEnterKey.label = null;
				break;
			}
			break;
		}
	}

	/**
	 * Null-checked, unlike setImeOptions. A later search or default pass of setImeOptions replaces
	 * this icon with the theme's space drawable, so call order decides which one shows.
	 */
	void setSpaceIcon(final Drawable icon) {
		if (mSpaceKey != null)
			mSpaceKey.icon = icon;
	}
}
