// Stand-in for the app runtime's library interface: how the runtime holds a script library.
package com.solvavo.libintf;

public abstract class JSLibrary {

    public abstract String getNameSpace();

    public abstract Object[] execute(String methodName, Object[] args);
}
