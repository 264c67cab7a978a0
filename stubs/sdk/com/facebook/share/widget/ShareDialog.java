// Stand-in for the Facebook SDK's share dialog: checks content, records what was shown in a
// static list for tests, and answers the registered callback at once from show().
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;
import java.util.List;

public final class ShareDialog {

    private static final List<ShareContent> SHOWN = new ArrayList<>();

    private FacebookCallback<Sharer.Result> callback;

    /**
     * Ignores the activity, which the SDK's dialog launches from.
     */
    public ShareDialog(Activity activity) {
    }

    /**
     * Ignores the callback manager; in the SDK the share result comes back through
     * CallbackManager.onActivityResult.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public boolean canShow(ShareContent content) {
        if (content instanceof ShareLinkContent) {
            return ((ShareLinkContent) content).getContentUrl() != null;
        }
        if (content instanceof SharePhotoContent) {
            for (SharePhoto photo : ((SharePhotoContent) content).getPhotos()) {
                if (photo.getBitmap() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Answers the registered callback before returning: onSuccess, or onError if not showable. */
    public void show(ShareContent content) {
        if (!canShow(content)) {
            if (callback != null) {
                callback.onError(new FacebookException("this content cannot be shared"));
            }
            return;
        }
        String postId;
        synchronized (SHOWN) {
            SHOWN.add(content);
            // Makes up the post id from the count of shares shown so far, unlike the SDK, where
            // Facebook assigns it.
            postId = "post_" + SHOWN.size();
        }
        if (callback != null) {
            callback.onSuccess(new Sharer.Result(postId));
        }
    }

    public static List<ShareContent> getShown() {
        synchronized (SHOWN) {
            return new ArrayList<>(SHOWN);
        }
    }

    public static void clear() {
        synchronized (SHOWN) {
            SHOWN.clear();
        }
    }
}
