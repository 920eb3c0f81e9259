// Stand-in for the app runtime's script error.
package com.solvavo.vm;

public class LuaError extends RuntimeException {

    public final int code;

    public LuaError(int code, String name, String message) {
        super(message);
        this.code = code;
    }

    public LuaError(String message, int code) {
        super(message);
        this.code = code;
    }
}
