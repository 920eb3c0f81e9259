/*
 * Drives ShapeLuaLibrary's add, update, remove and clear through CanvasRuntime.call, which idles
 * the main looper after each call. Each test then checks both the drawn pixels and the widget's
 * stored shapesData.
 */
package app.shapes;

import static app.shapes.CanvasRuntime.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapeLuaLibraryTest {

	private final CanvasRuntime runtime = new CanvasRuntime();
	/**
	 * JUnit builds a new instance per test, so each test starts from its own canvas holding the
	 * red line.
	 */
	private final CanvasWidget widget = canvas(list(solidLine()));

	/**
	 * The cast fails on nil, so this is used only while shapesData holds a table.
	 */
	private LuaTable shapesData() {
		return (LuaTable) widget.getTable(CanvasWidget.SHAPES_DATA);
	}

	@Test
	public void addShapesDrawsAndStoresThem() {
		View view = runtime.show(widget);

		runtime.call(ADD, widget, list(dashedLine()));

		assertEquals(2, shapesData().size());
		assertEquals(150, count(draw(view), 150, Color.BLUE));
	}

	@Test
	public void updateChangesKnownShapesAndIgnoresUnknownIds() {
		View view = runtime.show(widget);

		// The unknown id and the entry that is not a table are skipped without an error.
		runtime.call(UPDATE, widget, list(keyed("shapeid", "solid", "strokeColor", "#0000FF",
				"points", list(list("0", "100"), list("300", "100")), "lineStyle", 1.0,
				"lineStyleConfig", list("5px", "5px"), "thickness", "2px"),
				keyed("shapeid", "unknown", "strokeColor", "#00FF00"), "not a shape"));

		Bitmap drawn = draw(view);
		assertEquals(0, count(drawn, 50, Color.RED));
		// The line now lies on row 100 as 5px dashes, 150 of 300 pixels; with the 2px thickness,
		// row 102 stays clear.
		assertEquals(150, count(drawn, 100, Color.BLUE));
		assertEquals(0, count(drawn, 102, Color.BLUE));
		assertEquals("#0000FF", ((LuaTable) shapesData().list.get(0)).getTable("strokeColor"));
	}

	@Test
	public void removeShapesTakesThemOff() {
		widget.addShapes(list(dashedLine()));
		View view = runtime.show(widget);

		// Removing an id that is not present is no error; only the dashed line remains.
		runtime.call(REMOVE, widget, list("solid", "unknown"));

		Bitmap drawn = draw(view);
		assertEquals(0, count(drawn, 50, Color.RED));
		assertEquals(150, count(drawn, 150, Color.BLUE));
		assertEquals(1, shapesData().size());
	}

	@Test
	public void clearShapesLeavesNothing() {
		View view = runtime.show(widget);

		runtime.call(CLEAR, widget);

		assertEquals(0, count(draw(view), 50, Color.RED));
		// Clearing leaves shapesData nil, not an empty table.
		assertSame(LuaNil.nil, widget.getTable(CanvasWidget.SHAPES_DATA));
	}

	@Test
	public void wrongArgumentsAreRefused() {
		Object[][] wrong = {{}, {widget}, {"canvas", list()}, {widget, "shapes"}};
		for (String method : new String[] {ADD, UPDATE, REMOVE, CLEAR}) {
			for (Object[] args : wrong) {
				// For CLEAR, the widget alone is a valid call, so that case is skipped; == works
				// because the names are interned constants.
				if (method == CLEAR && args.length == 1 && args[0] == widget) {
					continue;
				}
				try {
					runtime.library.execute(method, args);
					fail("accepted " + args.length + " arguments");
				} catch (LuaError e) {
					// Calls with no arguments, no widget first, or no table second fail with code
					// 11001.
					assertEquals(11001, e.code);
				}
			}
		}
	}

	@Test
	public void dashedLineUpdatedToSolidDrawsSolid() {
		CanvasWidget dashed = canvas(list(dashedLine()));
		View view = runtime.show(dashed);

		runtime.call(UPDATE, dashed, list(keyed("shapeid", "dashed", "lineStyle", 0.0)));

		assertEquals(300, count(draw(view), 150, Color.BLUE));
	}

	@Test
	public void dashedLineWithOneIntervalTakesTheDefaultIntervals() {
		View view = runtime.show(widget);

		runtime.call(ADD, widget, list(line("short", "0", "150", "300", "150", "thickness", "4px",
				"lineStyle", 1.0, "lineStyleConfig", list("5px"))));

		assertEquals(150, count(draw(view), 150, Color.BLACK));
	}

	@Test
	public void shapeAddedWithoutShapesDataCanBeRemoved() {
		// canvas(null) stores no shapesData key, yet the add keeps the shape where remove finds
		// it.
		CanvasWidget empty = canvas(null);
		View view = runtime.show(empty);
		runtime.call(ADD, empty, list(solidLine()));

		runtime.call(REMOVE, empty, list("solid"));

		assertEquals(0, count(draw(view), 50, Color.RED));
	}
}
