/*
 * Starts a target screen through the base activity's getActivity builder, putting one extra of
 * each supported kind. Robolectric catches the Intent instead of launching it. The test then
 * builds the target from that Intent and reads every extra back with the usual Intent getters.
 */
package com.bravivio.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.bravivio.android.base.activity.BravivioBaseActivity;
import com.bravivio.dcxj.jjr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IntentBuilderTest {

    public static class Screen extends BravivioBaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // setTheme comes before super.onCreate, because Android applies a theme only if it is
            // set before views are created.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Subclassing Screen gives the target the same theme setup and a distinct class name to check
     * against.
     */
    public static class Target extends Screen {
    }

    @Test
    public void extrasPutOnTheBuilderReachTheStartedActivity() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        // The cast on the ArrayList picks the Serializable overload of putExtra. The boxed Integer
        // and Double go through the builder and are read back with the primitive getters.
        controller.get().getActivity(Target.class)
                .putExtra("id", 7)
                .putExtra("name", "张三")
                .putExtra("boxed", Integer.valueOf(12))
                .putExtra("price", 1.5)
                .putExtra("lat", Double.valueOf(30.25))
                .putExtra("flag", true)
                .putExtra("list", (Serializable) new ArrayList<>(Arrays.asList("a", "b")))
                .startActivity();

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Target.class.getName(), started.getComponent().getClassName());

        Target target = Robolectric.buildActivity(Target.class, started).setup().get();
        Intent intent = target.getIntent();
        assertEquals(7, intent.getIntExtra("id", 0));
        assertEquals("张三", intent.getStringExtra("name"));
        assertEquals(12, intent.getIntExtra("boxed", 0));
        // A delta of 0 demands exact equality, which holds because 1.5 and 30.25 are exact in
        // binary.
        assertEquals(1.5, intent.getDoubleExtra("price", 0), 0);
        assertEquals(30.25, intent.getDoubleExtra("lat", 0), 0);
        assertTrue(intent.getBooleanExtra("flag", false));
        assertEquals(Arrays.asList("a", "b"), intent.getSerializableExtra("list"));
    }
}
