package app.shapes;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

import org.robolectric.Robolectric;

import java.util.Arrays;

import shapes.KonyWidget;

/**
 * The runtime's part, for the tests and the example: its activity, the library called by the
 * names ShapeLuaLibrary computes, widgets made from tables, and their views shown and drawn.
 */
class CanvasRuntime {

	/**
	 * Each name is interned, so tests may compare these with ==; changing a mask or a code changes
	 * the name execute receives.
	 */
	static final String ADD = StringDecryptor.decryptTriple("",
			(char) (PrimaryKeyMask.value() ^ 0x5d60c68a),
			(char) (PrimaryKeyMask.value() ^ 0x5d60c629),
			(char) (SecondaryKeyMask.value() ^ 0x1311a352));
	static final String UPDATE = StringDecryptor.decryptTriple("",
			(char) (TertiaryKeyMask.value() ^ 0x4ef71d16),
			(char) (QuaternaryKeyMask.value() ^ 0x8ddd979f),
			(char) (TertiaryKeyMask.value() ^ 0x4ef71d93));
	static final String REMOVE = StringDecryptor.decryptTriple("",
			(char) (QuaternaryKeyMask.value() ^ 0x8ddd97ef),
			(char) (QuaternaryKeyMask.value() ^ 0x8ddd971a),
			(char) (SecondaryKeyMask.value() ^ 0x1311a354));
	static final String CLEAR = StringDecryptor.decryptTriple("",
			(char) (SecondaryKeyMask.value() ^ 0x1311a398),
			(char) (PrimaryKeyMask.value() ^ 0x5d60c6f4),
			(char) (QuaternaryKeyMask.value() ^ 0x8ddd97b8));

	/**
	 * setup takes the activity through onCreate, so KonyMain's context is set before any view is
	 * built.
	 */
	final KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
	final ShapeLuaLibrary library = new ShapeLuaLibrary();

	static LuaTable list(Object... items) {
		LuaTable table = new LuaTable();
		table.list.addAll(Arrays.asList(items));
		return table;
	}

	static LuaTable keyed(Object... pairs) {
		LuaTable table = new LuaTable();
		// Pairs are key then value; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < pairs.length; i += 2) {
			table.setTable(pairs[i], pairs[i + 1]);
		}
		return table;
	}

	/** A line shape from (x1, y1) to (x2, y2), with further key and value pairs. */
	static LuaTable line(String id, String x1, String y1, String x2, String y2, Object... pairs) {
		LuaTable shape = keyed(pairs);
		shape.setTable("shapeid", id);
		// Numbers are Doubles, as script numbers are; 1.0 and a missing type are refused.
		shape.setTable("shapeType", 0.0);
		shape.setTable("points", list(list(x1, y1), list(x2, y2)));
		return shape;
	}

	/** A red solid line, 4px thick, along y = 50 of the 300 by 200 canvas. */
	static LuaTable solidLine() {
		// The end at 300px is the right edge of the 300-wide canvas.
		return line("solid", "0", "50", "300px", "50", "strokeColor", "#FF0000", "thickness", "4px");
	}

	/** A blue dashed line, 4px thick, along y = 150, given in percent. */
	static LuaTable dashedLine() {
		// 75% of the height 200 gives y = 150; the bare "4" is taken as pixels.
		return line("dashed", "0%", "75%", "100%", "75%", "strokeColor", "#0000FF", "thickness", "4",
				"lineStyle", 1.0, "lineStyleConfig", list("10px", "10px"));
	}

	static CanvasWidget canvas(LuaTable shapesData, Object... pairs) {
		LuaTable base = keyed(pairs);
		base.setTable("id", "canvas");
		base.setTable(CanvasWidget.SHAPES_DATA, shapesData);
		return new CanvasWidget(base, null, null);
	}

	/** Puts the widget's view in the activity at the canvas's preferred size. */
	View show(LuaWidget widget) {
		View view = widget.getWidget();
		KonyWidget sized = (KonyWidget) view;
		// The cast fails for a view that does not implement KonyWidget.
		activity.setContentView(view, new ViewGroup.LayoutParams(
				(int) sized.getPreferredWidth(), (int) sized.getPreferredHeight()));
		// Runs the work posted to the main thread, so the view is ready when returned.
		idle();
		return view;
	}

	Object[] call(String method, Object... args) {
		Object[] result = library.execute(method, args);
		// Changes the library posts to the main thread are applied before the caller draws.
		idle();
		return result;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Bitmap draw(View view) {
		// A view that was never laid out has width or height 0, which createBitmap refuses.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** How many pixels of row y have the colour's red, green and blue, at any opacity. */
	static int count(Bitmap bitmap, int y, int color) {
		int found = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			int pixel = bitmap.getPixel(x, y);
			// Fully transparent pixels never count; for example 0x00FF0000 is not red here, while
			// 0x80FF0000 is.
			if (Color.alpha(pixel) > 0 && (pixel & 0xFFFFFF) == (color & 0xFFFFFF)) {
				found++;
			}
		}
		return found;
	}
}
