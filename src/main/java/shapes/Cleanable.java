/*
 * Declares one cleanup method, with no arguments or result, for implementers.
 */
package shapes;

public interface Cleanable {

	public void cleanup();
}
