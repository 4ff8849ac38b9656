package com.rensalor.emojikeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.example.android.softkeyboard.SoftKeyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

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
		SoftKeyboard service = startKeyboard(openTryIt(main));
		System.out.println("Keyboard on Try It:");
		StringBuilder row = new StringBuilder();
		int y = 0;
		for (Keyboard.Key key : ((KeyboardView) ReflectionHelpers.getField(service, "mInputView")).getKeyboard().getKeys()) {
			// Keys come row by row, so a change of y ends the printed row; the first row at y 0
			// prints nothing before it.
			if (key.y != y) {
				System.out.println(row);
				row.setLength(0);
				y = key.y;
			}
			// Zero-width keys, such as the hidden language key, are left out.
			if (key.width > 0) {
				// Icon keys print their code, since they have no label.
				row.append("  [").append(key.label != null ? key.label : "icon " + key.codes[0]).append("]");
			}
		}
		System.out.println(row);
	}

	/** Taps Try It on the main screen; the opened screen gets the window focus, as the system gives it. */
	public static EditText openTryIt(KeyBoardActivity main) {
		main.findViewById(R.id.btnTryIt).performClick();
		return Robolectric.buildActivity(TryIt.class, shadowOf(main).getNextStartedActivity()).setup()
				.windowFocusChanged(true).get().findViewById(R.id.etTryIt);
	}

	/** Creates the keyboard, starts input on the field and shows the input view, as the system does. */
	public static SoftKeyboard startKeyboard(EditText field) {
		SoftKeyboard service = Robolectric.buildService(SoftKeyboard.class).create().get();
		// The window token that the system hands to an input method
		ReflectionHelpers.callInstanceMethod(service.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
		// Input starts before showWindow, so the view is made with this editor's options.
		startInput(service, field);
		service.showWindow(true);
		// Runs what showing the view posts to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		return service;
	}

	public static void startInput(SoftKeyboard service, EditText field) {
		EditorInfo info = new EditorInfo();
		((InputMethod) service.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
