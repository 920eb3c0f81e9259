// Stand-in for the app runtime's Lua table: an array part and a keyed part.
package com.solvavo.vm;

import java.util.Hashtable;
import java.util.Vector;

public class LuaTable {

    public Vector list = new Vector();
    public Hashtable map = new Hashtable();

    public LuaTable() {
    }

    public Object getTable(Object key) {
        Object value = map.get(key);
        return value == null ? LuaNil.nil : value;
    }

    public void setTable(Object key, Object value) {
        if (value == null || value == LuaNil.nil) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    public int size() {
        return list.size();
    }
}
