/*
 * Checks CanvasWidget through CanvasRuntime by drawing its views into bitmaps and counting
 * coloured pixels in chosen rows of the 300-pixel-wide canvas. Each test builds a widget from
 * tables and shows it in the Robolectric activity. It then changes the widget through properties,
 * library calls or direct methods and inspects the pixels or the stored shapesData.
 */
package app.shapes;

import static app.shapes.CanvasRuntime.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CanvasWidgetTest {

	/**
	 * JUnit makes a new instance per test method, so each test gets its own runtime and activity.
	 */
	private final CanvasRuntime runtime = new CanvasRuntime();

	@Test
	public void createdCanvasDrawsItsLinesOverItsSkin() {
		Bitmap drawn = draw(runtime.show(canvas(list(solidLine(), dashedLine()), "skin", "#00FF00")));

		// The 4px red line fills all 300 pixels of row 50, and the dashed line, 10px on and 10px
		// off, fills half of row 150, 150 pixels.
		assertEquals(300, count(drawn, 50, Color.RED));
		assertEquals(150, count(drawn, 150, Color.BLUE));
		assertEquals(Color.GREEN, drawn.getPixel(150, 10));
	}

	@Test
	public void propertiesSetOnTheBuiltViewApply() {
		CanvasWidget widget = canvas(list(solidLine()));
		View view = runtime.show(widget);

		// No idle runs before these checks, so property changes on a shown widget reach its view
		// at once.
		widget.setTable("isVisible", false);
		assertEquals(View.INVISIBLE, view.getVisibility());
		widget.setTable("skin", "#0000FF");
		assertEquals(Color.BLUE, draw(view).getPixel(150, 10));
		widget.setTable("skin", LuaNil.nil);
		assertEquals(0, draw(view).getPixel(150, 10));

		widget.setTable(CanvasWidget.SHAPES_DATA, list(dashedLine()));
		idle();
		Bitmap replaced = draw(view);
		assertEquals(0, count(replaced, 50, Color.RED));
		assertEquals(150, count(replaced, 150, Color.BLUE));

		// A value that is not a table is stored as nil and removes every drawn shape.
		widget.setTable(CanvasWidget.SHAPES_DATA, "none");
		idle();
		assertSame(LuaNil.nil, widget.getTable(CanvasWidget.SHAPES_DATA));
		assertEquals(0, count(draw(view), 150, Color.BLUE));
	}

	@Test
	public void cloneDrawsTheSameShapesInItsOwnView() {
		CanvasWidget widget = canvas(list(solidLine()), "skin", "#00FF00");
		View view = runtime.show(widget);

		LuaWidget clone = widget.createClone();
		View cloneView = runtime.show(clone);

		assertNotSame(view, cloneView);
		assertEquals("canvas", clone.getTable("id"));
		Bitmap drawn = draw(cloneView);
		assertEquals(300, count(drawn, 50, Color.RED));
		assertEquals(Color.GREEN, drawn.getPixel(150, 10));
	}

	@Test
	public void cleanupLeadsToAFreshViewWithTheShapes() {
		CanvasWidget widget = canvas(list(solidLine()));
		View first = runtime.show(widget);

		// After cleanup, show calls getWidget again and gets a new view that still draws the
		// stored line.
		widget.cleanup();
		View second = runtime.show(widget);

		assertNotSame(first, second);
		assertEquals(300, count(draw(second), 50, Color.RED));
	}

	@Test
	public void visibilityIsKeptBeforeTheViewAndAppliedAfter() {
		CanvasWidget widget = canvas(list());
		// Visibility set before any view exists is kept and applied when getWidget builds the
		// view; set later, it reaches both the view and the isVisible property.
		widget.setVisibility(false);
		View view = widget.getWidget();
		assertEquals(View.INVISIBLE, view.getVisibility());

		widget.setVisibility(true);
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals(true, widget.getTable("isVisible"));
	}

	@Test
	public void invalidShapesFailTheirWholeCall() {
		CanvasWidget widget = canvas(list(solidLine()));
		runtime.show(widget);
		// Each invalid shape follows a valid line in one ADD call. An empty id counts as missing,
		// and setting shapeType to null removes the key.
		LuaTable noId = line("", "0", "0", "1", "1");
		LuaTable noType = line("t", "0", "0", "1", "1");
		noType.setTable("shapeType", null);
		LuaTable otherType = line("t", "0", "0", "1", "1");
		otherType.setTable("shapeType", 1.0);
		LuaTable threePoints = line("t", "0", "0", "1", "1");
		((LuaTable) threePoints.getTable("points")).list.add(list("2", "2"));
		LuaTable badPoint = line("t", "0", "0", "1", "one");
		Object[][] cases = {{noId, CanvasWidget.MSG_MISSING_SHAPE_ID},
				{noType, CanvasWidget.MSG_MISSING_SHAPE_TYPE}, {otherType, CanvasWidget.MSG_MISSING_SHAPE_TYPE},
				{threePoints, CanvasWidget.MSG_MISSING_POINTS}, {badPoint, CanvasWidget.MSG_MISSING_POINTS}};
		for (Object[] each : cases) {
			try {
				runtime.call(ADD, widget, list(line("fresh", "0", "9", "300", "9"), each[0]));
				fail("accepted " + each[1]);
			} catch (LuaError e) {
				assertEquals(6001, e.code);
				assertEquals(each[1], e.getMessage());
			}
		}
		try {
			// Called directly, without the library, a duplicate id gives code 6002 with the id
			// appended to the message.
			widget.addShapes(list(line("fresh", "0", "9", "300", "9"), solidLine()));
			fail("accepted a duplicate");
		} catch (LuaError e) {
			assertEquals(6002, e.code);
			assertEquals(CanvasWidget.MSG_DUPLICATE_SHAPE_ID + "solid", e.getMessage());
		}

		// Two shapes, solid and fresh, show that no failed call stored its valid line; had one
		// been stored, this add would fail as a duplicate.
		runtime.call(ADD, widget, list(line("fresh", "0", "9", "300", "9")));
		assertEquals(2, ((LuaTable) widget.getTable(CanvasWidget.SHAPES_DATA)).size());
	}

	@Test
	public void linesDefaultToBlackSolidOnePixelAndOnePixelDashes() {
		Bitmap drawn = draw(runtime.show(canvas(list(line("plain", "0", "50", "300", "50"),
				line("dotted", "0", "150", "300", "150", "lineStyle", 1.0)))));

		// Without strokeColor or thickness, the line is black and row 48 stays clear, unlike with
		// a 4px line. lineStyle 1.0 without a config still blackens half of row 150.
		assertEquals(300, count(drawn, 50, Color.BLACK));
		assertEquals(0, count(drawn, 48, Color.BLACK));
		assertEquals(150, count(drawn, 150, Color.BLACK));
	}
}
