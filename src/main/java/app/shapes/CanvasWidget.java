/*
 * Wraps a native canvas view as a scripted widget that draws line shapes described by Lua tables.
 * Properties live in the widget's table through setTable, and the view is built lazily on the
 * first getWidget call, which reads visibility, skin and shapesData back from that table. Shapes
 * are parsed from the shapesData list into shapesById and shapeTablesById, both keyed by shapeid.
 * addShapes, refreshCanvas, removeShapes and clearShapes edit those maps and then post a
 * main-thread task that hands shapesById to the canvas and requests layout. They post it only
 * while щщщ0449щщщ equals щ04490449щщщщ, which initWidget sets and cleanup resets.
 */
package app.shapes;

import android.graphics.Color;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.ui.canvas.KonyCanvas;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Vector;

public class CanvasWidget extends LuaWidget {

    /**
     * Stays null until initWidget runs and is set back to null by cleanup, so code that touches it
     * first checks that щщщ0449щщщ equals щ04490449щщщщ.
     */
    private KonyCanvas canvas = null;
    private static final String CANVAS_TYPE = "LuaCanvas";

    public static final String SHAPES_DATA = "shapesData";
    public static final String MSG_INVALID_SHAPES_DATA = "Invalid shapesData";
    public static final String MSG_MISSING_SHAPE_ID =
            "shapesData does not have mandatory value shapeid";
    public static final String MSG_MISSING_SHAPE_TYPE =
            "shapesData does not have mandatory value shapeType";
    public static final String MSG_MISSING_POINTS =
            "shapesData does not have mandatory value points for shapeType line";
    public static final String MSG_DUPLICATE_SHAPE_ID =
            "shapesData has duplicate shape identifier ";

    public static final String KEY_SHAPE_ID = "shapeid";
    public static final String KEY_SHAPE_TYPE = "shapeType";
    public static final String KEY_STROKE_COLOR = "strokeColor";
    public static final String KEY_LINE_STYLE = "lineStyle";
    public static final String KEY_LINE_STYLE_CONFIG = "lineStyleConfig";
    public static final String KEY_THICKNESS = "thickness";
    public static final String KEY_POINTS = "points";

    /**
     * Iteration follows insertion order, so a shape that is removed and later added again moves to
     * the end of what the canvas receives.
     */
    private LinkedHashMap<String, Shape> shapesById = new LinkedHashMap<String, Shape>();
    /**
     * Holds the source table each shape was parsed from, under the same keys as shapesById.
     * refreshCanvas writes accepted changes into it, and removeShapes uses it to find the entry to
     * drop from the shapesData list.
     */
    private HashMap<String, LuaTable> shapeTablesById = new HashMap<String, LuaTable>();

    public CanvasWidget(LuaTable table) {
        super(table, WidgetTypes.getCanvasType());
    }

    /**
     * base must not be null: the size sum tolerates null tables, but the lines after it read from
     * base without a check.
     */
    public CanvasWidget(LuaTable base, LuaTable layout, LuaTable pspTable) {
        // The second argument is the total entry count of the three tables, with 0 for a null
        // table; for example 3 + 2 + 0 gives 5.
        super(0,
                (base != null ? base.map.size() : 0) +
                        (layout != null ? layout.map.size() : 0) +
                        (pspTable != null ? pspTable.map.size() : 0),
                1f, true);

        // Copies the key that getID and toString read, before the Ѣ04620462Ѣ04620462ѢѢ call and
        // the optional keys below.
        super.setTable(ЕЕЕЕ0415ЕЕ, base.getTable(ЕЕЕЕ0415ЕЕ));

        super.Ѣ04620462Ѣ04620462ѢѢ(base, layout, pspTable);

        // Values equal to LuaNil.nil are not copied, so those keys stay unset instead of holding
        // nil.
        Object obj = base.getTable(Е0415ЕЕ0415ЕЕ);
        if (obj != LuaNil.nil) {
            super.setTable(Е0415ЕЕ0415ЕЕ, obj);
        }

        obj = base.getTable(Е04150415Е0415ЕЕ);
        if (obj != LuaNil.nil) {
            super.setTable(Е04150415Е0415ЕЕ, obj);
        }

        obj = base.getTable(SHAPES_DATA);
        if (obj != LuaNil.nil) {
            super.setTable(SHAPES_DATA, obj);
        }
    }

