/*
 * Base for the drawable shapes on a canvas. Each instance owns a Paint that setColor and
 * subclasses change and that draw uses. Subclasses work out their geometry for a view size in
 * layout and paint it in draw.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class Shape{
	
	public Paint paint;
	private String name;
	public int order;
	public static String[] DEFAULT_PAIR = new String[]{"",""};
	public static final int BLACK_COLOR = Color.BLACK;
	private int color = BLACK_COLOR;
	public static final int DEFAULT_STYLE = 0;
	/** A size in px or a bare number, such as a thickness or a dash interval. */
	public static final String SIZE_FORMAT = "\\d+(\\.\\d+)?(px)?";
	
	public Shape(){
		// The paint both fills and strokes, with dithering and anti-aliasing on for smoother
		// edges.
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setDither(true);
		paint.setAntiAlias(true);
	}
	
	public void setColor(int color) {
		// The colour is also kept in a field and pushed to the paint straight away, so it applies
		// to the next draw.
		this.color = color;
		paint.setColor(this.color);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName(){
		return this.name;
	}
	
	public int getOrder(){
		return this.order;
	}
	
	public abstract void layout(int a_viewWidth, int a_viewHeight);
	
	public abstract void draw(Canvas g);

}
