package com.bravivio.android.base.utils;

import android.widget.ImageView;

import com.bravivio.dcxj.jjr.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Glide loads of http URLs, local image paths and local videos (their first frame). */
public class ImageUtils {

    public static void displayImage(ImageView view, String url) {
        displayImage(view, url, R.drawable.android_base_default_img);
    }

    /** The placeholder also stands for a null url and a failed load. */
    public static void displayImage(ImageView view, String url, int placeholder) {
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder)).into(view);
    }

    public static void glideImage(ImageView view, String url, int width, int height) {
        Glide.with(view.getContext()).load(url).apply(new RequestOptions().override(width, height).centerCrop()
                .placeholder(R.drawable.android_base_default_img).error(R.drawable.android_base_default_img)).into(view);
    }
}
