package com.appsflyer;

/**
 * Stand-in for the AppsFlyer SDK's tracking request listener: whether an event was taken.
 */
public interface AppsFlyerTrackingRequestListener {
    void onTrackingRequestSuccess();

    void onTrackingRequestFailure(String errorMessage);
}
