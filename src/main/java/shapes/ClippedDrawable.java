package shapes;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;

/**
 * A skin's background colour, whose outline is the clip for what is drawn over it.
 */
public class ClippedDrawable extends ColorDrawable {

	/**
	 * Off by default, so a new drawable clips nothing.
	 */
	private boolean clipEnabled = false;

	public ClippedDrawable(int a_color) {
		super(a_color);
	}

	public void setClipEnabled(boolean a_clipEnabled) {
		this.clipEnabled = a_clipEnabled;
	}

	/**
	 * The outline while clipping is on, null while it is off.
	 */
	public Path getClipPath() {
		if (!clipEnabled) {
			return null;
		}
		// A fresh Path on each call, so it follows later setBounds calls; empty bounds give an
		// empty outline.
		Path clipPath = new Path();
		clipPath.addRect(new RectF(getBounds()), Path.Direction.CW);
		return clipPath;
	}
}
