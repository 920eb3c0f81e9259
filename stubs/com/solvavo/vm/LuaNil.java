// Stand-in for the app runtime's nil value.
package com.solvavo.vm;

public class LuaNil {

    public static final LuaNil nil = new LuaNil();
}
