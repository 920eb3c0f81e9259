package app.shapes;

import static app.shapes.CanvasRuntime.*;

import android.graphics.Bitmap;
import android.view.View;

import com.solvavo.vm.LuaTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: does the runtime's part once. It creates a canvas with a solid and a dashed line,
 * shows it, calls the library's add, update, remove and clear in turn, and after each step saves
 * the view as target/canvas-N-step.png and prints the shape ids left in shapesData. Run with
 * {@code mvn -q test -Dtest=CanvasExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class CanvasExample {

	private final CanvasRuntime runtime = new CanvasRuntime();
	private CanvasWidget widget;
	private View view;
	private int step = 0;

	@Test
	public void run() throws IOException {
		// The skin is white, so only the lines stand out in the saved images.
		widget = canvas(list(solidLine(), dashedLine()), "skin", "#FFFFFF");
		view = runtime.show(widget);
		save("create");
		runtime.call(ADD, widget, list(line("added", "10%", "0", "90%", "100%", "strokeColor", "#00A000",
				"thickness", "3px")));
		save("add");
		// lineStyle 0.0 turns the dashed line solid and keeps its id.
		runtime.call(UPDATE, widget, list(keyed("shapeid", "dashed", "strokeColor", "#FF8000", "lineStyle", 0.0)));
		save("update");
		// Remove takes shape ids, not shape tables.
		runtime.call(REMOVE, widget, list("solid"));
		save("remove");
		runtime.call(CLEAR, widget);
		save("clear");
	}

	private void save(String name) throws IOException {
		// step is raised before use, so the files run canvas-1-create.png to canvas-5-clear.png.
		File file = new File("target", "canvas-" + ++step + "-" + name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			draw(view).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		List<Object> ids = new ArrayList<>();
		Object shapesData = widget.getTable(CanvasWidget.SHAPES_DATA);
		// After clear, shapesData is nil rather than a table, so the last line prints no ids.
		if (shapesData instanceof LuaTable) {
			for (Object shape : ((LuaTable) shapesData).list) {
				ids.add(((LuaTable) shape).getTable(CanvasWidget.KEY_SHAPE_ID));
			}
		}
		System.out.println(step + ". " + name + ": shapes " + ids + ", drawn in " + file);
	}
}
