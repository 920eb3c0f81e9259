/*
 * Draws a straight line between two points, either solid or dashed. Callers first hand over the
 * dash intervals, the line thickness and a Lua table of two points. layout then turns the point
 * strings into pixel positions for the current canvas size and chooses the paint's path effect.
 * draw strokes the line with those cached positions, so layout must run after the coordinates
 * change and before the next draw.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;

import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaTable;

public class DashedLineShape extends Shape{
	
    public static final int STYLE_SOLID = 0;
    public static final int STYLE_DASHED = 1;
    /**
     * Only STYLE_DASHED changes anything in layout. Any other value, including the default, draws
     * a solid line.
     */
    private int style = Shape.DEFAULT_STYLE;
    private LuaTable intervalsTable;
    private float[] dashIntervals;
    private LuaTable coordinates;

    private int startX, startY, endX, endY;
	
	public DashedLineShape(){
		this.order = 0;
	}
	
	public int getStyle() {
		return style;
	}

	public void setStyle(int a_style) {
		this.style = a_style;
	}

	public void setIntervals(LuaTable a_intervals) {
		this.intervalsTable = a_intervals;
		int intervalsSize = a_intervals.list.size();
		// The array is rebuilt on every call, so a new table fully replaces the earlier intervals.
		dashIntervals =  new float[intervalsSize];
		for(int i=0; i<intervalsSize;i++){
			// toString lets both number and string entries through the same dimension parser.
			dashIntervals[i] = CommonUtil.parseDimension(a_intervals.list.elementAt(i).toString(), 0);
		}
	}

	public LuaTable getIntervals() {
		return this.intervalsTable;
	}
	
	public void setStrokeWidth(String a_lineStroke) {
		paint.setStrokeWidth(CommonUtil.parseDimension(a_lineStroke,-1));
	}

	public void setCoordinates(LuaTable a_pointsCoordinates) {
		this.coordinates = a_pointsCoordinates;
	}

	@Override
	public void layout(int a_canvasWidth, int a_canvasHeight) {
		// The coordinates must hold at least two point tables, each with two String entries. Here
		// the start point is index 0 and the end point is index 1.
		LuaTable startPoint = (LuaTable)coordinates.list.elementAt(0);
		startX = CommonUtil.parseDimension((String)startPoint.list.elementAt(0),a_canvasWidth);
		startY = CommonUtil.parseDimension((String)startPoint.list.elementAt(1),a_canvasHeight);
		LuaTable endPoint = (LuaTable)coordinates.list.elementAt(1);
		endX = CommonUtil.parseDimension((String)endPoint.list.elementAt(0),a_canvasWidth);
		endY = CommonUtil.parseDimension((String)endPoint.list.elementAt(1),a_canvasHeight);
		
		if(style ==  DashedLineShape.STYLE_DASHED){
			// Android's DashPathEffect needs at least two intervals, so setIntervals must have
			// been called first.
			paint.setPathEffect( new DashPathEffect(dashIntervals, 0));
		}else{
			// Clearing the effect makes a shape switched back to solid lose any dashes set
			// earlier.
			paint.setPathEffect(null);
		}
	}

	@Override
	public void draw(Canvas g) {
		g.drawLine(startX, startY, endX, endY,paint);
	}
}
