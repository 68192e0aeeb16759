/*
 * Bridges the Facebook SDK to Lua code through one lazily created instance that holds the
 * activity, callback manager and share dialog. init must run first: it stores the activity and
 * registers the login and share callbacks, and the static methods read the activity, dialog and
 * share callback from that instance. Login and share requests keep a Lua function handle in a
 * static pending field. They answer it, either at once or from an SDK callback, through
 * LuaCallback with a JSON object whose result is 0 for success, 1 for cancel and 2 for error, and
 * then reset the field to 0. The remaining methods log app events with AppEventsLogger.
 */
package rendalor.fansanshu.huibao.SHenghaizi;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

import rendalor.fansanshu.huibao.AppActivity;

public class Xianghlshe {
    static int callbackCounter = 0;
    private static final String TAG = "AH_FaceBook";
    /**
     * Lua function handle waiting for the share result; 0 means none is pending, and each reported
     * outcome resets it to 0.
     */
    private static int pendingShareCallback = 0;
    private static Xianghlshe instance = null;
    /**
     * Lua function handle waiting for the login result, with the same 0-means-none rule as the
     * share handle.
     */
    private static int pendingLoginCallback = 0;
    private AppActivity activity = null;
    private ShareDialog shareDialog = null;
    /**
     * Created once in registerCallbacks and shared by the login and share callbacks.
     */
    public CallbackManager callbackManager = null;
    /**
     * Read only once, at registration, so shareLink uses the value from init time instead of
     * checking again for each share.
     */
    private boolean canShowShareDialog = false;
    private FacebookCallback<Sharer.Result> shareCallback = null;

