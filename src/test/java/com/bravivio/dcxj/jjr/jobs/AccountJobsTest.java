/*
 * Robolectric tests drive the broker app's account screens from tab 4 of the main screen: the
 * profile and its edits, real-name checks, phone and password changes, the professional
 * introduction, logout and account cancel, recharge, points, invites, shares, follows,
 * collections, settled premises, Q&A, feedback and about. Each test asserts both what a screen
 * shows and what the fake server store keeps. Most tests enter through tab4, which logs in only
 * when needed and waits for the header's score, then move on with go, which discards earlier
 * started intents, clicks and opens the screen that click started. The remaining helpers answer
 * dialogs, pick or crop album photos, send score requests, and find lists or clickable views by
 * their text.
 */
package com.bravivio.dcxj.jjr.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.activity.BravivioBrowserActivity;
import com.bravivio.android.base.activity.image.BravivioAlbumActivity;
import com.bravivio.android.base.activity.image.BravivioCropImageActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.JobTestBase;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.MainActivity;
import com.bravivio.dcxj.jjr.activity.homePage.NewPremiseDetailActivity;
import com.bravivio.dcxj.jjr.activity.homePage.SecondPremisesDetailActivity;
import com.bravivio.dcxj.jjr.activity.login.LoginActivity;
import com.bravivio.dcxj.jjr.activity.my.AboutOursActivity;
import com.bravivio.dcxj.jjr.activity.my.AnswerActivity;
import com.bravivio.dcxj.jjr.activity.my.AuthenticationActivity;
import com.bravivio.dcxj.jjr.activity.my.ClickAdvertScoreActivity;
import com.bravivio.dcxj.jjr.activity.my.CollectedActivity;
import com.bravivio.dcxj.jjr.activity.my.EnterPremisesActivity;
import com.bravivio.dcxj.jjr.activity.my.FeedbackActivity;
import com.bravivio.dcxj.jjr.activity.my.GuanzhuPremisesActivity;
import com.bravivio.dcxj.jjr.activity.my.InviterPersonActivity;
import com.bravivio.dcxj.jjr.activity.my.MainNewPremisesActivity;
import com.bravivio.dcxj.jjr.activity.my.ModifyBindPhoneActivity;
import com.bravivio.dcxj.jjr.activity.my.ModifyPasswordActivity;
import com.bravivio.dcxj.jjr.activity.my.MyIntegralActivity;
import com.bravivio.dcxj.jjr.activity.my.MyInviteCustomerActivity;
import com.bravivio.dcxj.jjr.activity.my.PersonalIntroduceActivity;
import com.bravivio.dcxj.jjr.activity.my.PersonalMsgActivity;
import com.bravivio.dcxj.jjr.activity.my.PrimaryAreaActivity;
import com.bravivio.dcxj.jjr.activity.my.QuesstionDetailsActivity;
import com.bravivio.dcxj.jjr.activity.my.ScoreRecordActivity;
import com.bravivio.dcxj.jjr.activity.my.ShareRecordActivity;
import com.bravivio.dcxj.jjr.activity.pay.IntegralRechargeActivity;
import com.bravivio.dcxj.jjr.activity.pay.IntegralResultActivity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.SPUtils;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that the lists lay out every row. */
@Config(qualifiers = "h2000dp")
public class AccountJobsTest extends JobTestBase {

    /** P1: tab 4 shows the name, role and store, and the score; a manager sees the manager rows; a row opens its screen. */
    @Test
    public void profileHeaderScoreAndMenu() {
        // The first phone logs in as the manager account, whose seeded score is 100; text_work is
        // checked only for its store suffix after " | ".
        MainActivity main = tab4("13800000001");
        assertEquals("我的积分：100", text(main, R.id.tv_score));
        assertEquals("张店长", text(main, R.id.text_name));
        assertTrue(text(main, R.id.text_work).endsWith(" | 西湖旗舰店"));
        // ll_store_manage is VISIBLE for this broker and GONE for the broker of 13800000003 below,
        // so the same tab shows or hides the manager rows by account.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_store_manage).getVisibility());
        go(main, R.id.ll_score_record, ScoreRecordActivity.class);
        // Asking for another phone makes tab4 log in again, because it compares the requested
        // phone with the cached user's phone.
        main = tab4("13800000003");
        assertEquals("王经纪", text(main, R.id.text_name));
        assertEquals(View.GONE, main.findViewById(R.id.ll_store_manage).getVisibility());
    }

