package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.TreeSet;

/**
 * Stand-in for the Facebook SDK's AppEventsLogger. There is no service to send to here, so each
 * event is logged as one line: its name, the value to sum and each parameter with its type.
 */
public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        log(eventName, null, null);
    }

    public void logEvent(String eventName, double valueToSum) {
        log(eventName, valueToSum, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        log(eventName, null, parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        log(eventName, valueToSum, parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Bundle parameters = new Bundle();
        parameters.putString("fb_currency", currency.getCurrencyCode());
        log("fb_mobile_purchase", purchaseAmount.doubleValue(), parameters);
    }

    /**
     * Only logs a line; the real logger queues events and sends them to Facebook.
     */
    private void log(String eventName, Double valueToSum, Bundle parameters) {
        StringBuilder line = new StringBuilder(eventName);
        if (valueToSum != null) {
            line.append(" valueToSum=").append(valueToSum);
        }
        if (parameters != null) {
            for (String key : new TreeSet<String>(parameters.keySet())) {
                Object value = parameters.get(key);
                line.append(' ').append(key).append('=').append(value)
                        .append(" (").append(value.getClass().getSimpleName()).append(')');
            }
        }
        Log.i(TAG, line.toString());
    }
}
