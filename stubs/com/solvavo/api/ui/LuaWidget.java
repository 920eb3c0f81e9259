// Stand-in for the app runtime's widget base: a Lua table of properties that builds one view.
package com.solvavo.api.ui;

import android.view.View;

import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public abstract class LuaWidget extends LuaTable {

    public static final String ЕЕЕЕ0415ЕЕ = "id";
    public static final String Е0415ЕЕ0415ЕЕ = "skin";
    public static final String Е04150415Е0415ЕЕ = "isVisible";

    /** The view's states: not built, and built. */
    public static final int щщ0449щщщщ = 0;
    public static final int щ04490449щщщщ = 1;
    public int щщщ0449щщщ = щщ0449щщщщ;

    /** The view getWidget handed out, the parent widget, and a flag createClone reads. */
    public View щ0449щщ0449щщ;
    public LuaWidget щ04490449щ0449щ0449;
    public boolean щ04490449044904490449щ = false;

    public LuaWidget(LuaTable table, int type) {
        list.addAll(table.list);
        map.putAll(table.map);
    }

    public LuaWidget(int arraySize, int hashSize, float loadFactor, boolean widget) {
        list = new Vector(arraySize);
        map = new Hashtable(hashSize, loadFactor);
    }

    /** Takes the common properties from the layout and platform tables. */
    public void Ѣ04620462Ѣ04620462ѢѢ(LuaTable base, LuaTable layout, LuaTable psp) {
        for (LuaTable table : new LuaTable[] {layout, psp}) {
            if (table != null) {
                map.putAll(table.map);
            }
        }
    }

    /** Runs once the view is built; the stand-in has no common layout to apply. */
    public void ѢѢ0462Ѣ04620462Ѣ0462() {
    }

    public void њ045A045Aњњњњњ(View view) {
        view.setTag(getTable(ЕЕЕЕ0415ЕЕ));
    }

    /** A property set on a built widget. */
    public void Ѣ04620462ѢѢ0462Ѣ0462(Object key, Object value) {
        Ѩ046804680468Ѩ0468ѨѨ(key, value);
    }

    /** The common properties; the stand-in has none beyond what the table stores. */
    public void Ѩ046804680468Ѩ0468ѨѨ(Object propName, Object propVal) {
    }

    public void cleanup() {
        щ0449щщ0449щщ = null;
    }

    /** The steps of a clone: same parent, no view yet, and whether it sits in a parent. */
    public void ѹѹ0479ѹ04790479ѹ0479(LuaWidget source) {
        щ04490449щ0449щ0449 = source.щ04490449щ0449щ0449;
    }

    public void Ѣ046204620462Ѣ0462Ѣ0462() {
        щщщ0449щщщ = щщ0449щщщщ;
        щ0449щщ0449щщ = null;
    }

    public boolean ѢѢ0462ѢѢѢ0462Ѣ() {
        return щ04490449щ0449щ0449 != null;
    }

    /** The step for a clone inside a parent; the stand-in has no parent layout to join. */
    public void г04330433гг043304330433() {
    }

    public abstract View getWidget();

    public abstract void setWeight();

    public abstract LuaWidget getParent();

    public abstract int getWidth();

    public abstract Hashtable getProperties();

    public abstract Object getProperty(String propertyName);

    public abstract LuaWidget getChildWidget(String id);

    public abstract ArrayList<LuaWidget> getChildWidgets();

    public abstract String getType();

    public abstract String getID();

    public abstract void ѨѨѨѨ04680468ѨѨ(int value);

    public abstract void ѨѨѨ0468Ѩ0468ѨѨ(int value);

    public abstract void handleOrientationChange(int yaxis);

    public abstract void setVisibility(boolean visible);

    public abstract void setEnabled(boolean enabled);

    public abstract void setFontColor(Object[] propVals);

    public abstract void setFocus();

    public abstract LuaWidget createClone();
}
