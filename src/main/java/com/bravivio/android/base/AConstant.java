package com.bravivio.android.base;

public final class AConstant {
    /** Extra naming the action under which a result Intent is posted on EventBus. */
    public static final String EXTRA_DO_ACTION = "EXTRA_DO_ACTION";

    public enum BravivioAlbumActivity {
        EXTRA_MAX_SELECT, EXTRA_VIDEO, EXTRA_LIMIT_VIDEO_DURATION, EXTRA_LIMIT_VIDOE_TOAST,
        RESULT_IMAGES_PATH, RESULT_SINGLE_IMAGES_PATH, RESULT_SINGLE_VIDEO_PATH, RESULT_VIDEO_FIRST_FRAME_PATH
    }

    public enum BravivioBrowserActivity {
        EXTRA_URL
    }
}
