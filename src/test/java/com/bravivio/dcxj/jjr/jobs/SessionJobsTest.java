package com.bravivio.dcxj.jjr.jobs;

import android.content.Intent;
import android.widget.CheckBox;

import com.bravivio.dcxj.jjr.JobTestBase;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.MainActivity;
import com.bravivio.dcxj.jjr.activity.login.LoginActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SessionJobsTest extends JobTestBase {

    /** S3: log in with phone and password; the user is kept, chat logs in, MainActivity opens. */
    @Test
    public void logInWithPhoneAndPassword() {
        final LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edit_user_phone, "13800000001");
        type(login, R.id.edit_user_password, "123456");
        ((CheckBox) login.findViewById(R.id.cb_xieyi)).setChecked(true);
        click(login, R.id.btn_login);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张店长", app().getUserInfo().getBrokerName());
        settle();
        assertEquals(app().getUserInfo().getEasemobUserId(), EMClient.getInstance().getCurrentUser());
    }

    /** S3: an empty phone is refused by the screen itself. */
    @Test
    public void logInWithoutPhoneIsRefused() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edit_user_password, "123456");
        ((CheckBox) login.findViewById(R.id.cb_xieyi)).setChecked(true);
        click(login, R.id.btn_login);
        assertEquals("请填写手机号码", lastToast());
        assertNull(app().getUserInfo());
    }

    /** S10: the main screen opens on the home tab and switches to the other three. */
    @Test
    public void mainScreenHasFourTabs() {
        loginAs("13800000001", "123456");
        MainActivity main = open(MainActivity.class);
        com.bravivio.android.base.views.control.BravivioViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        click(main, R.id.ll_tab_03);
        assertEquals(2, pager.getCurrentItem());
        click(main, R.id.ll_tab_04);
        assertEquals(3, pager.getCurrentItem());
        click(main, R.id.ll_tab_02);
        assertEquals(1, pager.getCurrentItem());
    }
}
