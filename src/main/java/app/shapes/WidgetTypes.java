/*
 * The canvas type code, 1, as a constant and through a getter.
 */
package app.shapes;

public class WidgetTypes {

	public static final int CANVAS = 1;

	public static int getCanvasType() {
		return CANVAS;
	}
}