    /**
     * The canvas has to exist before updateShapes, because updateShapes hands the parsed map to
     * it. The state field is set only after shapes are parsed, so an exception from parsing leaves
     * it unset.
     */
    private void initWidget() {
        canvas = new KonyCanvas(KonyMain.getActContext());

        Object visibleObj = super.getTable(Е04150415Е0415ЕЕ);
        if(visibleObj != LuaNil.nil) {
            // A value that does not convert gives null, and the canvas keeps its default
            // visibility.
            Boolean visible =
                    (Boolean)CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(visibleObj, 0);

            if(visible != null) {
                canvas.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
            }
        }

        Object skinObj = super.getTable(Е0415ЕЕ0415ЕЕ);
        if (skinObj != LuaNil.nil) {
            Skin skin = SkinFactory.create(skinObj);
            canvas.setSkin(skin);
        }

        // Only a LuaTable is parsed, because updateShapes casts its argument to LuaTable.
        Object shapesData = super.getTable(SHAPES_DATA);
        if (shapesData instanceof LuaTable) {
            updateShapes(shapesData);
        }

        // From this point on, setVisibility, setTable and the shape-editing methods forward their
        // changes to the canvas.
        щщщ0449щщщ = щ04490449щщщщ;

        ѢѢ0462Ѣ04620462Ѣ0462();

        if (KonyMain.enableViewID) {
            њ045A045Aњњњњњ(canvas);
        }
    }

    /**
     * The view is cached in щ0449щщ0449щщ. initWidget runs only when that cache is null and the
     * state equals щщ0449щщщщ; in any other state the current canvas is cached as it is.
     */
    @Override
    public View getWidget() {
        if(щ0449щщ0449щщ != null) {
            return щ0449щщ0449щщ;
        }

        if(щщщ0449щщщ == щщ0449щщщщ) {
            initWidget();
        }
        щ0449щщ0449щщ = canvas;
        return щ0449щщ0449щщ;

    }

    @Override
    public void setWeight() {

    }

    @Override
    public LuaWidget getParent() {
        return щ04490449щ0449щ0449;
    }

    /**
     * Reports the parent's width, not the canvas's own width.
     */
    @Override
    public int getWidth() {
        return щ04490449щ0449щ0449.getWidth();
    }

    /**
     * Returns a new empty table on every call; actual values are read through getProperty, which
     * reads the widget table.
     */
    @Override
    public Hashtable getProperties() {
        return new Hashtable();
    }

    @Override
    public Object getProperty(String propertyName) {
        return super.getTable(propertyName);
    }

    @Override
    public LuaWidget getChildWidget(String id) {
        return null;
    }

    /**
     * Returns null rather than an empty list, so callers need a null check.
     */
    @Override
    public ArrayList<LuaWidget> getChildWidgets() {
        return null;
    }

    @Override
    public String getType() {
        return CANVAS_TYPE;
    }

    @Override
    public String getID() {
        return super.getTable(ЕЕЕЕ0415ЕЕ).toString();
    }

    @Override
    public void ѨѨѨѨ04680468ѨѨ(int value) {

    }

    @Override
    public void ѨѨѨ0468Ѩ0468ѨѨ(int value) {

    }

    @Override
    public void handleOrientationChange(int yaxis) {

    }

