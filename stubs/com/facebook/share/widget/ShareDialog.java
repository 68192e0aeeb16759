package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for the Facebook SDK's ShareDialog. The share screen is started for result with the
 * extras "quote" and "url"; its answer comes back to the activity: RESULT_OK with or without a
 * "postId" extra is a success, RESULT_OK with "error" an error, RESULT_CANCELED a cancel.
 */
public class ShareDialog {
    private static final String ACTION_SHARE = "com.facebook.stub.SHARE";
    private static final int REQUEST_CODE = 1002;
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * The stand-in's share screen shows links.
     */
    public static boolean canShow(Class<?> contentType) {
        // Only link content here; the real check depends on the content type and on which dialog
        // can show it.
        return contentType == ShareLinkContent.class;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.register(REQUEST_CODE, callback, data -> new Sharer.Result(data.getStringExtra("postId")));
    }

    public void show(ShareLinkContent content) {
        activity.startActivityForResult(new Intent(ACTION_SHARE)
                .putExtra("quote", content.getQuote())
                .putExtra("url", content.getContentUrl()), REQUEST_CODE);
    }
}
