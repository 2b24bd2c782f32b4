/*
 * Runs real activities and a fragment under Robolectric to pin down how the base classes bridge
 * EventBus to onDefaultEvent. A screen with isEvent true receives an Intent carrying an
 * "EXTRA_DO_ACTION" string in onDefaultEvent from setup until destroy, even while stopped. A
 * screen with isEvent false gets nothing. A plain String skips onDefaultEvent but reaches a
 * subclass's own @Subscribe method. A fragment must register itself, but the base fragment
 * unregisters it on destroy.
 */
package com.bravivio.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.dcxj.jjr.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventBridgeTest {

    public static class EventScreen extends BravivioBaseSlidingActivity {
        final List<String> actions = new ArrayList<>();
        boolean listen = true;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            setContentView(new android.widget.FrameLayout(this));
            // isEvent is set after super.onCreate, yet the first test finds the screen registered
            // after setup, so the base class reads the flag at a later step.
            isEvent = listen;
        }

        @Override
        public void onDefaultEvent(String action, Intent intent) {
            super.onDefaultEvent(action, intent);
            actions.add(action + ":" + intent.getStringExtra("v"));
        }
    }

    public static class QuietScreen extends EventScreen {
        {
            listen = false;
        }
    }

    public static class StringScreen extends EventScreen {
        final List<String> strings = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            strings.add(event);
        }
    }

    public static class EventFragment extends BravivioBaseFragment {
        final List<String> actions = new ArrayList<>();

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Registered without a guard: EventBus throws on a second registration, so this
            // passing shows the base fragment has not registered it by this point.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDefaultEvent(String action, Intent intent) {
            actions.add(action);
        }
    }

    private static void post(String action, String value) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_DO_ACTION", action);
        intent.putExtra("v", value);
        EventBus.getDefault().post(intent);
    }

    @Test
    public void intentReachesALiveScreenWithIsEventAndNotAfterItIsDestroyed() {
        ActivityController<EventScreen> controller = Robolectric.buildActivity(EventScreen.class).setup();
        EventScreen screen = controller.get();
        assertTrue(EventBus.getDefault().isRegistered(screen));

        // Delivery while paused and stopped shows that registration lasts until destroy, not just
        // while the screen is visible.
        controller.pause().stop();
        post("village", "in the background");
        assertEquals(1, screen.actions.size());
        assertEquals("village:in the background", screen.actions.get(0));

        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen));
        // After destroy the post finds no subscriber, so the count stays at 1.
        post("village", "after destroy");
        assertEquals(1, screen.actions.size());
    }

    @Test
    public void screenWithoutIsEventIsNotRegistered() {
        ActivityController<QuietScreen> controller = Robolectric.buildActivity(QuietScreen.class).setup();
        post("village", "x");
        assertTrue(controller.get().actions.isEmpty());
        controller.destroy();
    }

    @Test
    public void stringEventReachesTheScreensSubscribeMethod() {
        ActivityController<StringScreen> controller = Robolectric.buildActivity(StringScreen.class).setup();
        EventBus.getDefault().post("refresh");
        assertEquals(1, controller.get().strings.size());
        assertEquals("refresh", controller.get().strings.get(0));
        // The String goes only to onEvent; onDefaultEvent is not called for it.
        assertTrue(controller.get().actions.isEmpty());
        controller.destroy();
    }

    @Test
    public void fragmentThatRegistersItselfGetsTheAction() {
        ActivityController<QuietScreen> controller = Robolectric.buildActivity(QuietScreen.class).setup();
        EventFragment fragment = new EventFragment();
        // Extras put before the fragment is added come back from getArguments.
        fragment.getExtras().putInt("step", 3);
        controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        assertEquals(3, fragment.getArguments().getInt("step"));

        // A null "v" value is allowed; EventFragment logs only the action.
        post("AddClientSuccess", null);
        assertEquals(1, fragment.actions.size());
        assertEquals("AddClientSuccess", fragment.actions.get(0));

        controller.destroy();
        // EventFragment never unregisters, so the base class does it during destroy.
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }
}
