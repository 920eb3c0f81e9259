/*
 * A fixed int, XORed in CanvasRuntime to form method names.
 */
package app.shapes;

public class PrimaryKeyMask {

	public static int value() {
		return 0x11;
	}
}
