/*
 * Base for the library's screens. Each screen is added to ExitApplication in onCreate and removed
 * in onDestroy, so helpers such as AIntent.doAlert can reach the top one. It holds one lazily
 * built progress dialog and toast and progress helpers that post to the UI thread. For EventBus,
 * onPostCreate registers when isEvent was set during onCreate, onBravivioEvent filters posted
 * Intents by EXTRA_DO_ACTION and hands them to onDefaultEvent, and onDestroy unregisters. The
 * title-bar ids it looks up come from whatever layout a subclass sets.
 */
package com.bravivio.android.base.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.utils.BaseAppUtils;
import com.bravivio.android.base.utils.ExitApplication;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.dcxj.jjr.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base screen. A subclass that sets isEvent = true in onCreate is registered on EventBus's default
 * bus until onDestroy; an Intent posted there reaches onDefaultEvent with its EXTRA_DO_ACTION.
 */
public class BravivioBaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The same object as this, for inner classes that need a Context.
     */
    protected Context context;
    /**
     * Read in onPostCreate, so it must be set before that runs, in practice in a subclass's
     * onCreate.
     */
    protected boolean isEvent;
    /**
     * Built once per screen in onCreate; subclasses use it to request runtime permissions.
     */
    protected RxPermissions rxPermissions;
    /**
     * Made on the first showProgress and reused, then dismissed in onDestroy so it does not
     * outlive the window.
     */
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        rxPermissions = new RxPermissions(this);
        ExitApplication.add(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Registration waits for onPostCreate so the subclass's onCreate has already set isEvent.
        // The isRegistered check avoids EventBus's error on a second register.
        if (isEvent && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Checks isRegistered rather than isEvent, so any registration of this screen is undone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (progress != null) {
            progress.dismiss();
        }
        // Removed before super.onDestroy so ExitApplication.top() stops returning a screen that is
        // going away.
        ExitApplication.remove(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread whatever thread posted. Every registered screen receives every
     * posted Intent, so subclasses must compare the action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBravivioEvent(Intent intent) {
        String action = intent.getStringExtra(AConstant.EXTRA_DO_ACTION);
        // Intents without the action extra are ignored.
        if (action != null) {
            onDefaultEvent(action, intent);
        }
    }

    /**
     * An empty hook. A subclass compares action with the value it passed as EXTRA_DO_ACTION.
     */
    public void onDefaultEvent(String action, Intent intent) {
    }

    /** The title bar's back button goes back. */
    @Override
    public void onClick(View v) {
        // Subclasses that override onClick call super so this back handling keeps working.
        if (v.getId() == R.id.android_base_ivBack) {
            onBackPressed();
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Also writes the title into the base title bar when the layout has one; without it, only
        // the window title changes.
        TextView tv = findViewById(R.id.android_base_tvTitle);
        if (tv != null) {
            tv.setText(title);
        }
    }

    /**
     * The cast is unchecked, so a wrong T throws ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    public Context getContext() {
        return this;
    }

    /**
     * Starts the builder chain: getActivity(X.class).putExtra(...).startActivity().
     */
    public AIntent getActivity(Class<?> cls) {
        return new AIntent(this, cls);
    }

    public void toast(final String msg) {
        // Posted to the UI thread so toast can be called from background work. The application
        // context lets the toast outlive this screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A modal progress with msg; callable from any thread. */
    public void showProgress(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A dialog on a finishing screen would leak its window, so the request is dropped.
                if (isFinishing()) {
                    return;
                }
                // One dialog per screen; later calls only change its message.
                if (progress == null) {
                    progress = new ProgressDialog(BravivioBaseActivity.this);
                    progress.setCanceledOnTouchOutside(false);
                }
                progress.setMessage(msg);
                progress.show();
            }
        });
    }

    /** Callable from any thread, also when nothing is shown. */
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }
        });
    }

    public int getResourceColor(int colorResId) {
        return ContextCompat.getColor(this, colorResId);
    }

    public int getColorAccent() {
        return BaseAppUtils.getColorAccent(this);
    }

    /** No status bar and no title bar. */
    public void fullScreen() {
        // Hides the status bar; the overload then hides the title bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullScreen(true);
    }

    /** true hides the base title bar, for screens that draw their own header. */
    public void fullScreen(boolean full) {
        View bar = findViewById(R.id.android_base_titleBar);
        if (bar != null) {
            bar.setVisibility(full ? View.GONE : View.VISIBLE);
        }
    }

    public void displayImage(ImageView view, String url) {
        ImageUtils.displayImage(view, url);
    }

    public void displayImage(ImageView view, String url, int placeholder) {
        ImageUtils.displayImage(view, url, placeholder);
    }

    /** Opens the app's page in the app market, which offers the update if there is one. */
    public void checkAppVersion(boolean manual) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            if (manual) {
                toast("您的手机没有安装Android应用市场");
            }
        }
    }

    /** Called when a permission the screen asked for is granted; subclasses override it. */
    public void hasPermission() {
    }
}
