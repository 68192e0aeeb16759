package com.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for the Facebook SDK's ShareApi: there is no service to post to here.
 */
public class ShareApi {
    public static void share(ShareLinkContent content, FacebookCallback<Sharer.Result> callback) {
        // Always errors in this stub; the real ShareApi posts through the Graph API.
        callback.onError(new FacebookException("no Facebook service to post to"));
    }
}
