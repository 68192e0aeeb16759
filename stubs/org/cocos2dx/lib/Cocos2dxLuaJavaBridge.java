package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the game engine's Lua bridge: the engine and its Lua VM aren't here, so each call
 * logs the handle, and the value, that the game's Lua would receive.
 */
public class Cocos2dxLuaJavaBridge {
    private static final String TAG = "Cocos2dxLuaJavaBridge";

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        // Only logs here; the real bridge runs the Lua function inside the engine.
        Log.i(TAG, "call " + luaFunctionId + " " + value);
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "release " + luaFunctionId);
    }
}