    /** P2: the nickname, the sex and a cropped album photo as avatar are saved and shown. */
    @Test
    public void editNicknameSexAndAvatar() throws Exception {
        PersonalMsgActivity msg = profile();
        click(msg, R.id.ll_personal_realname);
        // The name prompt is a framework AlertDialog, so answerPrompt reaches it through
        // ShadowAlertDialog; the toast is checked only after waitFor sees the new name.
        answerPrompt("张老板");
        waitFor(msg, "张老板");
        assertEquals("成功", lastToast());
        click(msg, R.id.ll_personal_sex);
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // List position 1 is chosen; the asserts below show it displays 女 and is stored on the
        // server as the string "1".
        items.performItemClick(items.getChildAt(1), 1, 1);
        waitFor(msg, "女");
        // The photo is prepared before the head row is clicked, so the album opened by the click
        // has a first entry for pickPhotoAndCrop.
        photo("photo.jpg");
        click(msg, R.id.ll_personal_head);
        pickPhotoAndCrop();
        // The upload does not finish with the click, so the test polls the server until
        // brokerImage contains crop_, the mark it takes for the cropped upload.
        waitUntilServer("brokerImage", "crop_");
        JSONObject me = server.store.first("brokers", "brokerPhone", "13800000001");
        assertEquals("张老板", me.getString("brokerName"));
        assertEquals("1", me.getString("userSex"));
        // Besides the server record, the new name must also reach the app's cached user info.
        assertEquals("张老板", app().getUserInfo().getBrokerName());
    }

    /** P2: an empty nickname is refused by the screen. */
    @Test
    public void emptyNicknameIsRefused() {
        PersonalMsgActivity msg = profile();
        click(msg, R.id.ll_personal_realname);
        answerPrompt("");
        // The refusal is checked at once, with no wait, and the stored brokerName keeps its seeded
        // value.
        assertEquals("请输入昵称", lastToast());
        assertEquals("张店长", server.store.first("brokers", "brokerPhone", "13800000001").getString("brokerName"));
    }

    /** P3: the real name, the ID number and an album photo of the card are sent and kept. */
    @Test
    public void verifyRealName() throws Exception {
        AuthenticationActivity auth = go(profile(), R.id.ll_personal_authentication, AuthenticationActivity.class);
        type(auth, R.id.et_realname, "张三");
        type(auth, R.id.et_realcode, "11010519491231002X");
        photo("photo.jpg");
        click(auth, R.id.img_realID);
        pickPhoto();
        click(auth, R.id.btn_confirm);
        // waitFinished holds the test until the form closes; only then are the toast, the cached
        // ID number and the server's userName compared.
        waitFinished(auth);
        assertEquals("修改成功", lastToast());
        assertEquals("11010519491231002X", app().getUserInfo().getUserIDCard());
        assertEquals("张三", server.store.first("brokers", "brokerPhone", "13800000001").getString("userName"));
    }

    /** P3: without the card's photo the form is refused. */
    @Test
    public void verifyWithoutPhotoIsRefused() {
        AuthenticationActivity auth = go(profile(), R.id.ll_personal_authentication, AuthenticationActivity.class);
        type(auth, R.id.et_realname, "张三");
        type(auth, R.id.et_realcode, "11010519491231002X");
        // No photo was picked, so confirm is refused with a toast and the activity must stay open.
        click(auth, R.id.btn_confirm);
        assertEquals("请上传身份证照片", lastToast());
        assertFalse(auth.isFinishing());
    }

