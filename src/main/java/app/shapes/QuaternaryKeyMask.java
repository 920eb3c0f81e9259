/*
 * A fixed int, XORed in CanvasRuntime to form method names.
 */
package app.shapes;

public class QuaternaryKeyMask {

	public static int value() {
		return 0x44;
	}
}
