package zenrevel.module.bean;

import android.R;
import android.graphics.drawable.Drawable;

/**
 * Theme with all required objects
 */
public class Bean {

	/**
	 * Fields are public and assigned directly; subclasses clear them in release().
	 */
	public Drawable background;
	public Drawable keyBackground;
	// Keyboard text color
	public R.string keyTextColor;

	// Override in child class for clear data of bean object
	public void release() {}
}
