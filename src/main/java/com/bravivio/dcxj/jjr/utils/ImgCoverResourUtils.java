package com.bravivio.dcxj.jjr.utils;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.URL;

public class ImgCoverResourUtils {

    /**
     * Downloads the image on the calling thread (never the main one); null when it can't be had.
     */
    public static Drawable getImageFromNetwork(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return Drawable.createFromStream(in, null);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
