package com.bravivio.dcxj.jjr;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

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
}