    /** P4: a code sent to the old phone binds the new one; the profile shows it. */
    @Test
    public void changeBoundPhone() {
        PersonalMsgActivity msg = profile();
        ModifyBindPhoneActivity bind = go(msg, R.id.ll_personal_bindmobile, ModifyBindPhoneActivity.class);
        // Requesting the code turns the button into its countdown text, which starts with 重新发送.
        click(bind, R.id.tv_bingphone_code);
        assertTrue(text(bind, R.id.tv_bingphone_code).startsWith("重新发送"));
        // smsCode gives the code the fake server issued for the old number, so the right code is
        // typed without a real SMS.
        type(bind, R.id.et_verification_code, smsCode("13800000001"));
        type(bind, R.id.et_new_phone, "13900000077");
        type(bind, R.id.et_confirm_newphone, "13900000077");
        click(bind, R.id.btn_confirm);
        waitFinished(bind);
        // After the bind screen closes, the profile opened earlier must show the new number, and
        // the server must hold a broker under it.
        waitFor(msg, "13900000077");
        assertNotNull(server.store.first("brokers", "brokerPhone", "13900000077"));
    }

    /** P4: two different new numbers are refused by the screen. */
    @Test
    public void differentNewPhonesAreRefused() {
        ModifyBindPhoneActivity bind = go(profile(), R.id.ll_personal_bindmobile, ModifyBindPhoneActivity.class);
        // Any code will do here, because the screen refuses the mismatch of the two new numbers.
        type(bind, R.id.et_verification_code, "123456");
        type(bind, R.id.et_new_phone, "13900000077");
        type(bind, R.id.et_confirm_newphone, "13900000078");
        click(bind, R.id.btn_confirm);
        assertEquals("两次输入的手机号不一致", lastToast());
    }

    /** P5: the password is changed; the new one logs in. */
    @Test
    public void changePassword() {
        ModifyPasswordActivity pwd = go(profile(), R.id.ll_modify_password, ModifyPasswordActivity.class);
        type(pwd, R.id.et_old_password, "123456");
        type(pwd, R.id.et_new_password, "abc789");
        type(pwd, R.id.et_again_new_password, "abc789");
        click(pwd, R.id.btn_confirm_password);
        waitFinished(pwd);
        assertEquals("密码修改成功", lastToast());
        // Logging in with abc789 shows the server kept the new password; 123456 is the fixture's
        // password for every account these tests log in with.
        assertEquals("张店长", loginAs("13800000001", "abc789").getBrokerName());
    }

    /** P5: an empty old password is refused by the screen. */
    @Test
    public void emptyOldPasswordIsRefused() {
        ModifyPasswordActivity pwd = go(profile(), R.id.ll_modify_password, ModifyPasswordActivity.class);
        type(pwd, R.id.et_new_password, "abc789");
        type(pwd, R.id.et_again_new_password, "abc789");
        click(pwd, R.id.btn_confirm_password);
        assertEquals("请输入原密码", lastToast());
    }

