// Stand-in for the Umeng share SDK: shares a web page to the chosen platform in-process. The listener gets
// onStart and then onResult (or onError without a page or platform) on the main looper after share() returns.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private UMWeb web;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        final SHARE_MEDIA p = platform;
        final UMShareListener l = listener;
        final boolean ok = p != null && web != null && web.toUrl() != null && !web.toUrl().isEmpty();
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(p);
                if (ok) {
                    l.onResult(p);
                } else {
                    l.onError(p, new IllegalStateException("nothing to share"));
                }
            }
        });
    }
}
