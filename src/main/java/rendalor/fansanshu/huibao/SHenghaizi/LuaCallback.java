/*
 * Passes the object's JSON text to the Lua function the handle names, then frees that handle. For
 * example, handle 5 gives the log lines "call 5 {...}" and then "release 5".
 */
package rendalor.fansanshu.huibao.SHenghaizi;

import com.google.gson.JsonObject;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Hands a result to the game's Lua function as JSON text.
 */
public class LuaCallback {
    /**
     * The handle is released right after the call, since a handle is used at most once.
     */
    public static void callbackLuaFunc(int luaFunc, JsonObject props) {
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, props.toString());
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
    }
}