    /** P6: the manifesto, two main areas and a searched premises are saved, and prefill the form again. */
    @Test
    public void editProfessionalIntroduction() {
        PersonalMsgActivity msg = profile();
        PersonalIntroduceActivity intro = go(msg, R.id.ll_personal_introduce, PersonalIntroduceActivity.class);
        assertEquals("西湖旗舰店", text(intro, R.id.et_store));
        click(intro, R.id.ll_server_manifesto);
        // The manifesto editor is a support-library AlertDialog, unlike the framework one
        // answerPrompt handles, so it is fetched through ShadowDialog and cast.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_manifesto)).setText("诚信为本");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        type(intro, R.id.et_work_age, "5");
        PrimaryAreaActivity areas = go(intro, R.id.ll_shop_cir, PrimaryAreaActivity.class);
        // Each pass types one area and adds it; tv_cache then saves the list back to the
        // introduction screen.
        for (String a : new String[]{"文三路", "黄龙"}) {
            type(areas, R.id.et_shop_name, a);
            click(areas, R.id.tv_add);
        }
        click(areas, R.id.tv_cache);
        MainNewPremisesActivity premises = go(intro, R.id.ll_new_premises, MainNewPremisesActivity.class);
        search(premises, R.id.et_search, "西溪");
        // The first child of ll_premises_container is the first hit of the 西溪 search.
        View found = ((ViewGroup) premises.findViewById(R.id.ll_premises_container)).getChildAt(0);
        assertTrue(shows(found, "西溪云庐"));
        found.findViewById(R.id.tv_add).performClick();
        click(premises, R.id.tv_cache);
        // btn_hold sends the whole form; the server keeps the areas comma-joined in the order they
        // were added, as businessDistrict shows.
        click(intro, R.id.btn_hold);
        waitFinished(intro);
        JSONObject info = server.store.first("jobInfos", "brokerId", app().getUserInfo().getBrokerId());
        assertEquals("文三路,黄龙", info.getString("businessDistrict"));
        assertEquals("西溪云庐", info.getString("majorPremisesNames"));
        // Opening the screen again from the same profile checks that the saved manifesto and work
        // age prefill the form.
        intro = go(msg, R.id.ll_personal_introduce, PersonalIntroduceActivity.class);
        assertEquals("诚信为本", text(intro, R.id.tv_manifaso));
        assertEquals("5", text(intro, R.id.et_work_age));
    }

    /** P6: a sixth main area is refused by the screen. */
    @Test
    public void sixthMainAreaIsRefused() {
        PersonalIntroduceActivity intro = go(profile(), R.id.ll_personal_introduce, PersonalIntroduceActivity.class);
        PrimaryAreaActivity areas = go(intro, R.id.ll_shop_cir, PrimaryAreaActivity.class);
        // Six areas are added (i runs 1 to 6), one more than the five the screen takes; the
        // refusal comes only at tv_cache, and the screen stays open.
        for (int i = 1; i <= 6; i++) {
            type(areas, R.id.et_shop_name, "商圈" + i);
            click(areas, R.id.tv_add);
        }
        click(areas, R.id.tv_cache);
        assertEquals("主营商圈最多不超过5个", lastToast());
        assertFalse(areas.isFinishing());
    }

    /** P7: log out goes back to login with nobody kept; cancelling the account removes it on the server too. */
    @Test
    public void logOutAndCancelAccount() {
        PersonalMsgActivity msg = profile();
        click(msg, R.id.btn_logout);
        // Accepting the logout question clears both the cached user and the chat client's current
        // user, finishes the profile and starts login.
        confirmDialog();
        assertNull(app().getUserInfo());
        assertNull(EMClient.getInstance().getCurrentUser());
        assertTrue(msg.isFinishing());
        assertNotNull(started(LoginActivity.class));
        // The cached user is now null, so profile() makes tab4 log in again before the account is
        // cancelled.
        msg = profile();
        click(msg, R.id.tv_right);
        confirmDialog();
        assertEquals("注销账户成功", lastToast());
        assertNull(app().getUserInfo());
        assertNotNull(started(LoginActivity.class));
        // Cancelling removes the broker row from the store, not only the local session.
        assertNull(server.store.first("brokers", "brokerPhone", "13800000001"));
    }

