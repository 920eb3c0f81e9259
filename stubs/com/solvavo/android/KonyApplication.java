// Stand-in for the app runtime's application and its logger.
package com.solvavo.android;

import android.util.Log;

public class KonyApplication {

    private static final KonyApplication logger = new KonyApplication();

    public static KonyApplication getKonyLoggerInstance() {
        return logger;
    }

    /** The level is the runtime's own; every entry goes to android.util.Log. */
    public void log(int level, String tag, String message) {
        Log.i(tag, message);
    }
}
