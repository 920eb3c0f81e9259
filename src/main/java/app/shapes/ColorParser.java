package app.shapes;

import android.graphics.Color;

public class ColorParser {

	/**
	 * "#RRGGBB" or "#AARRGGBB"; throws when the value is not such a colour.
	 */
	public static int parse(Object a_color) {
		// A non-String value, other than null, fails this cast with ClassCastException.
		return Color.parseColor((String) a_color);
	}
}