    /** P8: an Alipay and a WeChat recharge make unpaid orders; no payment is confirmed, so no points are added. */
    @Test
    public void rechargeMakesUnpaidOrders() {
        MainActivity main = tab4("13800000001");
        IntegralRechargeActivity pay = go(main, R.id.ll_level, IntegralRechargeActivity.class);
        // The recharge options come from the server; waiting for the 1200 row shows they have
        // loaded before one is chosen.
        waitFor(pay, "积分：1200");
        // Choosing the 550-point row sets the amount to pay, whose text must then contain 50.
        row(pay, "积分：550").findViewById(R.id.ll_item).performClick();
        assertTrue(text(pay, R.id.tv_shouldpay).contains("50"));
        // With no method chosen the first recharge makes the payType 1 order for 550; the test
        // waits for its cancel toast.
        click(pay, R.id.tv_recharge);
        waitUntilToast("取消支付！");
        // After ll_wxpay selects WeChat, the second recharge makes a payType 2 order whose number
        // the app keeps in the orderCode preference.
        click(pay, R.id.ll_wxpay);
        click(pay, R.id.tv_recharge);
        JSONObject wx = server.store.first("rechargeOrders", "payType", 2);
        assertEquals(wx.getString("no"), SPUtils.getStringPreferences(app(), "orderCode", ""));
        // Two orders, none with orderState 1, no result screen, and a stored score still 100:
        // neither order was credited, and the screen still shows 100.
        assertEquals(2, server.store.table("rechargeOrders").size());
        assertEquals(0, server.store.where("rechargeOrders", "orderState", 1).size());
        assertEquals(550, server.store.first("rechargeOrders", "payType", 1).getIntValue("rechargeValue"));
        assertNull(started(IntegralResultActivity.class));
        assertEquals("100", server.store.first("brokers", "brokerPhone", "13800000001").getString("score"));
        assertEquals("我的大城币积分：100", text(pay, R.id.tv_integral));
    }

    /** P8: paying without choosing an amount is refused by the screen. */
    @Test
    public void rechargeWithoutAmountIsRefused() {
        IntegralRechargeActivity pay = go(tab4("13800000001"), R.id.ll_level, IntegralRechargeActivity.class);
        click(pay, R.id.tv_recharge);
        assertEquals("请选择充值数量", lastToast());
        assertTrue(server.store.table("rechargeOrders").isEmpty());
    }

    /** P9: my points, their history, and the points from adverts with their total. */
    @Test
    public void pointsAndHistory() {
        loginAs("13800000001", "123456");
        // earn(2, 1, 5) sends an advert score of 5 points for premises 1, so the seeded 100 shows
        // as 105, and the advert total becomes 5.
        earn(2, 1, 5);
        MyIntegralActivity mine = go(profile(), R.id.ll_my_integral, MyIntegralActivity.class);
        assertEquals("我的积分：105", text(mine, R.id.tv_user_integral));
        MainActivity main = tab4("13800000001");
        ScoreRecordActivity records = go(main, R.id.ll_score_record, ScoreRecordActivity.class);
        waitFor(records, "邀请客户陈先生注册");
        // The history row of the download must show +5 on the same row.
        assertTrue(shows(row(records, "素材下载"), "+5"));
        ClickAdvertScoreActivity adverts = go(main, R.id.llAdvertScore, ClickAdvertScoreActivity.class);
        waitFor(adverts, "西溪云庐");
        assertEquals("累计赚取积分：5", text(adverts, R.id.tvMyAllScore));
    }

