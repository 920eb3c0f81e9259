package app.shapes;

import shapes.ClippedDrawable;

public class SkinFactory {

	/**
	 * The skin property is the background colour; the shapes are clipped to that background.
	 */
	public static Skin create(Object a_skin) {
		// Clipping starts off, so getClipPath gives null until setClipEnabled(true) is called.
		return new Skin(new ClippedDrawable(ColorParser.parse(a_skin)));
	}
}
