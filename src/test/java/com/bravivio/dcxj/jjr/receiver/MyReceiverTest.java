/*
 * Checks that the push receiver turns an opened-notification broadcast into an EventBus event and
 * ignores a received-message broadcast. The test instance registers itself on the default
 * EventBus, collects each posted Intent, sends the broadcast through the Robolectric application
 * and idles the main looper so the receiver and subscriber run before the asserts.
 */
package com.bravivio.dcxj.jjr.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    /**
     * Filled by onEvent in the order the bus delivers events; an empty list means nothing was
     * posted.
     */
    private final List<Intent> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(Intent intent) {
        posted.add(intent);
    }

    @After
    public void tearDown() {
        // The default bus is shared, so unregistering keeps this instance from receiving events of
        // later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void openedNotificationIsPostedAsInfoEventWithThePushData() {
        EventBus.getDefault().register(this);
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        // Limits the broadcast to receivers in the app's own package.
        push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"3\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        ShadowLooper.idleMainLooper();

        assertEquals(1, posted.size());
        // The event must carry the action info and the push payload copied unchanged into the data
        // bundle.
        assertEquals("info", posted.get(0).getStringExtra("EXTRA_DO_ACTION"));
        Bundle data = posted.get(0).getBundleExtra("data");
        assertNotNull(data);
        assertEquals("{\"type\":\"3\"}", data.getString("cn.jpush.android.EXTRA"));
    }

    @Test
    public void otherBroadcastsPostNothing() {
        EventBus.getDefault().register(this);
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra("cn.jpush.android.MESSAGE", "hello");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        ShadowLooper.idleMainLooper();

        assertEquals(0, posted.size());
    }
}
