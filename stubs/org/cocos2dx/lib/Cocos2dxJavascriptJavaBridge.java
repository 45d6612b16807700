/*
 * Stand-in for the game engine's script bridge (not rebuilt): there is no script engine here, so
 * a script handed to it is written to the log.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", "evalString: " + value);
        return 0;
    }
}
