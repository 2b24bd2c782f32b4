/*
 * Exercises the premises features of the broker app: notice subscriptions and a group-buy sign-up
 * with SMS codes, the advert quiz, settling in as a consultant, commission rules, hot events,
 * making and managing a premises book, and a broker's online shop. Most tests log in as the demo
 * broker and open the detail screen of premises 1. They then work the popups and screens it starts
 * through tap, fill and click. Each test checks the last toast and the rows the test server's
 * store holds afterwards.
 */
package com.bravivio.dcxj.jjr.jobs;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravivio.dcxj.jjr.JobTestBase;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.MainActivity;
import com.bravivio.dcxj.jjr.activity.homePage.BrokerAgentActivity;
import com.bravivio.dcxj.jjr.activity.homePage.BrokerAgentTypeActivity;
import com.bravivio.dcxj.jjr.activity.homePage.EnterPremisesChooseActivity;
import com.bravivio.dcxj.jjr.activity.homePage.GroupActionActivity;
import com.bravivio.dcxj.jjr.activity.homePage.HotEventActivity;
import com.bravivio.dcxj.jjr.activity.homePage.MakePremisesBookActivity;
import com.bravivio.dcxj.jjr.activity.homePage.MakeStartBookActivity;
import com.bravivio.dcxj.jjr.activity.homePage.NewPremiseDetailActivity;
import com.bravivio.dcxj.jjr.activity.homePage.OnlineShopActivity;
import com.bravivio.dcxj.jjr.activity.homePage.PicActionActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ShowMyPremisesBookActivity;
import com.bravivio.dcxj.jjr.activity.homePage.StartMakeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PremisesJobsTest extends JobTestBase {
    /**
     * Phone used by every subscription and sign-up; smsCode returns the code the server issued to
     * it.
     */
    private static final String PHONE = "13912345678";

    /**
     * Logs in first so the detail screen loads with a session. Premises 1 is the one whose store
     * rows the tests check.
     */
    private NewPremiseDetailActivity detail() {
        loginAs("13800000001", "123456");
        return open(NewPremiseDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewPremiseDetailActivity.class)
                .putExtra(NewPremiseDetailActivity.EXTRA_PREMISES_ID, 1));
    }

    private static View find(View view, String words) {
        // Hidden views and everything under them are skipped, so text in a collapsed section is
        // never found or tapped.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches on a substring: a label only has to contain the words, and the first such
        // TextView in depth-first order is returned.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(words)) {
            return view;
        }
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), words);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view around the text. */
    protected void tap(View root, String words) {
        View v = find(root, words);
        assertNotNull("not shown: " + words, v);
        // Climbs the parents until one has a click listener, because the matched text is often a
        // plain label inside a clickable row or card.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // settle runs the work the click posted, such as requests to the test server, before the
        // test reads any results.
        settle();
    }

    /**
     * setText sets the field directly without key events, though text watchers still see the
     * change.
     */
    private void fill(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Takes any view, such as a popup's content, and settles after the click like tap does.
     */
    private void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    /** H10: a price-change notice is subscribed for a phone, as the server's price-drop notice (type 2). */
    @Test
    public void subscribePriceNotice() {
        NewPremiseDetailActivity detail = detail();
        // The price-change row opens the subscription form as a popup.
        click(detail, R.id.ll_changepreice_notice);
        View form = popup();
        assertTrue(shows(form, "变价通知"));
        fill(form, R.id.etContactMode, PHONE);
        // Asking for a code makes the server issue one for PHONE, and smsCode reads it back two
        // lines below.
        click(form, R.id.tvGetVerificationCode);
        fill(form, R.id.etInputVerification, smsCode(PHONE));
        click(form, R.id.btnReceive);
        assertEquals("订阅成功，我们会及时通知您", lastToast());
        JSONObject notice = server.store.first("premisesNotices", "targetPhone", PHONE);
        assertEquals(2, notice.getIntValue("premisesNoticeType"));
        // premisesId 1 ties the stored notice to the detail screen that was opened.
        assertEquals(1, notice.getIntValue("premisesId"));
    }

    /** H10: the notice form refuses to submit without a code. */
    @Test
    public void noticeWithoutCodeIsRefused() {
        click(detail(), R.id.ll_open_notice);
        View form = popup();
        fill(form, R.id.etContactMode, PHONE);
        // Submitting with the code field empty must be stopped by the app itself, so the notice
        // table stays empty.
        click(form, R.id.btnReceive);
        assertEquals("请输入验证码", lastToast());
        assertTrue(server.store.table("premisesNotices").isEmpty());
    }

    /** H11: from the premises' group-buy poster (shown even without an advert) a phone signs up with its SMS code. */
    @Test
    public void signUpForGroupBuy() {
        // The advert of premises 1 is blanked before the screen loads, so the group-buy entry is
        // checked without one.
        server.store.first("premises", "premisesId", 1).put("premisesAdvert", "");
        NewPremiseDetailActivity detail = detail();
        assertTrue("group buy shown without an advert", detail.findViewById(R.id.ll_group_buy).isShown());
        click(detail, R.id.ll_group_buy);
        GroupActionActivity poster = openStarted(GroupActionActivity.class);
        click(poster, R.id.btn_bm);
        View form = popup();
        assertTrue(shows(form, "报名即享团购价"));
        fill(form, R.id.edit_dialog_phone, PHONE);
        click(form, R.id.text_get_dialog_code);
        fill(form, R.id.edit_dialog_code, smsCode(PHONE));
        click(form, R.id.text_send_msg);
        assertEquals("报名成功", lastToast());
        JSONObject enroll = server.store.first("groupEnrolls", "targetPhone", PHONE);
        assertEquals("P001", enroll.getString("premisesCode"));
        // The sign-up popup must have closed after success, unlike the refused case below.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** H11: a wrong code is refused by the server and the popup stays open. */
    @Test
    public void groupBuyWithWrongCodeIsRefused() {
        click(detail(), R.id.ll_group_buy);
        click(openStarted(GroupActionActivity.class), R.id.btn_bm);
        View form = popup();
        fill(form, R.id.edit_dialog_phone, PHONE);
        click(form, R.id.text_get_dialog_code);
        // Picks a code sure to differ from the issued one: 111111 when the issued code is 000000,
        // otherwise 000000.
        fill(form, R.id.edit_dialog_code, "000000".equals(smsCode(PHONE)) ? "111111" : "000000");
        click(form, R.id.text_send_msg);
        assertEquals("验证码错误", lastToast());
        // The refusal comes back from the server, and no enrollment row is written.
        assertTrue(server.store.table("groupEnrolls").isEmpty());
    }

    /** H12: typing the premises' advert slogan earns its score once. */
    @Test
    public void advertQuizEarnsPoints() {
        click(detail(), R.id.ll_look_advert);
        View quiz = popup();
        // The quiz shows the slogan of premises 1, which must be typed back exactly.
        assertTrue(shows(quiz, "西溪云庐 湖居人生"));
        fill(quiz, R.id.etInput, "西溪云庐 湖居人生");
        click(quiz, R.id.btnMoney);
        assertEquals("领取成功，获得5积分", lastToast());
        // The broker starts at 100 in the store, so the 5 points make 105; the refused case below
        // keeps 100.
        assertEquals("105", server.store.first("brokers", "brokerId", 1).getString("score"));
    }

    /** H12: a wrong slogan earns nothing. */
    @Test
    public void advertQuizWithWrongSloganIsRefused() {
        click(detail(), R.id.ll_look_advert);
        View quiz = popup();
        // Only part of the slogan is entered. The app refuses it and the score stays unchanged.
        fill(quiz, R.id.etInput, "西溪");
        click(quiz, R.id.btnMoney);
        assertEquals("请输入广告语", lastToast());
        assertEquals("100", server.store.first("brokers", "brokerId", 1).getString("score"));
    }

    /** H13: the broker picks a premises nearby, the consultant role and a plan, and is settled in for its score. */
    @Test
    public void settleIntoPremises() {
        // The floating button on the detail screen starts the premises picker.
        click(detail(), R.id.img_floting);
        EnterPremisesChooseActivity choose = openStarted(EnterPremisesChooseActivity.class);
        // tap finds the premises name in the picker and clicks the row that holds it.
        tap(choose.getWindow().getDecorView(), "西溪云庐");
        click(openStarted(BrokerAgentActivity.class), R.id.btn_guwen);
        BrokerAgentTypeActivity plans = openStarted(BrokerAgentTypeActivity.class);
        // The checkbox sits in the same row as the plan label, so it is reached through the
        // label's parent. Checking it directly selects the plan.
        View plan = find(plans.getWindow().getDecorView(), "置业顾问入驻1个月");
        ((CheckBox) ((View) plan.getParent()).findViewById(R.id.cb_type)).setChecked(true);
        settle();
        click(plans, R.id.btn_ruzhu);
        // The success dialog is the latest AlertDialog Robolectric recorded. Its positive button
        // must finish the plan screen.
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shows(done.getWindow().getDecorView(), "入驻成功"));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(plans.isFinishing());
        // From the starting 100 points the settle-in costs 30, leaving 70.
        assertEquals("70", server.store.first("brokers", "brokerId", 1).getString("score"));
        boolean settled = false;
        // The broker may have other fieldBrokers rows, so any single row with these three values
        // is enough to pass.
        for (JSONObject f : server.store.where("fieldBrokers", "brokerId", 1)) {
            settled |= f.getIntValue("targetId") == 1 && f.getIntValue("targetType") == 23 && f.getIntValue("fieldType") == 0;
        }
        assertTrue(settled);
    }

    /** H14: tapping a commission card of the premises shows its rules. */
    @Test
    public void commissionRules() {
        NewPremiseDetailActivity detail = detail();
        // The search is limited to the commission list, so the card title is matched only there.
        tap(detail.findViewById(R.id.recyclerView_commission), "住宅成交佣金");
        assertTrue(shows(popup(), "按成交总价的1%结算，网签后30日内结佣"));
    }

    /** H15: the city's hot events are listed; a poster event opens with its images and details. */
    @Test
    public void hotEvents() {
        loginAs("13800000001", "123456");
        // Both location permissions are granted before the main screen opens, so the city-based
        // hot events can load.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        click(open(MainActivity.class), R.id.ll_f1_09);
        HotEventActivity events = openStarted(HotEventActivity.class);
        View list = events.findViewById(R.id.recyclerView);
        assertTrue(shows(list, "2024-06-01-2024-06-30"));
        assertFalse(shows(list, "2024-05-10"));
        // Tapping the date range of a poster event opens its poster screen.
        tap(list, "2024-05-01-2024-05-07");
        PicActionActivity poster = openStarted(PicActionActivity.class);
        assertTrue(shows(poster, "到场即送精美礼品"));
    }

    /** H16: a book made from a template is saved as the broker's own and the maker screens close. */
    @Test
    public void makePremisesBook() {
        loginAs("13800000001", "123456");
        MakePremisesBookActivity books = open(MakePremisesBookActivity.class);
        // The second child of the tab container is kept so that the same view can be checked
        // before and after the book is made.
        View mine = ((ViewGroup) books.findViewById(R.id.android_base_vpHeadTab)).getChildAt(1);
        assertFalse(shows(mine, "简约楼书"));
        tap(books.getWindow().getDecorView(), "简约楼书");
        MakeStartBookActivity preview = openStarted(MakeStartBookActivity.class);
        // The preview starts the maker, and both screens must have finished once the book is
        // saved.
        click(preview, R.id.tv_start_make_book);
        StartMakeActivity maker = openStarted(StartMakeActivity.class);
        // findViewById returns the first et_input in the container, and that field receives the
        // premises name.
        fill(maker.findViewById(R.id.ll_container), R.id.et_input, "西溪云庐");
        click(maker, R.id.tv_start_make_book);
        assertEquals("楼书制作成功", lastToast());
        assertTrue(maker.isFinishing());
        assertTrue(preview.isFinishing());
        // Exactly one stored pictorial has target type 4, the book just made.
        List<JSONObject> made = server.store.where("pictorials", "targetType", 4);
        assertEquals(1, made.size());
        // The new book's font rows are looked up by its id; the second row, index 1, holds the
        // typed text.
        assertEquals("西溪云庐", server.store.where("pictorialFonts", "pictorialId", made.get(0).get("pictorialId")).get(1).getString("content"));
        assertTrue(shows(mine, "简约楼书"));
    }

    /** H17: an own book is opened from the list, shared for score on that book, and deleted. */
    @Test
    public void manageOwnPremisesBook() {
        loginAs("13800000001", "123456");
        // An own book of target type 4 with targetId 1 is put into the store before the list
        // loads, so the list must show it.
        JSONObject book = new JSONObject();
        book.put("targetType", 4);
        book.put("targetId", 1);
        book.put("pictorialTitle", "我的西溪楼书");
        book.put("pictorialImgShow", "pictorial/1.jpg");
        // insert returns the stored row with its generated pictorialId, which is used below for
        // the score record and the deletion.
        int id = server.store.insert("pictorials", "pictorialId", book).getIntValue("pictorialId");
        MakePremisesBookActivity books = open(MakePremisesBookActivity.class);
        tap(books.getWindow().getDecorView(), "我的楼书");
        tap(books.getWindow().getDecorView(), "我的西溪楼书");
        ShowMyPremisesBookActivity show = openStarted(ShowMyPremisesBookActivity.class);
        click(show, R.id.tv_share);
        click(popup(), R.id.llShareWeChat);
        assertEquals("分享成功，获得1积分", lastToast());
        // The type 1 score record points at this book's id, so the share was credited to that
        // book.
        assertEquals(id, server.store.first("scoreRecords", "scoreType", 1).getIntValue("toTargetId"));
        click(show, R.id.tv_delete);
        // Confirming with the positive button sends the deletion, and settle lets it finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("删除成功", lastToast());
        assertTrue(show.isFinishing());
        assertNull(server.store.first("pictorials", "pictorialId", id));
        // The list screen underneath must no longer show the deleted book.
        assertFalse(shows(books, "我的西溪楼书"));
    }

    /** H18: a consultant card opens the broker's online shop with profile, main premises and settled listings. */
    @Test
    @Config(qualifiers = "h900dp")
    public void brokerOnlineShop() {
        NewPremiseDetailActivity detail = detail();
        // Tapping the consultant card in recyclerView_guwen opens that broker's online shop.
        tap(detail.findViewById(R.id.recyclerView_guwen), "王经纪");
        OnlineShopActivity shop = openStarted(OnlineShopActivity.class);
        assertEquals("王经纪的网店", shop.getTitle().toString());
        assertTrue(shows(shop.findViewById(R.id.tv_name), "王经纪"));
        // rl_premises switches the shop's pager, which is then searched for the premises and the
        // listing.
        click(shop, R.id.rl_premises);
        View pages = shop.findViewById(R.id.id_nestedscrollingview_viewpager);
        assertTrue(shows(pages, "西溪云庐"));
        assertTrue(shows(pages, "南北通透三居"));
    }
}
