// Stand-in for the plugin host's error logger.
package com.quicksdk.ex;

import android.util.Log;

public class ExUtils {
    public static void printThrowableInfo(Throwable throwable) {
        Log.e("com.quicksdk", "", throwable);
    }
}
