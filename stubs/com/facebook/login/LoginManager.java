package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Stand-in for the Facebook SDK's LoginManager. No sign-in service is here: the sign-in screen is
 * started for result, and its answer is whatever comes back to the activity. RESULT_OK with the
 * extras "token" and "userId" (and "expires", in epoch millis, if the token expires) signs in with
 * the asked permissions; RESULT_OK with "error" is an error; RESULT_CANCELED cancels.
 */
public class LoginManager {
    private static final String ACTION_LOGIN = "com.facebook.stub.LOGIN";
    private static final int REQUEST_CODE = 1001;
    private static LoginManager instance = null;
    private Collection<String> permissions = new ArrayList<String>();

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, callback, data -> {
            AccessToken token = new AccessToken(data.getStringExtra("token"), data.getStringExtra("userId"),
                    permissions, new Date(data.getLongExtra("expires", Long.MAX_VALUE)));
            AccessToken.setCurrentAccessToken(token);
            Profile.setCurrentProfile(new Profile(token.getUserId()));
            return new LoginResult(token);
        });
    }

    /**
     * Starts an intent with a local action instead of the real Facebook sign-in screen; the
     * permissions kept here go into the new token.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        this.permissions = permissions;
        activity.startActivityForResult(new Intent(ACTION_LOGIN)
                .putStringArrayListExtra("permissions", new ArrayList<String>(permissions)), REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
