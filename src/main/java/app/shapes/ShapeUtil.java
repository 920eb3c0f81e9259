/*
 * Tests whether an int equals zero.
 */
package app.shapes;

public class ShapeUtil {
	
	public static boolean isZero(int value){
		return value == 0;
	}

}