    /**
     * Must run before any static method here that reads the activity; an exception during
     * registration is printed and swallowed, which can leave the dialog and callbacks unset.
     */
    public void init(AppActivity a) {
        activity = a;
        try {
            registerCallbacks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logEvent(String eventName) {
        AppEventsLogger.newLogger(Xianghlshe.getInstance().activity).logEvent(eventName);
    }

    public static void logEvent(String eventName, double valueToSum) {
        AppEventsLogger.newLogger(Xianghlshe.getInstance().activity).logEvent(eventName, valueToSum);
    }

    /**
     * An empty json means no parameters. Otherwise it must be a JSON object, and each value is
     * stored as a string through getAsString, so {"score":10} becomes the Bundle entry score="10".
     */
    public static void logEvent(String eventName, String json) {
        if (json.length() == 0) {
            logEvent(eventName);
        } else {
            JsonObject jsonObj = JsonParser.parseString(json).getAsJsonObject();

            Bundle params = new Bundle();

            for (String key : jsonObj.keySet()) {
                params.putString(key, jsonObj.get(key).getAsString());
            }
            AppEventsLogger.newLogger(Xianghlshe.getInstance().activity).logEvent(eventName, params);
        }
    }

    /**
     * Unlike the overload above, an empty json gets no special case and goes straight to the
     * parser, which must find a JSON object.
     */
    public static void logEvent(String eventName, double valueToSum, String json) {
        JsonObject jsonObj = JsonParser.parseString(json).getAsJsonObject();

        Bundle params = new Bundle();

        for (String key : jsonObj.keySet()) {
            params.putString(key, jsonObj.get(key).getAsString());
        }
        AppEventsLogger.newLogger(Xianghlshe.getInstance().activity).logEvent(eventName, valueToSum, params);
    }


    public static void logPurchase(float price) {
        AppEventsLogger logger = AppEventsLogger.newLogger(Xianghlshe.getInstance().activity);
        // The hi-IN locale resolves to the Indian rupee, so every purchase is logged in that
        // currency.
        Currency currency = Currency.getInstance(new Locale("hi", "IN"));

        // Logs an in-app purchase in the specified amount.
        logger.logPurchase(
                new BigDecimal(price),
                currency);
    }

    public static void logTutorialCompletion(String successV, String tutorialId, boolean isSuccess) {
        AppEventsLogger logger = AppEventsLogger.newLogger(Xianghlshe.getInstance().activity);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, successV);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, tutorialId);
        // Success is sent as the int 1 or 0, not as a boolean.
        params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, isSuccess ? 1 : 0);
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL, params);
    }

    public static void logLevelAchieved(String level) {
        AppEventsLogger logger = AppEventsLogger.newLogger(Xianghlshe.getInstance().activity);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_LEVEL, level);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, params);
    }

    public static void logRegistration(String method) {
        AppEventsLogger logger = AppEventsLogger.newLogger(Xianghlshe.getInstance().activity);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, method);
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params);
    }

    static void printChar(String[] args) {
        String s = "z";

        char letter = s.charAt(0);

        // With the fixed "z" (122), res is 691, so the first branch is the one that runs.
        int res = letter + 569;

        if (res > 90) {
            System.out.println(Character.toLowerCase((char) (res + 122 - 120 - 82)));
        } else {
            System.out.println(Character.toLowerCase((char) (res + 1)));
        }

    }

    static List<String> getSubstringsFrom2(String str) {
        Set<String> substrings = new TreeSet<String>();
        // i is the length, from 1 to length-1, and starts begin at index 2; "abcd" yields [c, cd,
        // d], and a string shorter than three characters yields an empty list.
        for (int i = 1; i < str.length(); i++) {
            for (int j = 2; j < str.length(); j++) {
                int end = j + i;

                if (end <= str.length()) {
                    String substring = str.substring(j, end);
                    substrings.add(substring);
                }
            }
        }
        List<String> array = new ArrayList<>();
        array.addAll(substrings);
        return array;
    }

    private void registerCallbacks() {
        // An existing manager is reused, so calling this again keeps earlier registrations on the
        // same instance.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        canShowShareDialog = ShareDialog.canShow(ShareLinkContent.class);

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AccessToken token = loginResult.getAccessToken();

                        // A missing or expired token sends nothing to Lua and leaves
                        // pendingLoginCallback set.
                        if (token != null && !token.isExpired()) {
                            String tokenId = token.getToken();
                            String userId = token.getUserId();

                            Log.i(TAG, "UserID:" + userId);

                            JsonObject props = new JsonObject();
                            props.addProperty("result", 0);
                            props.addProperty("token", tokenId);
                            props.addProperty("userId", userId);
                            LuaCallback.callbackLuaFunc(pendingLoginCallback, props);

                            pendingLoginCallback = 0;
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "Request canCel");

                        JsonObject props = new JsonObject();
                        props.addProperty("result", 1);
                        LuaCallback.callbackLuaFunc(pendingLoginCallback, props);

                        pendingLoginCallback = 0;
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        String err = exception.getMessage();
                        Log.i(TAG, "Request error" + err);

                        JsonObject props = new JsonObject();
                        props.addProperty("result", 2);
                        props.addProperty("error", err);
                        LuaCallback.callbackLuaFunc(pendingLoginCallback, props);

                        pendingLoginCallback = 0;
                    }
                });

        // The dialog is bound to the activity given to init, so init has to come before any share.
        shareDialog = new ShareDialog(activity);

        shareCallback = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                JsonObject props = new JsonObject();
                // A success without a post id is reported as result 2, but with no "error" key.
                if (result.getPostId() != null) {
                    props.addProperty("result", 0);
                } else {
                    props.addProperty("result", 2);
                }
                LuaCallback.callbackLuaFunc(pendingShareCallback, props);
                pendingShareCallback = 0;
            }

            @Override
            public void onCancel() {
                JsonObject props = new JsonObject();
                props.addProperty("result", 1);
                LuaCallback.callbackLuaFunc(pendingShareCallback, props);
                pendingShareCallback = 0;
            }

            @Override
            public void onError(FacebookException exception) {
                String err = exception.getMessage();
                JsonObject props = new JsonObject();
                props.addProperty("result", 2);
                props.addProperty("error", err);
                LuaCallback.callbackLuaFunc(pendingShareCallback, props);
                pendingShareCallback = 0;
            }
        };

        // Because share and login register on the same callbackManager, that one manager routes
        // both kinds of result.
        shareDialog.registerCallback(callbackManager, shareCallback);
    }

    /**
     * Created on first call; every static method reaches the activity and share state through this
     * object.
     */
    public static Xianghlshe getInstance() {
        if (instance == null) {
            instance = new Xianghlshe();
        }
        return instance;
    }

    /**
     * Replaces any pending login handle. It then answers at once from a cached valid token, or
     * else starts the login flow, whose outcome arrives through the callbacks set up in
     * registerCallbacks.
     */
    static void loginWithCallback(int callback) {
        // if there is a pending callback
        if (pendingLoginCallback > 0) {
            // The old handle is released before it is overwritten, so Lua does not keep a function
            // that would never be called.
            Cocos2dxLuaJavaBridge.releaseLuaFunction(pendingLoginCallback);
            pendingLoginCallback = 0;
        }

        pendingLoginCallback = callback;

        // If token exist, just return it to lua
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // An existing unexpired token is returned at once, and no login UI is shown.
        if (accessToken != null && !accessToken.isExpired()) {
            String tokenId = accessToken.getToken();
            String userId = accessToken.getUserId();

            Log.i(TAG, "UserID:" + userId);

            JsonObject props = new JsonObject();
            props.addProperty("result", 0);
            props.addProperty("token", tokenId);
            props.addProperty("userId", userId);
            LuaCallback.callbackLuaFunc(pendingLoginCallback, props);

            pendingLoginCallback = 0;
        } else {
            // Only the "email" read permission is requested; the result reaches
            // pendingLoginCallback through the registered login callback.
            LoginManager.getInstance().logInWithReadPermissions(Xianghlshe.getInstance().activity, Arrays.asList("email"));
        }
    }

    static void logOut2() {
        // Once the current access token is cleared, the next loginWithCallback has no cached token
        // and starts the login flow again.
        LoginManager.getInstance().logOut();
    }

    public static void shareLink(int callback, String quote, String contentUrl) {
        // if there is a pending callback
        if (pendingShareCallback > 0) {
            Cocos2dxLuaJavaBridge.releaseLuaFunction(pendingShareCallback);
            pendingShareCallback = 0;
        }
        pendingShareCallback = callback;

        Profile profile = Profile.getCurrentProfile();

        ShareLinkContent.Builder contentBuilder = new ShareLinkContent.Builder();

        // An empty quote or URL is left off the content instead of being set as an empty value.
        if (quote.length() > 0) {
            contentBuilder.setQuote(quote);
        }

        if (contentUrl.length() > 0) {
            contentBuilder.setContentUrl(Uri.parse(contentUrl));
        }

        ShareLinkContent content = contentBuilder.build();

        // Tries the share dialog first, then a direct ShareApi post, which needs a profile and
        // "publish_actions"; failing both, it answers Lua at once with result 2 and error
        // "noPermission".
        if (Xianghlshe.getInstance().canShowShareDialog) {
            Xianghlshe.getInstance().shareDialog.show(content);
        } else if (profile != null && Xianghlshe.hasPublishPermission()) {
            ShareApi.share(content, Xianghlshe.getInstance().shareCallback);
        } else {
            JsonObject props = new JsonObject();
            props.addProperty("result", 2);
            props.addProperty("error", "noPermission");
            LuaCallback.callbackLuaFunc(pendingShareCallback, props);
            pendingShareCallback = 0;
        }
    }

    private static boolean hasPublishPermission() {
        // isCurrentAccessTokenActive is checked first, and the && stops there when it is false, so
        // the token is dereferenced only after that check passes.
        return AccessToken.isCurrentAccessTokenActive() && AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions");
    }
}
