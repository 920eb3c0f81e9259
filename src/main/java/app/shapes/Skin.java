/*
 * Keeps the Drawable given at construction and returns it as its SkinType drawable.
 */
package app.shapes;

import android.graphics.drawable.Drawable;

public class Skin implements SkinType {

	private Drawable drawable;

	public Skin(Drawable a_drawable) {
		this.drawable = a_drawable;
	}

	public Drawable getDrawable() {
		return drawable;
	}
}
