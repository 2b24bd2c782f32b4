/*
 * Drives the session screens of the app end to end under Robolectric: first and later starts,
 * login, registration, joining a store, password reset, forced sign-out, the update offer, the
 * city picker, the main tabs and the plus overlay. Each test opens an activity through the base
 * class helpers, types into and clicks views by id, and lets the main looper run with settle or
 * waitUntil. It then checks what the app kept or started: the user info on the application, shared
 * preferences, the next started intent, the last toast, and the records in the server's store.
 * registerForm, confirmCity and clickRow hold steps that several tests repeat.
 */
package com.bravivio.dcxj.jjr.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.dcxj.jjr.JobTestBase;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.MainActivity;
import com.bravivio.dcxj.jjr.activity.location.CityActivtiy;
import com.bravivio.dcxj.jjr.activity.location.ProvinceActivity;
import com.bravivio.dcxj.jjr.activity.login.ApplyJoinActivity;
import com.bravivio.dcxj.jjr.activity.login.FindPasswordActivity;
import com.bravivio.dcxj.jjr.activity.login.LaunchActivity;
import com.bravivio.dcxj.jjr.activity.login.LoginActivity;
import com.bravivio.dcxj.jjr.activity.login.RegisterActivity;
import com.bravivio.dcxj.jjr.activity.login.SelectStoreActivity;
import com.bravivio.dcxj.jjr.activity.login.WelcomeActivity;
import com.bravivio.dcxj.jjr.activity.login.XieYiActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.MapfindRoomActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.ReleaseSecondPremisesActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.ShikanReleaseActivity;
import com.bravivio.dcxj.jjr.activity.rent.RentTypeActivity;
import com.bravivio.dcxj.jjr.utils.LaunchUtils;
import com.bravivio.dcxj.jjr.utils.SPUtils;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionJobsTest extends JobTestBase {

    /** S3: log in with phone and password; the user is kept, chat logs in, MainActivity opens. */
    @Test
    public void logInWithPhoneAndPassword() {
        // Declared final so that the anonymous Callable below can read it.
        final LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edit_user_phone, "13800000001");
        type(login, R.id.edit_user_password, "123456");
        ((CheckBox) login.findViewById(R.id.cb_xieyi)).setChecked(true);
        click(login, R.id.btn_login);
        // The test waits for the login screen to finish rather than asserting right after the
        // click, so the asserts below see the state after login is done.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张店长", app().getUserInfo().getBrokerName());
        // The chat login is checked only after settle, and its user id must equal the easemob id
        // held in the stored user info.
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
        // The refusal is expected as a toast, and no user info may be stored afterwards.
        assertEquals("请填写手机号码", lastToast());
        assertNull(app().getUserInfo());
    }

    /** S10: the main screen opens on the home tab and switches to the other three. */
    @Test
    public void mainScreenHasFourTabs() {
        loginAs("13800000001", "123456");
        MainActivity main = open(MainActivity.class);
        com.bravivio.android.base.views.control.BravivioViewPager pager = main.findViewById(R.id.viewPager);
        // Page indexes are zero based, so ll_tab_03 maps to page 2.
        assertEquals(0, pager.getCurrentItem());
        // The tabs are clicked out of order (3, 4, 2), so every click moves the page, and a tab
        // wired to a neighbouring page would fail its assert.
        click(main, R.id.ll_tab_03);
        assertEquals(2, pager.getCurrentItem());
        click(main, R.id.ll_tab_04);
        assertEquals(3, pager.getCurrentItem());
        click(main, R.id.ll_tab_02);
        assertEquals(1, pager.getCurrentItem());
    }

    /** S1: first start: the welcome pages, the agreement (refused until ticked, then stored), then log in. */
    @Test
    public void firstStartAcceptsTheAgreement() {
        // Setting the first-start flag makes WelcomeActivity show its pages instead of finishing
        // at once.
        LaunchUtils.setIsFirstIntoApp(true);
        WelcomeActivity welcome = open(WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.ViewPager);
        // Index 2 is the third page; once the looper settles, reaching it must have cleared the
        // welcome flag.
        pager.setCurrentItem(2);
        settle();
        assertFalse(LaunchUtils.isShowWelcome());
        // The loop clicks any page view that has a click listener, so the leave-welcome button is
        // hit without knowing its id.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        XieYiActivity xieYi = open(XieYiActivity.class, started(XieYiActivity.class));
        // The first confirm runs before the box is ticked and must be refused with a toast
        // starting 请选择是否同意.
        click(xieYi, R.id.tv_sure);
        assertTrue(lastToast().startsWith("请选择是否同意"));
        // A real click, unlike setChecked, runs the box's click listener.
        click(xieYi, R.id.cb_xieyi);
        click(xieYi, R.id.tv_sure);
        // The accepted agreement is kept in shared preferences under the key xieyi.
        assertTrue(SPUtils.getBoolPreferences(app(), "xieyi", false));
        assertNotNull(started(LoginActivity.class));
    }

    /** S2: a later start goes through the splash: to log in while nobody is stored, straight to the main screen once logged in. */
    @Test
    public void laterStartSkipsLoginWhenLoggedIn() {
        LaunchUtils.setIsFirstIntoApp(false);
        SPUtils.saveBoolPreferences(app(), "xieyi", true);
        // When it is not the first start and the agreement is stored, WelcomeActivity must finish
        // at once and start LaunchActivity.
        assertTrue(open(WelcomeActivity.class).isFinishing());
        open(LaunchActivity.class, started(LaunchActivity.class));
        // Moves the paused main looper's clock 3 seconds ahead, so work the splash posted with a
        // delay inside that time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(started(LoginActivity.class));
        // The same start is then repeated with a logged-in user, who must reach MainActivity
        // instead of LoginActivity.
        loginAs("13800000001", "123456");
        open(WelcomeActivity.class);
        open(LaunchActivity.class, started(LaunchActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(started(MainActivity.class));
    }

    /** S4: register with the SMS code under a store picked in the located city; the broker is saved in that store. */
    @Test
    public void registerWithSmsCodeAndStore() {
        RegisterActivity reg = registerForm("13900000009");
        // Two clicks toggle the box twice, back to its starting state; the preference must still
        // read true, so the second toggle does not clear the stored flag.
        click(reg, R.id.cb_xieyi);
        click(reg, R.id.cb_xieyi);
        assertTrue(SPUtils.getBoolPreferences(app(), "xieyi", false));
        // smsCode gives the code the server issued for this phone when registerForm clicked
        // text_get_code.
        type(reg, R.id.edit_rsg_code, smsCode("13900000009"));
        click(reg, R.id.btn_register);
        assertEquals("注册成功", lastToast());
        assertTrue(reg.isFinishing());
        // shopId 1 is expected for 西湖旗舰店, the store registerForm picked.
        assertEquals(1, server.store.first("brokers", "brokerPhone", "13900000009").getIntValue("shopId"));
    }

    /** S4: a wrong SMS code is refused with the server's message and nobody is registered. */
    @Test
    public void registerWithWrongCodeIsRefused() {
        RegisterActivity reg = registerForm("13900000008");
        // 000000 is not the code issued for this phone, so the server must refuse it.
        type(reg, R.id.edit_rsg_code, "000000");
        click(reg, R.id.btn_register);
        assertEquals("验证码错误", lastToast());
        // A null record means no broker was saved for this phone.
        assertNull(server.store.first("brokers", "brokerPhone", "13900000008"));
    }

    /** Login, its register link, a code sent, a store of the located city picked in SelectStoreActivity. */
    private RegisterActivity registerForm(String phone) {
        // Both request parameters are set to null before the store list is fetched; the list must
        // then hold 西湖旗舰店 and not 鼓楼中心店.
        OKHttpUtils.addFinalParams("city", null);
        OKHttpUtils.addFinalParams("province", null);
        click(open(LoginActivity.class), R.id.ll_login_right);
        RegisterActivity reg = open(RegisterActivity.class, started(RegisterActivity.class));
        type(reg, R.id.edit_rsg_name, "赵新人");
        type(reg, R.id.edit_rsg_phone, phone);
        type(reg, R.id.edit_rsg_password, "abc123");
        click(reg, R.id.text_get_code);
        click(reg, R.id.ll_store_code);
        SelectStoreActivity select = open(SelectStoreActivity.class, started(SelectStoreActivity.class));
        assertFalse(shows(select, "鼓楼中心店"));
        clickRow(select, "西湖旗舰店");
        // Clicking the row must close the picker and show the store's name on the form.
        assertTrue(shows(reg, "西湖旗舰店"));
        return reg;
    }

    /** S5: a broker without a store is offered to apply, finds a store of the located city and asks to join it. */
    @Test
    public void applyToJoinAStore() {
        // 13800000002 is a broker who has no store, so login offers to apply instead of opening
        // MainActivity.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edit_user_phone, "13800000002");
        type(login, R.id.edit_user_password, "123456");
        ((CheckBox) login.findViewById(R.id.cb_xieyi)).setChecked(true);
        click(login, R.id.btn_login);
        // Login first shows a ProgressDialog, so the wait lasts until a newer dialog, the apply
        // offer, becomes the latest.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
            }
        });
        // The positive button accepts the offer and opens ApplyJoinActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        ApplyJoinActivity apply = open(ApplyJoinActivity.class, started(ApplyJoinActivity.class));
        // The located address must appear on the apply screen before any search.
        assertTrue(shows(apply, "杭州市上城区解放路1号"));
        type(apply, R.id.et_search, "西湖");
        ((TextView) apply.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // row finds the list row that shows this store, so its own join button is clicked and not
        // another row's.
        row(apply.getWindow().getDecorView(), "西湖旗舰店").findViewById(R.id.tv_join).performClick();
        settle();
        assertEquals("申请已提交，请等待门店审核", lastToast());
        assertTrue(apply.isFinishing());
        // brokerId 2 is the broker who logged in above, and shopId 1 is 西湖旗舰店.
        assertEquals(1, server.store.first("joinRequests", "brokerId", 2).getIntValue("shopId"));
    }

    /** S6: reset a forgotten password with the SMS code; the new password logs in. */
    @Test
    public void resetForgottenPassword() {
        // ll_login_left opens FindPasswordActivity.
        click(open(LoginActivity.class), R.id.ll_login_left);
        FindPasswordActivity find = open(FindPasswordActivity.class, started(FindPasswordActivity.class));
        type(find, R.id.edit_fgt_phone, "13800000003");
        click(find, R.id.tv_get_code);
        assertEquals("验证码已发送", lastToast());
        type(find, R.id.edit_fgt_code, smsCode("13800000003"));
        type(find, R.id.edit_fgt_newword, "abc12345");
        click(find, R.id.btn_fgt_confirm_password);
        assertEquals("密码修改成功", lastToast());
        // loginAs gives back the user info, so a login with the new password must give the
        // broker's name.
        assertEquals("王经纪", loginAs("13800000003", "abc12345").getBrokerName());
    }

    /** S7: a login on another device signs the broker out and shows the login screen with its notice. */
    @Test
    public void signedOutWhenLoggedInElsewhere() {
        loginAs("13800000001", "123456");
        MainActivity main = open(MainActivity.class);
        // Disconnecting the chat client with the other-device error triggers the sign-out.
        EMClient.getInstance().disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        settle();
        assertNull(app().getUserInfo());
        assertTrue(main.isFinishing());
        // The login screen started by the sign-out shows a dialog whose text holds the notice.
        open(LoginActivity.class, started(LoginActivity.class));
        assertTrue(shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "您的账号已在其他设备登录"));
    }

    /** S8: the main screen offers the newer version the server has, and its button opens the store page. */
    @Test
    public void offeredAnAppUpdate() {
        loginAs("13800000001", "123456");
        open(MainActivity.class);
        // The update dialog must already be showing once MainActivity opens, before any click.
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        assertTrue(shows(dialog, "升级到1.1版本"));
        assertTrue(shows(dialog, "新增地图找房"));
        dialog.findViewById(R.id.btn_update).performClick();
        // The update button must start an intent whose data is the market page of the app's
        // package.
        assertEquals("market://details?id=com.bravivio.dcxj.jjr", nextStarted().getDataString());
    }

    /** S9: the home tab's city: pick a province and a city, the home list reloads for it; relocating goes back. */
    @Test
    public void chooseACity() {
        loginAs("13800000001", "123456");
        MainActivity main = open(MainActivity.class);
        // 西溪云庐 is in the home list for the located city 杭州市 before any choice.
        assertTrue(shows(main, "西溪云庐"));
        click(main, R.id.tvCity);
        ProvinceActivity province = open(ProvinceActivity.class, started(ProvinceActivity.class));
        clickRow(province, "江苏省");
        // Picking the city must also finish the province screen, so both leave in one step.
        clickRow(open(CityActivtiy.class, started(CityActivtiy.class)), "南京市");
        assertTrue(province.isFinishing());
        confirmCity();
        // The chosen city is kept as the city request parameter, and the home list reloads for it.
        assertEquals("南京市", OKHttpUtils.getFinalParams("city"));
        assertTrue(shows(main, "鼓楼雅苑"));
        assertFalse(shows(main, "西溪云庐"));
        click(main, R.id.tvCity);
        // text_location_used picks the located city again.
        click(open(ProvinceActivity.class, started(ProvinceActivity.class)), R.id.text_location_used);
        confirmCity();
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.tvCity)).getText().toString());
        assertTrue(shows(main, "西溪云庐"));
    }

    /**
     * Clicks confirm on the city dialog and lets the looper settle, so the reload the confirm
     * starts is done before the asserts.
     */
    private void confirmCity() {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.text_confirm).performClick();
        settle();
    }

    /** S10: "+" opens the overlay; its four shortcuts open their screens, and tapping outside closes it. */
    @Test
    public void plusOverlayShortcuts() {
        loginAs("13800000001", "123456");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.iv_add);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_more).getVisibility());
        // ids and screens are parallel arrays: ids[i] must start screens[i], so
        // ll_store_navigation must start ReleaseSecondPremisesActivity.
        int[] ids = {R.id.ll_map_look_room, R.id.ll_my_business_house, R.id.ll_release_rent, R.id.ll_store_navigation};
        Class<?>[] screens = {MapfindRoomActivity.class, ShikanReleaseActivity.class, RentTypeActivity.class, ReleaseSecondPremisesActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertNotNull(started(screens[i]));
        }
        // ll_ca is the area outside the shortcuts; clicking it must hide the overlay.
        click(main, R.id.ll_ca);
        assertEquals(View.GONE, main.findViewById(R.id.rl_more).getVisibility());
    }

    /**
     * Clicks the row that shows the words and settles, so the screen the row opens or the result
     * it returns is ready.
     */
    private void clickRow(Activity activity, String words) {
        row(activity.getWindow().getDecorView(), words).performClick();
        settle();
    }
}
