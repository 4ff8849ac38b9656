package zenrevel.module.constants;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings.
 */
public class ApplicationPrefs {

	private static final String THEMES_ID = "themesId";

	private final SharedPreferences prefs;

	private ApplicationPrefs(Context context) {
		// Every instance opens the same private file, so values set through one are read by the
		// others.
		prefs = context.getSharedPreferences("application_prefs", Context.MODE_PRIVATE);
	}

	// A light wrapper: the context keeps one SharedPreferences per name
	public static ApplicationPrefs getInstance(Context context) {
		return new ApplicationPrefs(context);
	}

	// Theme ids run from 1 to 6, index + 1 in AppConstants' lists; 1 until one is chosen
	public int getThemesId() {
		return prefs.getInt(THEMES_ID, 1);
	}

	public void setThemesId(int themesId) {
		// apply writes to disk in the background, but getThemesId sees the new value at once.
		prefs.edit().putInt(THEMES_ID, themesId).apply();
	}
}
