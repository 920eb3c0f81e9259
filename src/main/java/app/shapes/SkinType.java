/*
 * The single accessor through which a skin gives its Drawable.
 */
package app.shapes;

import android.graphics.drawable.Drawable;

public interface SkinType {

	public Drawable getDrawable();
}
