package zenrevel.module.constants;

/**
 * The three arrays are read in parallel: one index gives a theme's background, key background and
 * layout, so keep their lengths and order matched.
 */
public class AppConstants {

	/** Available themes */

	// Default Themes resources
	public static final int[] THEMES_LIST = new int[] {
			2130838560, 2130838561,
			2130838615, 2130838618,
			2130838608, 2130838564

	};

	// Default keyBackground
	public static final int[] KEY_BACKGROUND_LIST = new int[] {
			2130838511, 2130838510,
			2130838617, 2130838620,
			2130838610, 2130838510 };

	// Default keyboard layout
	public static final int[] LAYOUT_LIST = new int[] {
			2130968620, 2130968621,
			2130968625, 2130968626,
			2130968624, 2130968622 };
}
