// Stand-in for the Umeng share SDK: a shared picture (a resource or a URL).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String source;

    public UMImage(Context context, int resId) {
        source = "res:" + resId;
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    public String toUrl() {
        return source;
    }
}
