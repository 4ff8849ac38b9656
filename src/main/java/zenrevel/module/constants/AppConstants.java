/*
 * Holds three parallel six-entry tables of theme backgrounds, key backgrounds and keyboard
 * layouts, where one index picks a matching set.
 */
package zenrevel.module.constants;

import com.rensalor.emojikeyboard.R;

/**
 * The arrays share one index, so they must keep the same length and order; the last key background
 * reuses key_2.
 */
public class AppConstants {

	/** Available themes */

	// Default Themes resources
	public static final int[] THEMES_LIST = new int[] {
			R.drawable.theme_1, R.drawable.theme_2,
			R.drawable.theme_3, R.drawable.theme_4,
			R.drawable.theme_5, R.drawable.theme_6

	};

	// Default keyBackground
	public static final int[] KEY_BACKGROUND_LIST = new int[] {
			R.drawable.key_1, R.drawable.key_2,
			R.drawable.key_3, R.drawable.key_4,
			R.drawable.key_5, R.drawable.key_2 };

	// Default keyboard layout
	public static final int[] LAYOUT_LIST = new int[] {
			R.layout.input_1, R.layout.input_2,
			R.layout.input_3, R.layout.input_4,
			R.layout.input_5, R.layout.input_6 };
}
