/*
 * Drives the real SoftKeyboard on the Try It field through Launch. Keys are pressed with touch
 * events, and the tests check the field's text, the themed view, the enter key and the keyboard
 * switches. The service's privileged operations are replaced, so switch and hide requests are
 * recorded in systemCalls. The offer to switch input methods answers with offerSwitching, which a
 * test may change before starting input again.
 */
package com.example.android.softkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ImeTracker;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;
import android.widget.ListView;

import com.android.internal.infra.AndroidFuture;
import com.android.internal.inputmethod.IInputMethodPrivilegedOperations;
import com.android.internal.inputmethod.InputMethodPrivilegedOperations;
import com.rensalor.emojikeyboard.KeyBoardActivity;
import com.rensalor.emojikeyboard.Launch;
import com.rensalor.emojikeyboard.R;
import com.rensalor.emojikeyboard.ThemesListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {

	private KeyBoardActivity main;
	private EditText field;
	private SoftKeyboard service;
	private boolean offerSwitching;
	private final List<String> systemCalls = new ArrayList<>();

	/** Starts the keyboard on TryIt's field as Launch does; then the system answers what this test sets. */
	private void start() {
		main = Robolectric.setupActivity(KeyBoardActivity.class);
		field = Launch.openTryIt(main);
		service = Launch.startKeyboard(field);
		((InputMethodPrivilegedOperations) ReflectionHelpers.getField(service, "mPrivOps")).set(
				new IInputMethodPrivilegedOperations.Default() {
					@Override
					public void shouldOfferSwitchingToNextInputMethod(AndroidFuture future) {
						// Read at each call, so a change to offerSwitching takes effect on the
						// next startInput.
						future.complete(offerSwitching);
					}

					@Override
					public void switchToNextInputMethod(boolean onlyCurrentIme, AndroidFuture future) {
						systemCalls.add("next");
						future.complete(true);
					}

					@Override
					public void hideMySoftInput(ImeTracker.Token token, int flags, int reason, AndroidFuture future) {
						systemCalls.add("hide");
						future.complete(null);
					}
				});
		// Launch started input before this channel was set; starting again lets the language key
		// follow offerSwitching, which is false unless a test sets it.
		startInput();
	}

	private void startInput() {
		// Starting input again on the same field runs onStartInput, which reapplies the options or
		// builds a new view for a changed theme.
		Launch.startInput(service, field);
	}

	/** A single-line field with this editor action, as an app's form would have. */
	private void startInput(int imeOptions) {
		// A multi-line field asks for no enter action, so the chosen action would not reach the
		// enter key without this.
		field.setSingleLine();
		field.setImeOptions(imeOptions);
		startInput();
	}

	private KeyboardView view() {
		// Read each time because a theme change replaces the view.
		return (KeyboardView) ReflectionHelpers.getField(service, "mInputView");
	}

	/**
	 * Returns the first key whose primary code matches; a missing code fails the test.
	 */
	static Keyboard.Key key(Keyboard keyboard, int code) {
		for (Keyboard.Key key : keyboard.getKeys()) {
			if (key.codes[0] == code) {
				return key;
			}
		}
		throw new AssertionError("no key " + code);
	}

	static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/** Touches the shown key with this code, as a finger would. */
	private void press(int code) {
		// Looks only on the shown keyboard, so a key from another keyboard fails the test rather
		// than being typed.
		Keyboard.Key key = key(view().getKeyboard(), code);
		long now = SystemClock.uptimeMillis();
		float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
		view().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Runs what the touches queued on the main thread before the test checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void typesLettersShiftSpaceEmojiSymbolAndDelete() {
		start();
		// Shift is toggled around h only, the emoji key is opened and closed around 0x1F600, and
		// one of the two ! is deleted, leaving H, i, a space, the surrogate pair of 0x1F600 and
		// one !.
		press(-1);
		press('h');
		press(-1);
		press('i');
		press(' ');
		press(10000);
		press(0x1F600);
		press(10000);
		press(-2);
		press('!');
		press('!');
		press(-5);
		assertEquals("Hi \uD83D\uDE00!", field.getText().toString());
	}

	@Test
	public void themeChosenOnTheThemesScreenStylesTheInputView() {
		start();
		assertEquals(R.drawable.theme_1, resId(view().getBackground()));
		assertEquals(R.drawable.sym_keyboard_return, resId(key(view().getKeyboard(), 10).icon));
		main.findViewById(R.id.btnTheme).performClick();
		ThemesListActivity themes = Robolectric.buildActivity(ThemesListActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = (ListView) ((ViewGroup) themes.findViewById(android.R.id.content)).getChildAt(0);
		// The third row stores theme 3; startInput then sees the changed id and builds a new,
		// attached view.
		list.performItemClick(list.getChildAt(2), 2, 2);
		startInput();
		assertEquals(R.drawable.theme_3, resId(view().getBackground()));
		assertEquals(R.drawable.key_3, resId((Drawable) ReflectionHelpers.getField(view(), "mKeyBackground")));
		assertEquals(R.drawable.sym_keyboard_return2, resId(key(view().getKeyboard(), 10).icon));
		assertTrue(view().isAttachedToWindow());
	}

	@Test
	public void enterKeyShowsTheEditorsActionAndDoesIt() {
		start();
		// The default field is multi-line, so enter types a newline.
		press(10);
		assertEquals("\n", field.getText().toString());
		List<Integer> actions = new ArrayList<>();
		field.setOnEditorActionListener((v, actionId, event) -> actions.add(actionId));
		startInput(EditorInfo.IME_ACTION_GO);
		Keyboard.Key enter = key(view().getKeyboard(), 10);
		assertEquals("Go", enter.label.toString());
		assertNull(enter.icon);
		// On a GO field, enter runs the editor action instead of typing.
		press(10);
		assertEquals(List.of(EditorInfo.IME_ACTION_GO), actions);
		startInput(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(R.drawable.sym_keyboard_search, resId(key(view().getKeyboard(), 10).icon));
	}

	@Test
	public void modeSmileMinimiseAndLanguageKeys() {
		start();
		Keyboard letters = view().getKeyboard();
		press(-2);
		Keyboard symbols = view().getKeyboard();
		assertEquals("1", key(symbols, '1').label.toString());
		// From symbols the emoji key opens emoji, and pressing it again returns the same letters
		// object.
		press(10000);
		assertEquals("\uD83D\uDE00", key(view().getKeyboard(), 0x1F600).label.toString());
		press(10000);
		assertSame(letters, view().getKeyboard());
		assertEquals(0, key(letters, -101).width);
		// With switching not offered, the language key has width 0 and the mode key takes both
		// widths, twice that of a letter key.
		assertEquals(2 * key(letters, 'q').width, key(letters, -2).width);
		offerSwitching = true;
		startInput();
		assertEquals(key(letters, 'q').width, key(letters, -101).width);
		// The recorded order shows that the language key asks for the next input method and cancel
		// asks to hide.
		press(-101);
		press(-3);
		assertEquals(List.of("next", "hide"), systemCalls);
	}

	@Test
	public void spaceKeyShowsTheSubtypesIconWhenTheSubtypeChanges() {
		start();
		// A subtype change sent through the InputMethod interface reaches
		// onCurrentInputMethodSubtypeChanged, which sets this icon on the current keyboard, the
		// letters.
		InputMethodSubtype subtype = new InputMethodSubtype.InputMethodSubtypeBuilder()
				.setSubtypeLocale("en_US").setSubtypeIconResId(R.drawable.ic_language).build();
		((InputMethod) service.onCreateInputMethodInterface()).changeInputMethodSubtype(subtype);
		assertEquals(R.drawable.ic_language, resId(key(view().getKeyboard(), ' ').icon));
	}
}
