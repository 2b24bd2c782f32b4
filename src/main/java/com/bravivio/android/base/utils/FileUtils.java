package com.bravivio.android.base.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /** A new, unique .mp4 file in the app's video directory, which exists. */
    public static File createVideoDir() {
        Context app = ExitApplication.getApp();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(app.getFilesDir(), "video");
        }
        dir.mkdirs();
        return new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
    }

    /** Registers the file with the media store, so the gallery shows it. */
    public static void saveImageToGallery(Context context, File file) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
    }
}
