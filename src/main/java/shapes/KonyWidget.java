package shapes;

/**
 * How the runtime sizes a widget's view.
 */
public interface KonyWidget {

	/**
	 * Sizes are long; CanvasRuntime.show narrows them to int for LayoutParams.
	 */
	public long getPreferredWidth();

	public long getPreferredHeight();
}
