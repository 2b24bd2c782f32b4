package com.bravivio.dcxj.jjr;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's real screens against a fresh server stand-in per test, with the location stand-in at
 * Hangzhou. Helpers log in through the real login endpoint and wait for the app's requests to answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.startForApp();
        System.setProperty("stub.location.latitude", "30.2741");
        System.setProperty("stub.location.longitude", "120.1551");
        System.setProperty("stub.location.province", "浙江省");
        System.setProperty("stub.location.city", "杭州市");
        System.setProperty("stub.location.district", "西湖区");
        System.setProperty("stub.location.address", "浙江省杭州市西湖区文三路");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected JJRApplication app() {
        return JJRApplication.getInstance();
    }

    /** Accepts the agreement and logs in through the login endpoint, keeping the user as LoginActivity does. */
    protected BrokerInfo loginAs(String phone, String password) {
        SPUtils.saveBoolPreferences(app(), "xieyi", true);
        final BrokerInfo[] user = new BrokerInfo[1];
        RequestServer.login(phone, password, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String message, Object data) {
                if (success) {
                    user[0] = JSON.parseObject(data.toString(), BrokerInfo.class);
                }
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return user[0] != null;
            }
        });
        app().saveUserInfo(user[0]);
        app().initFinalParam();
        app().init();
        return user[0];
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    protected void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 8000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets pending requests answer: runs the main looper for a while. */
    protected void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** The next screen the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertTrue("no view " + id, v != null);
        v.performClick();
        settle();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Whether a visible TextView under the view shows text containing the given words. */
    protected static boolean shows(View view, String words) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(words)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), words)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean shows(Activity activity, String words) {
        return shows(activity.getWindow().getDecorView(), words);
    }

    /** Lets the app locate the device (the location stand-in answers Hangzhou). */
    protected void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The next started screen of the class, skipping others started before it; null when none. */
    protected Intent started(Class<?> screen) {
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        return null;
    }

    /** Opens the screen of the class that was started, skipping others started before it. */
    protected <T extends Activity> T openStarted(Class<T> screen) {
        Intent i = started(screen);
        assertNotNull("not started: " + screen.getSimpleName(), i);
        return open(screen, i);
    }

    /** Opens the next started screen, which must be of the class. */
    protected <T extends Activity> T openNext(Class<T> screen) {
        Intent next = nextStarted();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    protected void waitFor(final Activity a, final String words) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(a, words);
            }
        });
    }

    protected void waitFinished(final Activity a) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    protected void waitUntilToast(final String toast) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast.equals(lastToast());
            }
        });
    }

    /** The code the SMS gateway (the server's log) got for the phone. */
    protected String smsCode(String phone) {
        return server.store.first("smsCodes", "phone", phone).getString("code");
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first visible TextView under root whose text contains the words. */
    protected static TextView text(View root, String words) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && ((TextView) root).getText().toString().contains(words)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = text(((ViewGroup) root).getChildAt(i), words);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view holding the text. */
    protected void tap(View root, String words) {
        View v = text(root, words);
        assertNotNull("no text " + words, v);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing to tap at " + words, v);
        v.performClick();
        settle();
    }

    protected void tap(Activity a, String words) {
        tap(a.getWindow().getDecorView(), words);
    }

    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    protected void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Confirms the latest picker dialog as it stands. */
    protected void confirmPicker() {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** Opens the picker of the id and confirms its first choice. */
    protected void pickFirst(Activity a, int id) {
        click(a, id);
        confirmPicker();
    }

    protected void search(Activity a, int id, String key) {
        type(a, id, key);
        ((TextView) a.findViewById(id)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** The page of the screen's tab pager now shown. */
    protected static View page(FragmentActivity a) {
        ViewPager pager = a.findViewById(R.id.android_base_vpHeadTab);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The list row (a RecyclerView's child) under v that shows the words, or null. */
    protected static View findRow(View v, String words) {
        if (v.getParent() instanceof RecyclerView && shows(v, words)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = findRow(((ViewGroup) v).getChildAt(i), words);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** The list row that shows the words; fails when none does. */
    protected static View row(View root, String words) {
        View r = findRow(root, words);
        assertNotNull("no row " + words, r);
        return r;
    }

    protected static View row(Activity a, String words) {
        return row(a.getWindow().getDecorView(), words);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T hit = find(((ViewGroup) v).getChildAt(i), type);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** A photo file of the name in the device's media store, where the album screen finds it. */
    protected void photo(String name) throws Exception {
        final File file = new File(app().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
                c.addRow(new Object[]{file.getPath()});
                return c;
            }

            @Override
            public String getType(Uri u) {
                return null;
            }

            @Override
            public Uri insert(Uri u, ContentValues v) {
                return null;
            }

            @Override
            public int delete(Uri u, String s, String[] a) {
                return 0;
            }

            @Override
            public int update(Uri u, ContentValues v, String s, String[] a) {
                return 0;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Hands the image paths back for the action, as the album screen does. */
    protected void postAlbumPick(String action, String... paths) {
        EventBus.getDefault().post(new Intent().putExtra(AConstant.EXTRA_DO_ACTION, action)
                .putExtra(AConstant.BravivioAlbumActivity.RESULT_IMAGES_PATH.name(), paths));
        settle();
    }
}
