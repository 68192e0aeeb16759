package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the AppsFlyer SDK (an attribution service that can't be reached here). It keeps
 * what it knows of this install in its SharedPreferences, and logs each event with its values.
 */
public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static AppsFlyerLib instance = null;
    private String devKey = null;
    private AppsFlyerConversionListener conversionListener = null;
    private boolean tracking = false;

    public static AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        devKey = key;
        conversionListener = listener;
        return this;
    }

    /**
     * Tracking needs a dev key; the conversion data says whether this is the install's first launch.
     */
    public void startTracking(Application application) {
        tracking = devKey != null && devKey.length() > 0;
        if (!tracking) {
            conversionListener.onConversionDataFail("no dev key given to init");
            return;
        }
        SharedPreferences prefs = prefs(application);
        Map<String, Object> conversionData = new HashMap<String, Object>();
        conversionData.put("is_first_launch", !prefs.getBoolean("launched", false));
        prefs.edit().putBoolean("launched", true).apply();
        conversionListener.onConversionDataSuccess(conversionData);
    }

    /**
     * Made once per install and kept.
     */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = prefs(context);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues,
                           AppsFlyerTrackingRequestListener listener) {
        StringBuilder line = new StringBuilder(eventName);
        for (Map.Entry<String, Object> value : new TreeMap<String, Object>(eventValues).entrySet()) {
            line.append(' ').append(value.getKey()).append('=').append(value.getValue())
                    .append(" (").append(value.getValue().getClass().getSimpleName()).append(')');
        }
        Log.i(TAG, line.toString());
        // The stub only writes each event to the log; the real SDK sends it to the AppsFlyer
        // service and reports success or failure after that request.
        if (tracking) {
            listener.onTrackingRequestSuccess();
        } else {
            listener.onTrackingRequestFailure("tracking has not started with a dev key");
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("appsflyer_stand_in", Context.MODE_PRIVATE);
    }
}
