/*
 * Opens the library's screens and a few system ones. An instance is a chainable builder: each
 * putExtra override stores the value through Intent and returns this, and the chain ends with
 * startActivity(), which launches with the Context captured at construction. The static helpers
 * share start(), which adds FLAG_ACTIVITY_NEW_TASK when the Context is not an Activity. The image
 * viewer is a full-screen Dialog rather than a screen. The do* helpers act on whichever Activity
 * ExitApplication.top() reports.
 */
package com.bravivio.android.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bravivio.android.base.activity.BravivioBaseActivity;
import com.bravivio.android.base.activity.BravivioBrowserActivity;
import com.bravivio.android.base.activity.image.BravivioAlbumActivity;
import com.bravivio.android.base.activity.image.BravivioCropImageActivity;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.ExitApplication;
import com.bravivio.android.base.utils.ImageUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Starts the library's screens. An instance is the builder that getActivity(Class) returns:
 * chained putExtra calls, then startActivity().
 */
public class AIntent extends Intent {
    /**
     * The Context the Intent was built with, kept so startActivity() needs no argument.
     */
    private final Context context;

    public AIntent(Context context, Class<?> cls) {
        super(context, cls);
        this.context = context;
    }

    /**
     * The covariant return type keeps the chain typed as AIntent. The same holds for the other
     * putExtra overrides below.
     */
    @Override
    public AIntent putExtra(String name, int value) {
        super.putExtra(name, value);
        return this;
    }

    @Override
    public AIntent putExtra(String name, boolean value) {
        super.putExtra(name, value);
        return this;
    }

    @Override
    public AIntent putExtra(String name, double value) {
        super.putExtra(name, value);
        return this;
    }

    @Override
    public AIntent putExtra(String name, String value) {
        super.putExtra(name, value);
        return this;
    }

    @Override
    public AIntent putExtra(String name, Serializable value) {
        super.putExtra(name, value);
        return this;
    }

    public void startActivity() {
        start(context, this);
    }

    /**
     * Starting an Activity from a non-Activity Context, such as the Application, needs
     * FLAG_ACTIVITY_NEW_TASK because there is no caller task to join. From an Activity, the new
     * screen joins the caller's task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startBrowser(Context context, String url) {
        // The key is the enum constant's name(), the same string BravivioBrowserActivity reads.
        new AIntent(context, BravivioBrowserActivity.class)
                .putExtra(AConstant.BravivioBrowserActivity.EXTRA_URL.name(), url).startActivity();
    }

    /** options: EXTRA_DO_ACTION and the AConstant.BravivioAlbumActivity keys; may be null. */
    public static void startAlbum(Context context, Bundle options) {
        // A plain Intent, so the whole Bundle can be merged with putExtras. The result does not
        // come back here; the album screen posts it on EventBus.
        Intent intent = new Intent(context, BravivioAlbumActivity.class);
        if (options != null) {
            intent.putExtras(options);
        }
        start(context, intent);
    }

    public static void startCropImage(Context context, String imagePath) {
        new AIntent(context, BravivioCropImageActivity.class)
                .putExtra(BravivioCropImageActivity.EXTRA_IMAGE_PATH, imagePath).startActivity();
    }

    /** Hands the point to a map or navigation app. */
    public static void startLocationInMap(Context context, double lat, double lng, String address) {
        // Example: lat 31.2, lng 121.5 and address "A B" give geo:31.2,121.5?q=31.2,121.5(A%20B),
        // where the q part asks the map app for a labelled pin.
        String point = lat + "," + lng;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(address) + ")"));
        try {
            start(context, intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles geo: URIs, so a short toast is shown instead of a crash.
            Toast.makeText(context, "没有可用的地图应用", Toast.LENGTH_SHORT).show();
        }
    }

    public static void startShowImage(Context context, String url) {
        startShowImage(context, url, new String[]{url});
    }

    public static void startShowImage(Context context, String[] urls) {
        // An empty array opens nothing; otherwise the first URL is the page shown first.
        if (urls.length > 0) {
            startShowImage(context, urls[0], urls);
        }
    }

    /** A full-screen pager over all images, opened on current; a tap closes it. */
    public static void startShowImage(Context context, String current, final String[] all) {
        // The fullscreen theme makes the dialog cover the status bar as well.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return all.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                ImageUtils.displayImage(image, all[position]);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping any page closes the whole viewer.
                        dialog.dismiss();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pager keeps only a few pages alive. Pages it drops are removed here and
                // rebuilt when scrolled back to.
                container.removeView((View) object);
            }
        });
        // indexOf returns -1 when current is not in all, and max clamps that to page 0. With
        // duplicate URLs the first match wins. The page is set before show so the dialog opens on
        // it.
        pager.setCurrentItem(Math.max(0, Arrays.asList(all).indexOf(current)));
        dialog.setContentView(pager);
        dialog.show();
    }

    /** On the current screen. */
    public static void doAlert(String message) {
        // The top Activity is used because a dialog needs a window; with no screen alive, the
        // message is dropped.
        Activity top = ExitApplication.top();
        if (top != null) {
            DialogUtils.alert(top, null, message, null);
        }
    }

    public static void doShowProgress(String message) {
        // Only screens derived from BravivioBaseActivity have the progress dialog; others are
        // skipped without notice.
        if (ExitApplication.top() instanceof BravivioBaseActivity) {
            ((BravivioBaseActivity) ExitApplication.top()).showProgress(message);
        }
    }

    public static void doHideProgress() {
        if (ExitApplication.top() instanceof BravivioBaseActivity) {
            ((BravivioBaseActivity) ExitApplication.top()).hideProgress();
        }
    }
}