    /**
     * The value is always stored, so a view built later picks it up in initWidget; the live view
     * changes only when it is already built.
     */
    @Override
    public void setVisibility(boolean visible) {
        super.setTable(Е04150415Е0415ЕЕ, new Boolean(visible));

        if (щщщ0449щщщ == щ04490449щщщщ) {
            canvas.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void setFontColor(Object[] propVals) {

    }

    @Override
    public void setFocus() {

    }

    public String toString() {
        return CANVAS_TYPE + ": " + getTable(ЕЕЕЕ0415ЕЕ);
    }


    /**
     * Replaces the whole shape set. The maps are cleared first, and the finally hands shapesById
     * to the canvas even when parsing throws. parseShapes rolls back only what it added, so after
     * a failure the canvas receives an empty map and the exception still propagates.
     */
    private void updateShapes(Object obj) {
        shapesById.clear();
        shapeTablesById.clear();
        try {
            parseShapes((LuaTable)obj);
        } finally {
            canvas.setShapes(shapesById);
        }
    }

    /**
     * Parses before touching the saved list, so a parse error leaves shapesData unchanged and
     * posts no task. Entries are appended to the saved list even when they are not tables, which
     * parseShapes skips. An id that already exists from an earlier call fails with error 6002.
     */
    public void addShapes(LuaTable shapesData){
        parseShapes(shapesData);

        Object savedShapes = super.getTable(SHAPES_DATA);
        if(savedShapes instanceof LuaTable) {
            ((LuaTable)savedShapes).list.addAll(shapesData.list);
        }

        if(щщщ0449щщщ == щ04490449щщщщ) {
            // The state is checked again inside the task because cleanup may run before the main
            // thread executes it.
            class AddShapesTask implements Runnable
            {
                @Override
                public void run() {
                    if(щщщ0449щщщ == щ04490449щщщщ) {
                        canvas.setShapes(shapesById);
                        canvas.requestLayout();
                    }
                }
            }
            KonyMain.runOnMainThread(new AddShapesTask());
        }
    }

    /**
     * Either all shapes in one call are added or none are. Each shape goes into the maps as soon
     * as it parses, so a later duplicate in the same list is caught by parseShape's containsKey.
     * For example, the list [A, B, A] adds A and B, the third entry throws 6002, and A and B are
     * removed before the error is rethrown. Shapes from earlier calls stay, because addedNames is
     * local to this call.
     */
    public void parseShapes(LuaTable shapesData) {
        int size = shapesData.list.size();
        if (size > 0) {
            Vector<String> addedNames = new Vector<String>();
            for (int i=0; i<size; i++) {
                Object shapeObj = shapesData.list.elementAt(i);
                if (shapeObj instanceof LuaTable) {
                    LuaTable shapeTable = (LuaTable)shapeObj;
                    Shape s = null;
                    try{
                        s = parseShape(shapeTable);
                        addedNames.add(s.getName());
                    }catch(Exception e){
                        for(String keyname:addedNames) {
                            shapesById.remove(keyname);
                            shapeTablesById.remove(keyname);
                        }
                        throw e;
                    }
                    if (s != null) {
                        shapesById.put(s.getName(), s);
                        shapeTablesById.put(s.getName(), shapeTable);
                    }
                }
            }
        }
    }

    /**
     * The conversion argument 2 gives a String and 1 gives a Double, as the casts show. Error 6001
     * marks a missing or invalid value and 6002 a duplicate id. The duplicate check runs against
     * all current shapes, not only those in this call.
     */
    private Shape parseShape(LuaTable shapeTable) {
        // shapeid is mandatory
        String shapeId;
        Object shapeIdObj = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(shapeTable.getTable(KEY_SHAPE_ID),
                2);

        if (shapeIdObj == null ||
                (shapeId = (String)shapeIdObj).isEmpty()) {
            throw new LuaError(6001, MSG_INVALID_SHAPES_DATA, MSG_MISSING_SHAPE_ID);
        }

        if(shapesById.containsKey(shapeId)) {
            throw new LuaError(6002, MSG_INVALID_SHAPES_DATA, MSG_DUPLICATE_SHAPE_ID + shapeId);
        }

        // shapeType is mandatory
        Object shapeTypeObj = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(shapeTable.getTable(KEY_SHAPE_TYPE),
                1);

        int shapeType;
        // The value is truncated by intValue before the ShapeUtil.isZero test, so 0.7 becomes 0. A
        // value that does not convert gets the same error as a missing one.
        if (shapeTypeObj == null ||
                !ShapeUtil.isZero(shapeType = ((Double)shapeTypeObj).intValue())) {
            throw new LuaError(6001, MSG_INVALID_SHAPES_DATA, MSG_MISSING_SHAPE_TYPE);
        }
        switch (shapeType) {
            // Only type 0 builds a shape. Its name is set only after its attributes are accepted,
            // and if the points are missing or invalid, parsing fails with 6001.
            case 0:
                DashedLineShape s = new DashedLineShape();
                if(parseShapeAttributes(shapeTable,s)){
                    s.setName(shapeId);
                    return s;
                }
                //If parseShapeAttributes returns false then points attribute is missing.
                throw new LuaError(6001, MSG_INVALID_SHAPES_DATA, MSG_MISSING_POINTS);
            default:
                // Other shape types not supported for now
                break;
        }
        return null;
    }

    /**
     * Points are the only required attribute. The other parsers return false for invalid values as
     * well as for missing ones, so a bad color, style, config or thickness silently falls back to
     * its default here. Passing null as the third argument records nothing.
     */
    public boolean parseShapeAttributes(LuaTable shapeTable,DashedLineShape s){
        if(!parsePoints(shapeTable,s,null))
            return false;
        if(!parseStrokeColor(shapeTable,s,null))
            s.setColor(Color.BLACK);
        // The default style is used only when lineStyle is missing or is neither solid nor dashed.
        // Default intervals of "1px", "1px" apply only to a dashed line without a valid config.
        if(!parseLineStyle(shapeTable,s,null))
            s.setStyle(Shape.DEFAULT_STYLE);
        else if(s.getStyle() == DashedLineShape.STYLE_DASHED){
            if(!parseLineStyleConfig(shapeTable,s,null)){
                LuaTable lst = new LuaTable();
                lst.list.add("1px");
                lst.list.add("1px");
                s.setIntervals(lst);
            }
        }
        if(!parseThickness(shapeTable,s,null))
            s.setStrokeWidth("1px");
        return true;
    }//parseShapeAttributes()

    /**
     * A thickness is accepted only when it converts to a string that matches Shape.SIZE_FORMAT,
     * and only an accepted value is recorded in changedShapeProperties.
     */
    private boolean parseThickness(LuaTable shapeTable, DashedLineShape s , LuaTable changedShapeProperties){
        boolean thicknessSet = false;
        String thickness = (String)CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(shapeTable.getTable(KEY_THICKNESS),
                2);
        if (thickness != null) {
            if (CommonUtil.ѡ0461ѡ0461ѡ0461ѡѡ(thickness, Shape.SIZE_FORMAT)) {
                thicknessSet = true;
                s.setStrokeWidth(thickness);
                if (changedShapeProperties != null) {
                    changedShapeProperties.setTable(KEY_THICKNESS, thickness);
                }
            }
        }
        return thicknessSet;
    }

    /**
     * Intervals are taken only when there are at least two and every entry that converts to a
     * string matches the size format; otherwise they count as not set.
     * When the table is replaced, the whole table is stored, not a copy.
     */
    private boolean parseLineStyleConfig(LuaTable shapeTable,
                                         DashedLineShape s,
                                         LuaTable changedShapeProperties) {
        // Starts as true, so an entry that converts to null is skipped rather than rejected; only
        // a string that fails the format check rejects the whole config.
        boolean lineStyleConfigSet = true;

        Object obj = shapeTable.getTable(KEY_LINE_STYLE_CONFIG);
        if (obj instanceof LuaTable) {
            LuaTable lst = (LuaTable)obj;
            if (lst.size() >= 2) {
                Enumeration it = lst.list.elements();
                while(it.hasMoreElements()) {
                    String intervalStr = (String)CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(it.nextElement(),
                            2);
                    if(intervalStr != null &&
                            !CommonUtil.ѡ0461ѡ0461ѡ0461ѡѡ(intervalStr, Shape.SIZE_FORMAT)) {
                        lineStyleConfigSet = false;
                        break;

                    }
                }

                if(lineStyleConfigSet) {
                    s.setIntervals(lst);

                    if (changedShapeProperties != null ) {
                        changedShapeProperties.setTable(KEY_LINE_STYLE_CONFIG, obj);
                    }
                }
            } else {
                lineStyleConfigSet = false;
            }
        } else {
            lineStyleConfigSet = false;
        }

        return lineStyleConfigSet;
    }

    /**
     * Only an integer part equal to STYLE_SOLID or STYLE_DASHED is applied. Any other value leaves
     * the shape's style unchanged and returns false. When accepted, the converted Double is what
     * gets recorded.
     */
    private boolean parseLineStyle
        (LuaTable shapeTable, DashedLineShape s, LuaTable changedShapeProperties) {
        boolean lineStyleSet = true;
        Object obj = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(shapeTable.getTable(KEY_LINE_STYLE),
                1);
        if (obj != null) {
            int lineStyle = ((Double)obj).intValue();
            if(lineStyle == DashedLineShape.STYLE_SOLID) {
                s.setStyle(DashedLineShape.STYLE_SOLID);
            } else if (lineStyle == DashedLineShape.STYLE_DASHED) {
                s.setStyle(DashedLineShape.STYLE_DASHED);
             } else {
                lineStyleSet = false;
            }
        } else {
            lineStyleSet = false;
        }

        if (lineStyleSet && changedShapeProperties != null) {
            changedShapeProperties.setTable(KEY_LINE_STYLE, obj);
        }

        return lineStyleSet;
    }

    /**
     * Only String values are tried. A value that ColorParser rejects is swallowed and reported as
     * not set, and the shape keeps its current color.
     */
    private boolean parseStrokeColor (LuaTable shapeTable, Shape s, LuaTable changedShapeProperties) {
        boolean strokeColorSet = false;
        Object obj = shapeTable.getTable(KEY_STROKE_COLOR);
        if (obj instanceof String) {
            try {
                int color = ColorParser.parse(obj);
                s.setColor(color);
                strokeColorSet = true;
                if (changedShapeProperties != null) {
                    changedShapeProperties.setTable(KEY_STROKE_COLOR, obj);
                }
            } catch (Exception e) {
                strokeColorSet = false;
            }
        }

        return strokeColorSet;
    }

    /**
     * Requires exactly two entries, each a valid point. The loop stops at the first invalid one,
     * so pointsSet holds the result of the last point checked. An empty or non-table value leaves
     * it false and changes nothing on the shape.
     */
    private boolean parsePoints (LuaTable shapeTable, DashedLineShape s, LuaTable changedShapeProperties) {
        boolean pointsSet = false;
        LuaTable lt = null;
        Object obj = shapeTable.getTable(KEY_POINTS);
        if (obj instanceof LuaTable) {
            lt = (LuaTable)obj;
            if (lt.size() == 2) {
                // if there are two elements, then make sure they are table type
                // and they have two values

                Enumeration it = lt.list.elements();
                while (it.hasMoreElements()) {
                    pointsSet = isValidPoint(it.nextElement());
                    if(!pointsSet){
                        break;
                    }
                }
            }
        }

        if (pointsSet) {
            if (changedShapeProperties != null) {
                changedShapeProperties.setTable(KEY_POINTS, obj);
            }
            s.setCoordinates(lt);
        }

        return pointsSet;
    }

    /**
     * Both coordinates must be present, convert to strings and match
     * CommonUtil.ВВВ04120412В04120412; a point with any other number of entries is invalid.
     */
    private boolean isValidPoint(Object obj) {
        boolean valid = false;
        if (obj instanceof LuaTable) {
            LuaTable t = (LuaTable)obj;
            if (t.list.size() == 2) {
                String pointX =
                        (String)CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(t.list.elementAt(0), 2);
                String pointY =
                        (String)CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(t.list.elementAt(1), 2);
                if (pointX != null && pointY != null &&
                        CommonUtil.ѡ0461ѡ0461ѡ0461ѡѡ
                                (pointX, CommonUtil.ВВВ04120412В04120412) &&
                        CommonUtil.ѡ0461ѡ0461ѡ0461ѡѡ
                                (pointY, CommonUtil.ВВВ04120412В04120412)) {
                    valid = true;
                }
            }
        }

        return valid;
    }

    /**
     * Unlike parseShapes, this never rejects input. Non-table entries, empty or unknown ids, and
     * invalid values are skipped, and only valid values are applied and written into the saved
     * table. A single redraw is posted after the whole list, and only if at least one shape
     * changed.
     */
    public void refreshCanvas(LuaTable shapeChangesTable) {
        boolean save2table = false;
        int size = shapeChangesTable.list.size();
        if (size > 0) {
            for (int i=0; i<size; i++) {
                Object changesObj = shapeChangesTable.list.elementAt(i);
                if (changesObj instanceof LuaTable) {
                    LuaTable changesTable = (LuaTable)changesObj;
                    String shapeId =
                            (String)CommonUtil.ѡ0461ѡѡ0461ѡѡѡ
                                    (changesTable.getTable(KEY_SHAPE_ID), 2);
                    if (shapeId != null && !shapeId.isEmpty()) {
                        Shape s = shapesById.get(shapeId);
                        if (s != null) {
                            LuaTable savedShapeTable = shapeTablesById.get(shapeId);

                            // first check the shape type
                            Object shapeTypeObj =
                                    CommonUtil.ѡ0461ѡѡ0461ѡѡѡ
                                            (changesTable.getTable(KEY_SHAPE_TYPE), 1);
                            // A shapeType given in the changes must match the shape's order; for
                            // example, a change carrying shapeType 1 for a type-0 shape is ignored
                            // entirely. Only order 0 is parsed, which makes the DashedLineShape
                            // cast hold.
                            if (shapeTypeObj == null ||
                                    ((Double)shapeTypeObj).intValue() == s.getOrder()) {
                                // Until we decide to handle other shape types,
                                // assume any other shape type as unchanged
                                if (s.getOrder() == 0 && parseShapeProperties(changesTable, (DashedLineShape)s,
                                        savedShapeTable)) {
                                    save2table = true;
                                }
                            }
                        }
                    }
                }
            }

            if (save2table && щщщ0449щщщ == щ04490449щщщщ) {
                class UpdateShapesTask implements Runnable
                {
                    @Override
                    public void run() {
                        if(щщщ0449щщщ == щ04490449щщщщ) {
                            canvas.setShapes(shapesById);
                            canvas.requestLayout();
                        }
                    }
                }
                KonyMain.runOnMainThread(new UpdateShapesTask());
            }
        }
    }

    /**
     * Every parser runs, so each valid key is applied even when an earlier one failed, and the
     * result is true if any of them applied.
     */
    private boolean parseShapeProperties(LuaTable source,
                                         DashedLineShape target,
                                         LuaTable changedShapeProperties) {
        boolean pointsSet = parsePoints(source, target, changedShapeProperties);
        boolean strokeColorSet = parseStrokeColor(source, target, changedShapeProperties);
        boolean lineStyleSet = parseLineStyle(source, target, changedShapeProperties);

        boolean lineStyleConfigSet = false;
        // This tests the shape's current style, so a change that carries only lineStyleConfig
        // still applies to a line that is already dashed. Filling in the default intervals does
        // not by itself make the result true.
        if (target.getStyle() == DashedLineShape.STYLE_DASHED) {
            lineStyleConfigSet = parseLineStyleConfig(source, target, changedShapeProperties);
            if (!lineStyleConfigSet && target.getIntervals() == null) {
                LuaTable lst = new LuaTable();
                lst.list.add("1px");
                lst.list.add("1px");
                target.setIntervals(lst);
                if (changedShapeProperties != null) {
                    changedShapeProperties.setTable(KEY_LINE_STYLE_CONFIG, lst);
                }
            }
        }
        boolean thicknessSet = parseThickness(source, target, changedShapeProperties);

        return (pointsSet || strokeColorSet || lineStyleSet || lineStyleConfigSet||thicknessSet);
    }

    /**
     * Posts one redraw after the whole list, and only if at least one id was actually removed.
     */
    public void removeShapes(LuaTable shapesIds) {
        int size = shapesIds.list.size();
        boolean save2table = false;
        if (size > 0) {
            for (int i=0; i<size; i++) {
                Object keyObj = shapesIds.list.elementAt(i);
                // The id is used directly as the map key; ids that are unknown are ignored. The
                // matching saved table is removed from the shapesData list, when there is one.
                if(shapesById.remove(keyObj) != null){
                    Object shapeTable = shapeTablesById.remove(keyObj);
                    Object table = super.getTable(SHAPES_DATA);
                    if(table instanceof LuaTable) {
                        ((LuaTable)table).list.remove(shapeTable);
                    }
                    save2table = true;
                }
            }
            if(save2table && щщщ0449щщщ == щ04490449щщщщ) {
                class RemoveShapesTask implements Runnable
                {
                    @Override
                    public void run() {
                        if(щщщ0449щщщ == щ04490449щщщщ) {
                            canvas.setShapes(shapesById);
                            canvas.requestLayout();
                        }
                    }
                }
                KonyMain.runOnMainThread(new RemoveShapesTask());
            }
        }
    }

    /**
     * Uses super.setTable, so this class's setTable override and its Ѣ04620462ѢѢ0462Ѣ0462 call are
     * bypassed. The maps are cleared even before the view exists; the redraw is posted only once
     * it does.
     */
    public void  clearShapes() {
        super.setTable(SHAPES_DATA, null);

        shapesById.clear();
        shapeTablesById.clear();
        if(щщщ0449щщщ == щ04490449щщщщ) {
            class ClearShapesTask implements Runnable
            {
                @Override
                public void run() {
                    if(щщщ0449щщщ == щ04490449щщщщ) {
                        canvas.setShapes(shapesById);
                        canvas.requestLayout();
                    }
                }
            }
            KonyMain.runOnMainThread(new ClearShapesTask());
        }
    }

    /**
     * Resetting the state makes tasks that are still queued skip the canvas, and makes later
     * property changes return early. This happens before super.cleanup runs.
     */
    @Override
    public void cleanup() {
        if (canvas != null) {
            canvas.cleanup();
            canvas = null;
        }
        shapesById.clear();
        shapeTablesById.clear();
        щщщ0449щщщ = щщ0449щщщщ;
        super.cleanup();
    }

    /**
     * The value is always stored first; only once the view is built are the same key and value
     * also forwarded to Ѣ04620462ѢѢ0462Ѣ0462.
     */
    @Override
    public void setTable(Object key, Object value) {
        super.setTable(key, value);
        if (щщщ0449щщщ == щ04490449щщщщ) {
            Ѣ04620462ѢѢ0462Ѣ0462(key, value);
        }
    }

    @Override
    public void Ѩ046804680468Ѩ0468ѨѨ(Object propName, Object propVal) {
        if (щщщ0449щщщ == щщ0449щщщщ) {
            return;
        }

        // intern lets the identity comparisons below match the String constants; SHAPES_DATA is a
        // string literal and so is interned.
        String prop = ((String)propName).intern();

        if (prop == Е04150415Е0415ЕЕ) { // visible
            Object visibleObj  = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(propVal, 0);

            if(visibleObj != null) {
                canvas.setVisibility(((Boolean)visibleObj).booleanValue() ?
                        View.VISIBLE:View.INVISIBLE);
            }
        } else if (prop == Е0415ЕЕ0415ЕЕ) { // skin
            // A null or nil value removes the skin from the canvas.
            if (propVal == null || propVal == LuaNil.nil) {
                canvas.setSkin(null);
            } else {
                Skin skin = SkinFactory.create(propVal);
                canvas.setSkin(skin);
            }
        } else if (prop == SHAPES_DATA) {
            // Any value that is not a table, nil included, clears all shapes and the stored
            // shapesData. If parsing throws, updateShapes has already given the canvas an empty
            // map, and requestLayout is skipped.
            if (propVal instanceof LuaTable) {
                updateShapes(propVal);
                canvas.requestLayout();
            } else {
                clearShapes();
            }
        } else {
            super.Ѩ046804680468Ѩ0468ѨѨ(prop, propVal);
        }
    }

    @Override
    public LuaWidget createClone() {
        CanvasWidget clone = new CanvasWidget(this);
        clone.ѹѹ0479ѹ04790479ѹ0479(this);
        clone.Ѣ046204620462Ѣ0462Ѣ0462();

        // Visibility is reapplied through setVisibility, which stores it in the clone's table and
        // updates the clone's canvas only if that view is already built.
        Object visibleObj = CommonUtil.ѡ0461ѡѡ0461ѡѡѡ(super.getTable(Е04150415Е0415ЕЕ),
                0);
        if(visibleObj != null) {
            clone.setVisibility(((Boolean)visibleObj).booleanValue());
        }

        if(!щ04490449044904490449щ && ѢѢ0462ѢѢѢ0462Ѣ()) {
            clone.г04330433гг043304330433();
        }

        return clone;
    }
}