    /** P10: the invited clients with the points each earned, the total; the client invite is shared. */
    @Test
    public void inviteBySharingAndSeeInvitees() {
        InviterPersonActivity invite = go(tab4("13800000001"), R.id.llInviterPerson, InviterPersonActivity.class);
        // The invitee list loads before the total is checked; the total of 20 includes the +10 on
        // one invitee's row.
        waitFor(invite, "林女士");
        assertTrue(shows(row(invite, "陈先生"), "+10"));
        assertEquals("累计赚取积分：20", text(invite, R.id.tvMyAllScore));
        click(invite, R.id.ll_inviter_kh);
        View sheet = popup();
        // The share sheet hides the Weibo entry; choosing WeChat must close the popup without any
        // toast.
        assertEquals(View.GONE, sheet.findViewById(R.id.llShareSinaWeibo).getVisibility());
        sheet.findViewById(R.id.llShareWeChat).performClick();
        settle();
        assertNull(lastToast());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** P11: each share with its platform and points, and the total. */
    @Test
    public void shareRecords() {
        loginAs("13800000001", "123456");
        // earn(1, 1, 0) records a share of premises 1 worth 0 points, so a total not ending in ":
        // 0" must come from the seeded shares.
        earn(1, 1, 0);
        ShareRecordActivity shares = go(tab4("13800000001"), R.id.llShare, ShareRecordActivity.class);
        waitFor(shares, "分享至: 微信聊天");
        assertTrue(shows(shares, "西溪云庐"));
        assertTrue(text(shares, R.id.tvMyAllScore).startsWith("我赚的总积分: "));
        assertFalse(text(shares, R.id.tvMyAllScore).endsWith(": 0"));
    }

    /** P12: the invited clients; one client's followed premises and second-hand houses, and one opened. */
    @Test
    public void invitedClientsAndTheirFollows() {
        MyInviteCustomerActivity clients = go(tab4("13800000001"), R.id.ll_follow_premises, MyInviteCustomerActivity.class);
        waitFor(clients, "陈先生");
        row(clients, "陈先生").findViewById(R.id.llItem).performClick();
        settle();
        Intent to = started(GuanzhuPremisesActivity.class);
        // The client row passes the client's id as member_id, here 1, to the follows screen.
        assertEquals(1, to.getIntExtra("member_id", 0));
        GuanzhuPremisesActivity follows = open(GuanzhuPremisesActivity.class, to);
        // The follows screen starts on two followed premises; switching to second-hand houses
        // leaves one row, whose detail carries second_premises_id 1.
        assertEquals(2, list(follows).getAdapter().getItemCount());
        click(follows, R.id.ll_secondhand_premises);
        assertEquals(1, list(follows).getAdapter().getItemCount());
        list(follows).getChildAt(0).findViewById(R.id.llPremisesDetails).performClick();
        assertEquals(1, started(SecondPremisesDetailActivity.class).getIntExtra("second_premises_id", 0));
    }

    /** P13: the collected premises open their detail, and a long press un-collects one. */
    @Test
    public void collectedPremises() {
        CollectedActivity collected = go(tab4("13800000001"), R.id.llCollection, CollectedActivity.class);
        waitFor(collected, "西溪云庐");
        row(collected, "西溪云庐").findViewById(R.id.llPremisesDetails).performClick();
        assertEquals(1, started(NewPremiseDetailActivity.class).getIntExtra("premises_id", 0));
        // A long press on the same row raises a popup; its 取消收藏 entry removes that premises while
        // the other collected one stays listed.
        row(collected, "西溪云庐").findViewById(R.id.llPremisesDetails).performLongClick();
        tap(popup(), "取消收藏");
        assertEquals("已取消关注", lastToast());
        assertFalse(shows(collected, "西溪云庐"));
        assertTrue(shows(collected, "钱江悦府"));
    }

    /** P14: the settled premises, new and second-hand, with their settlement and the detail they open. */
    @Test
    public void settledPremises() {
        // The broker of 13800000003 has premises of both settlement types, so 置业顾问 and 案场 both
        // show.
        MainActivity main = tab4("13800000003");
        EnterPremisesActivity fresh = go(main, R.id.ll_enter_newpremises, EnterPremisesActivity.class);
        waitFor(fresh, "入驻类型：置业顾问");
        assertTrue(shows(fresh, "西溪云庐"));
        assertTrue(shows(fresh, "入驻类型：案场"));
        list(fresh).getChildAt(0).findViewById(R.id.llPremisesDetails).performClick();
        // Only a positive id is required, since which premises comes first depends on list order.
        assertTrue(started(NewPremiseDetailActivity.class).getIntExtra("premises_id", 0) > 0);
        EnterPremisesActivity second = go(main, R.id.ll_enter_second_premises, EnterPremisesActivity.class);
        // The same activity serves both lists; its title marks the second-hand mode.
        assertEquals("入驻的二手房", second.getTitle().toString());
        // The second-hand list has no text to wait on, so the test polls until the RecyclerView
        // has a child before clicking it.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(second).getChildCount() > 0;
            }
        });
        list(second).getChildAt(0).findViewById(R.id.llPremisesDetails).performClick();
        assertTrue(started(SecondPremisesDetailActivity.class).getIntExtra("second_premises_id", 0) > 0);
    }

    /** P15: the Q&A list is searched; a text answer shows as rich text, a video answer in the player. */
    @Test
    public void questionsAndAnswers() {
        AnswerActivity qa = go(tab4("13800000001"), R.id.ll_question, AnswerActivity.class);
        waitFor(qa, "视频教程");
        // Searching 积分 drops the video question from the list; the matching question's row then
        // opens its detail.
        search(qa, R.id.etSearch, "积分");
        assertFalse(shows(qa, "视频教程"));
        row(qa, "积分有什么用？").findViewById(R.id.ll_details).performClick();
        QuesstionDetailsActivity text = open(QuesstionDetailsActivity.class, started(QuesstionDetailsActivity.class));
        waitFor(text, "积分可用于楼盘入驻");
        // Clearing the search brings back the full list, so the video question's row can be found
        // again.
        search(qa, R.id.etSearch, "");
        row(qa, "视频教程").findViewById(R.id.ll_details).performClick();
        QuesstionDetailsActivity video = open(QuesstionDetailsActivity.class, started(QuesstionDetailsActivity.class));
        JzvdStd player = video.findViewById(R.id.video);
        // For a video answer the JzvdStd player is visible and the text view is GONE.
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.tv_content).getVisibility());
    }

    /** P16: feedback of a chosen type is sent and the form closes. */
    @Test
    public void sendFeedback() {
        FeedbackActivity feedback = go(tab4("13800000001"), R.id.llFeedback, FeedbackActivity.class);
        click(feedback, R.id.tvProblemType);
        // The problem type is chosen from a popup; 用户体验 is stored as adviceType 1.
        tap(popup(), "用户体验");
        type(feedback, R.id.etProblem, "列表加载有点慢");
        type(feedback, R.id.etPhone, "13800000001");
        click(feedback, R.id.btn_submit);
        waitFinished(feedback);
        assertEquals("感谢您的反馈", lastToast());
        JSONObject f = server.store.first("feedbacks", "contact", "13800000001");
        assertEquals(1, f.getIntValue("adviceType"));
        assertEquals("列表加载有点慢", f.getString("adviceContent"));
    }

    /** P16: feedback without its content is refused by the screen. */
    @Test
    public void emptyFeedbackIsRefused() {
        FeedbackActivity feedback = go(tab4("13800000001"), R.id.llFeedback, FeedbackActivity.class);
        // Only the phone is filled, so the refusal names the missing content.
        type(feedback, R.id.etPhone, "13800000001");
        click(feedback, R.id.btn_submit);
        assertEquals("请填写要反馈的内容", lastToast());
    }

    /** P17: about us shows the version; the agreements open in the browser; the update check opens the market page. */
    @Test
    public void aboutUsAgreementsAndUpdate() {
        AboutOursActivity about = go(tab4("13800000001"), R.id.ll_about_ours, AboutOursActivity.class);
        // The version line must be 经纪人 V followed by one or more non-space characters.
        assertTrue(text(about, R.id.tv_version).matches("经纪人 V\\S+"));
        click(about, R.id.llUserXieYi);
        // The browser gets the agreement page through the EXTRA_URL key; only the end of the link,
        // jumpXieYi?set=2, is checked.
        assertTrue(started(BravivioBrowserActivity.class).getStringExtra(AConstant.BravivioBrowserActivity.EXTRA_URL.name()).endsWith("jumpXieYi?set=2"));
        click(about, R.id.llVersionUpdate);
        // The update check starts a market: URI for the app's own package.
        assertEquals("market://details?id=com.bravivio.dcxj.jjr", nextStarted().getDataString());
    }

    // ---- helpers ----

    /** Logs in and shows the main screen's tab 4 once its header has the server's score. */
    private MainActivity tab4(String phone) {
        // Login is skipped when the cached user already has this phone, so repeated calls for one
        // broker keep the session; a null user or another phone logs in with 123456.
        if (app().getUserInfo() == null || !phone.equals(app().getUserInfo().getBrokerPhone())) {
            loginAs(phone, "123456");
        }
        // A new MainActivity is opened on each call, and tab 4 is selected on it.
        final MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_tab_04);
        // The score text matches 我的积分： plus digits only once the server's score is in, so callers
        // read the loaded header rather than its first text.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.tv_score).matches("我的积分：\\d+");
            }
        });
        return main;
    }

    /** The profile screen, opened from tab 4's header. */
    private PersonalMsgActivity profile() {
        // Always the first broker: tab4 with 13800000001, then the header's ll_myself row.
        return go(tab4("13800000001"), R.id.ll_myself, PersonalMsgActivity.class);
    }

    /** Clicks the view of the id and opens the screen of the class that it started. */
    private <T extends Activity> T go(Activity from, int id, Class<T> screen) {
        // The empty loop discards pending results of nextStarted, so the lookup after the click
        // sees only what this click started.
        while (nextStarted() != null) {
        }
        click(from, id);
        Intent next = started(screen);
        // If the click started nothing of the class, the assertion names the class that was
        // expected.
        assertNotNull("nothing started: " + screen.getSimpleName(), next);
        return open(screen, next);
    }

    /**
     * Polls the first broker's server record until the named field holds a value containing part;
     * a null field keeps it waiting.
     */
    private void waitUntilServer(final String field, final String part) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String v = server.store.first("brokers", "brokerPhone", "13800000001").getString(field);
                return v != null && v.contains(part);
            }
        });
    }

    private void answerPrompt(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The app's score request, as the share sheet (1) and the advert quiz (2) send it for a premises. */
    private void earn(int scoreType, int premisesId, int score) {
        // A one-element array gives the anonymous callback a flag it can set, since captured
        // locals must be effectively final.
        final boolean[] done = new boolean[1];
        // Arguments are reordered for addUserScore: score first, then premisesId, then scoreType;
        // the fixed 1 and the premises name are passed as they stand.
        RequestServer.addUserScore(score, premisesId, scoreType, 1, "西溪云庐", new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String message, Object data) {
                // A failed request fails the test with the server's message; only success sets the
                // flag that the wait below polls.
                assertTrue(message, success);
                done[0] = true;
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
    }

    /** Picks the first photo of the album the app started. */
    private void pickPhoto() {
        // The album the preceding click started is opened from its intent, and the grid's first
        // child is clicked as position 0.
        GridView grid = open(BravivioAlbumActivity.class, started(BravivioAlbumActivity.class)).findViewById(R.id.android_base_gvAlbum);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        settle();
    }

    /** The album's first photo, then the crop screen's confirm. */
    private void pickPhotoAndCrop() {
        pickPhoto();
        // Picking in the album leads on to the crop screen; its android_base_tvRight confirms the
        // crop.
        BravivioCropImageActivity crop = open(BravivioCropImageActivity.class, started(BravivioCropImageActivity.class));
        click(crop, R.id.android_base_tvRight);
    }

    private static RecyclerView list(Activity a) {
        // Returns the RecyclerView that find locates under the decor view; the tests use it as the
        // screen's item list.
        return find(a.getWindow().getDecorView(), RecyclerView.class);
    }

    /** Clicks the innermost clickable view that shows the words. */
    protected void tap(View root, String words) {
        // A missing match fails with the words in the message instead of a NullPointerException at
        // the click.
        View hit = clickable(root, words);
        assertNotNull("nothing shows " + words, hit);
        hit.performClick();
        settle();
    }

    private static View clickable(View v, String words) {
        // Children are searched before the view itself, depth first, so the deepest clickable view
        // showing the words wins; a leaf skips the loop through its instanceof check.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = clickable(((ViewGroup) v).getChildAt(i), words);
            if (hit != null) {
                return hit;
            }
        }
        // A non-clickable match returns null, so the search goes on with its siblings or ends at a
        // clickable ancestor.
        return v.isClickable() && shows(v, words) ? v : null;
    }
}
