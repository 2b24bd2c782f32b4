/*
 * Robolectric tests that drive the app's decoration-referral screens and store-management screens
 * as a user would, then check the result in three places: toasts, intents started for the next
 * screen, and the tables the test server keeps in server.store. Every test logs in first with the
 * same seeded account, directly or through storeManage, and relies on seeded rows such as 孙女士,
 * 吴女士, 钱先生 and 郑先生 in decorationCustomers. The private helpers choose, detail, bindCard, pickPhoto
 * and storeManage combine the base class's click, tap, type and openNext calls into steps that
 * several tests share. Screens opened with openNext are then used as the live objects the later
 * assertions read.
 */
package com.bravivio.dcxj.jjr.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.activity.image.BravivioAlbumActivity;
import com.bravivio.dcxj.jjr.JobTestBase;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.MainActivity;
import com.bravivio.dcxj.jjr.activity.customPage.AddDecarateClientActivity;
import com.bravivio.dcxj.jjr.activity.customPage.AddEvaluateActivity;
import com.bravivio.dcxj.jjr.activity.customPage.AddFollowActivity;
import com.bravivio.dcxj.jjr.activity.customPage.BindBankcardActivity;
import com.bravivio.dcxj.jjr.activity.customPage.CustomerListActivity;
import com.bravivio.dcxj.jjr.activity.customPage.DecorateCustDetailActivity;
import com.bravivio.dcxj.jjr.activity.customPage.EvaluationAdviceActivity;
import com.bravivio.dcxj.jjr.activity.customPage.FollowRecordActivity;
import com.bravivio.dcxj.jjr.activity.customPage.HouseDetailActivity;
import com.bravivio.dcxj.jjr.activity.customPage.HouseInfosActivity;
import com.bravivio.dcxj.jjr.activity.customPage.HouseInliveInfoActivity;
import com.bravivio.dcxj.jjr.activity.decorate.DecorateReportActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.VillageActivity;
import com.bravivio.dcxj.jjr.activity.my.ChooseStoreActivity;
import com.bravivio.dcxj.jjr.activity.my.CustomerManageDetailActivity;
import com.bravivio.dcxj.jjr.activity.my.MyStoreManageActivity;
import com.bravivio.dcxj.jjr.activity.my.NoteDetailActivity;
import com.bravivio.dcxj.jjr.activity.my.PersonalMsgActivity;
import com.bravivio.dcxj.jjr.fragment.storemanage.StoreManageFragment4;
import com.bravivio.dcxj.jjr.server.RequestServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every row of a short list is laid out. */
@Config(qualifiers = "w400dp-h2000dp")
public class DecorateJobsTest extends JobTestBase {

    /** Opens the screen's popup picker and picks the item. */
    private void choose(Activity a, int id, String item) {
        // The click has to come first, because the tap afterwards looks for the item in the popup
        // that this click opened.
        click(a, id);
        tap(popup(), item);
    }

    /** E1: the home tile opens the referrals by state; a state's tab lists its clients; a row opens the detail; a search narrows them. */
    @Test
    public void referralsByState() {
        // The seeded account whose clients and store the rest of the test reads.
        loginAs("13800000001", "123456");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_f1_10);
        DecorateReportActivity report = openNext(DecorateReportActivity.class);
        // The approved client is absent before any tab is chosen, so the check after tapping 已审核
        // proves the tab change reloaded the list.
        assertFalse(shows(page(report), "孙女士"));
        tap(report, "已审核");
        // The page is fetched again after the tap, because the chosen tab's page is the one that
        // holds the rows.
        View page = page(report);
        assertTrue(shows(page, "孙女士"));
        assertTrue(shows(page, "3室2厅"));
        assertFalse(shows(page, "钱先生"));
        tap(page, "孙女士");
        Intent next = nextStarted();
        assertEquals(DecorateCustDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is keyed by the customerCode stored for the client and passed as the
        // "code" extra, not by the name on the row.
        assertEquals(server.store.first("decorationCustomers", "customerName", "孙女士").getString("customerCode"), next.getStringExtra("code"));
        EditText search = page.findViewById(R.id.et_search);
        search.setText("钱");
        // Sending IME_ACTION_SEARCH to the field starts the search, and settle lets the reload
        // finish before the list is read.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // Only the absence of 孙女士 is asserted, so the test holds however many rows match "钱".
        assertFalse(shows(page, "孙女士"));
    }

    /** E2: add a client with its house (region, village) and family; the decoration list reloads with it. */
    @Test
    public void addClientWithHouseAndFamily() {
        loginAs("13800000001", "123456");
        // The list is opened directly with customer_type set to 1, and its add button offers the
        // 装修客户 entry picked next.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CustomerListActivity.class).putExtra("customer_type", 1);
        CustomerListActivity list = open(CustomerListActivity.class, i);
        choose(list, R.id.img_add, "装修客户");
        AddDecarateClientActivity add = openNext(AddDecarateClientActivity.class);
        type(add, R.id.et_user_name, "周女士");
        type(add, R.id.et_phone, "13600000008");
        choose(add, R.id.ll_sex, "女");
        choose(add, R.id.ll_intention, "半包");
        // pickFirst accepts the first option of the start-time picker, so the test does not depend
        // on the date.
        pickFirst(add, R.id.tv_start_time);
        click(add, R.id.ll_hosue_info);
        HouseInfosActivity house = openNext(HouseInfosActivity.class);
        pickFirst(house, R.id.ll_house_type);
        pickFirst(house, R.id.ll_city);
        click(house, R.id.ll_village_name);
        // Tapping a village in VillageActivity carries it back to the house form, as the next
        // assertion shows.
        tap(openNext(VillageActivity.class), "钱塘小区");
        assertTrue(shows(house, "钱塘小区"));
        type(house, R.id.et_area, "89");
        click(house, R.id.rb_second);
        // The house form returns to the add form; nothing is asserted in the store yet, because
        // the client is saved only by tv_confirm.
        click(house, R.id.btn_confirm);
        click(add, R.id.ll_inlive_info);
        HouseInliveInfoActivity family = openNext(HouseInliveInfoActivity.class);
        type(family, R.id.et_name, "周先生");
        choose(family, R.id.ll_sex, "男");
        click(family, R.id.tv_save);
        click(add, R.id.tv_confirm);
        assertEquals("添加成功", lastToast());
        JSONObject c = server.store.first("decorationCustomers", "customerName", "周女士");
        // The 女 chosen in the sex popup is stored as customerSex 1.
        assertEquals(1, c.getIntValue("customerSex"));
        JSONObject h = server.store.first("decorationHouses", "customerCode", c.get("customerCode"));
        // The first choice in the city picker is expected to resolve to the 西湖区 area stored on the
        // house row.
        assertEquals("西湖区", h.getString("area"));
        // House and family rows are linked to the client only through its customerCode, so both
        // are looked up by that value.
        assertEquals("周先生", server.store.first("decorationFamilies", "customerCode", c.get("customerCode")).getString("familyName"));
        // The list held by the test shows the new client without being reopened, which proves it
        // reloaded after the save.
        assertTrue(shows(list, "周女士"));
    }

    /** E2: the form refuses a client without house information and saves nothing. */
    @Test
    public void addClientWithoutHouseIsRefused() {
        loginAs("13800000001", "123456");
        AddDecarateClientActivity add = open(AddDecarateClientActivity.class);
        type(add, R.id.et_user_name, "周女士");
        type(add, R.id.et_phone, "13600000008");
        choose(add, R.id.ll_sex, "女");
        choose(add, R.id.ll_intention, "半包");
        // Name, phone, sex and intention are all filled in, so missing house information is the
        // only reason left for the refusal.
        click(add, R.id.tv_confirm);
        assertEquals("请完善房屋信息", lastToast());
        // first returns null when no row matches, which proves the refusal happened before any
        // customer was stored.
        assertNull(server.store.first("decorationCustomers", "customerName", "周女士"));
    }

    /** E3: the detail shows the client, its state and house; call and SMS open the dialer and SMS with the number. */
    @Test
    public void clientDetailAndContact() {
        loginAs("13800000001", "123456");
        DecorateCustDetailActivity d = detail("孙女士");
        assertTrue(shows(d, "13600000001"));
        assertTrue(shows(d, "全包"));
        // The current state in the state strip is drawn in colorAccent, so the text colour of 已审核
        // is compared with that resource.
        assertEquals(d.getResources().getColor(R.color.colorAccent), text(d.findViewById(R.id.recyclerView_states), "已审核").getCurrentTextColor());
        click(d, R.id.ll_phone);
        // Both call and SMS sit behind a confirmation dialog, so the intent is looked for only
        // after it is confirmed.
        confirmDialog();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13600000001", call.getDataString());
        click(d, R.id.ll_chat);
        confirmDialog();
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Only the number at the end of the SMS URI is checked, not the scheme in front of it.
        assertTrue(sms.getDataString().endsWith("13600000001"));
        click(d, R.id.ll_house_info);
        HouseDetailActivity house = openNext(HouseDetailActivity.class);
        assertTrue(shows(house, "西溪花园"));
        // The house detail shows the full province, city and district string.
        assertTrue(shows(house, "浙江省杭州市西湖区"));
    }

    /** E4: edit a new client's job, its house (type, area) and family; the server keeps them and the detail reloads. */
    @Test
    public void editClientHouseAndFamily() {
        loginAs("13800000001", "123456");
        // 吴女士 is a seeded new client whose detail offers the tv_modify edit button.
        DecorateCustDetailActivity d = detail("吴女士");
        click(d, R.id.tv_modify);
        AddDecarateClientActivity edit = openNext(AddDecarateClientActivity.class);
        type(edit, R.id.et_job, "教师");
        click(edit, R.id.ll_hosue_info);
        HouseInfosActivity house = openNext(HouseInfosActivity.class);
        click(house, R.id.ll_house_type);
        // The picker is set in the latest dialog, and the value 2 set here is expected to be
        // stored as houseType 3.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(2);
        confirmPicker();
        type(house, R.id.et_area, "120");
        click(house, R.id.btn_confirm);
        // In edit mode each sub-form saves at once and reports 修改成功, unlike the add flow, where
        // nothing is saved before tv_confirm.
        assertEquals("修改成功", lastToast());
        click(edit, R.id.ll_inlive_info);
        HouseInliveInfoActivity family = openNext(HouseInliveInfoActivity.class);
        type(family, R.id.et_name, "吴先生");
        click(family, R.id.tv_save);
        assertEquals("修改成功", lastToast());
        click(edit, R.id.tv_confirm);
        // A finishing edit screen together with the 教师 text on the still-open detail shows that
        // the detail reloaded after the edit.
        assertTrue(edit.isFinishing());
        assertTrue(shows(d, "教师"));
        String code = server.store.first("decorationCustomers", "customerName", "吴女士").getString("customerCode");
        JSONObject h = server.store.first("decorationHouses", "customerCode", code);
        assertEquals(3, h.getIntValue("houseType"));
        // houseArea is read as a double, so it is compared within 0.001.
        assertEquals(120, h.getDoubleValue("houseArea"), 0.001);
        assertEquals("吴先生", server.store.first("decorationFamilies", "customerCode", code).getString("familyName"));
    }

    /** E5: a follow-up with a photo is saved and the client's timeline reloads with it. */
    @Test
    public void followUpWithPhoto() throws Exception {
        loginAs("13800000001", "123456");
        DecorateCustDetailActivity d = detail("孙女士");
        click(d, R.id.ll_customer_follow);
        FollowRecordActivity records = openNext(FollowRecordActivity.class);
        click(records, R.id.btn_write_follow);
        AddFollowActivity add = openNext(AddFollowActivity.class);
        // Each test's follow-up type must be chosen before submitting, and 微信 is checked on the
        // timeline below.
        choose(add, R.id.ll_follow_type, "微信");
        // The action string passed is the simple name of AConstant.BravivioAlbumActivity, used as
        // it stands.
        pickPhoto(add.findViewById(R.id.img_upload), AConstant.BravivioAlbumActivity.class.getSimpleName());
        type(add, R.id.et_follow_content, "发了设计方案");
        click(add, R.id.btn_write_follow);
        assertTrue(add.isFinishing());
        // The timeline renders the note with a 备注： prefix, so the assertion uses the full label.
        assertTrue(shows(records, "备注：发了设计方案"));
        assertTrue(shows(records, "微信"));
        JSONObject f = server.store.first("decorationFollowUps", "note", "发了设计方案");
        // One picked photo becomes exactly one entry in the stored followUpImgs array.
        assertEquals(1, f.getJSONArray("followUpImgs").size());
    }

    /** E6: an advice with a photo is saved and the assessment list reloads with it. */
    @Test
    public void writeAdvice() throws Exception {
        loginAs("13800000001", "123456");
        DecorateCustDetailActivity d = detail("孙女士");
        click(d, R.id.ll_evaluation_advice);
        EvaluationAdviceActivity advice = openNext(EvaluationAdviceActivity.class);
        // The advice list reuses the btn_write_follow id for its write button.
        click(advice, R.id.btn_write_follow);
        AddEvaluateActivity add = openNext(AddEvaluateActivity.class);
        type(add, R.id.et_remarks, "预算偏紧，推荐现代简约");
        pickPhoto(add.findViewById(R.id.img_upload), AConstant.BravivioAlbumActivity.class.getSimpleName());
        click(add, R.id.btn_confirm);
        assertEquals("提交成功", lastToast());
        assertTrue(shows(advice, "预算偏紧，推荐现代简约"));
        // The list shows the writer 张店长 next to the advice.
        assertTrue(shows(advice, "张店长"));
        // The single picked photo is stored as one entry in contentImgs.
        assertEquals(1, server.store.first("decorationComments", "content", "预算偏紧，推荐现代简约").getJSONArray("contentImgs").size());
    }

    /** E6: an empty advice is refused by the form. */
    @Test
    public void emptyAdviceIsRefused() {
        loginAs("13800000001", "123456");
        // The form is opened directly with a customer_code extra, skipping the detail screen.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddEvaluateActivity.class).putExtra("customer_code", "ZX1");
        AddEvaluateActivity add = open(AddEvaluateActivity.class, i);
        click(add, R.id.btn_confirm);
        assertEquals("请输入建议", lastToast());
        // An empty comments table shows the refused form stored nothing.
        assertTrue(server.store.table("decorationComments").isEmpty());
    }

    /** E7: a new client goes to the platform's consultant: a two-line notice, then the detail closes. */
    @Test
    public void sendClientToConsultant() {
        loginAs("13800000001", "123456");
        DecorateCustDetailActivity d = detail("吴女士");
        click(d, R.id.tv_send);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        // The notice text is two lines joined by a newline, compared exactly.
        assertEquals("发送成功\n平台置业顾问将尽快与客户联系", shadowOf(notice).getMessage().toString());
        confirmDialog();
        // The detail closes only after the notice is confirmed.
        assertTrue(d.isFinishing());
        // After sending, the client's customerState in the store is 1.
        assertEquals(1, server.store.first("decorationCustomers", "customerName", "吴女士").getIntValue("customerState"));
    }

    /** E8: claiming without a card leads to binding one; then a carry way must be chosen; the claim is sent. */
    @Test
    public void claimCommission() {
        loginAs("13800000001", "123456");
        DecorateCustDetailActivity d = detail("孙女士");
        click(d, R.id.tv_state3);
        // Claiming with no bound card asks for confirmation and then opens the bank card form.
        confirmDialog();
        bindCard(openNext(BindBankcardActivity.class), "6222020200112233445");
        assertEquals("银行卡绑定成功", lastToast());
        // The second claim has a card but no carry way chosen, so it is refused with a toast.
        click(d, R.id.tv_state3);
        assertEquals("请选择提拥方式", lastToast());
        // The carry way is chosen by tapping its text, and this option is stored as carryWayId 2.
        tap(d, "签约后固定奖励2000元");
        click(d, R.id.tv_state3);
        assertEquals("提拥申请已提交", lastToast());
        assertTrue(d.isFinishing());
        JSONObject c = server.store.first("decorationCustomers", "customerName", "孙女士");
        // A sent claim moves the client to customerState 3 and adds a carryRecords row under the
        // same customerCode.
        assertEquals(3, c.getIntValue("customerState"));
        assertEquals(2, server.store.first("carryRecords", "customerCode", c.get("customerCode")).getIntValue("carryWayId"));
    }

    /** E9: a paid client's commission is confirmed; an invalid client is sent for review again; each detail reloads. */
    @Test
    public void confirmCommissionOrReapply() {
        loginAs("13800000001", "123456");
        DecorateCustDetailActivity paid = detail("钱先生");
        // The confirm button is enabled before the confirmation and disabled after it, so it can
        // be used only once.
        assertTrue(paid.findViewById(R.id.tv_state5).isEnabled());
        click(paid, R.id.tv_state5);
        assertEquals("已确认到账", lastToast());
        assertFalse(paid.findViewById(R.id.tv_state5).isEnabled());
        // The confirmation is stored as isConfirm 1 on the client.
        assertEquals(1, server.store.first("decorationCustomers", "customerName", "钱先生").getIntValue("isConfirm"));
        DecorateCustDetailActivity invalid = detail("郑先生");
        assertTrue(shows(invalid, "客户已与其他装修公司签约"));
        click(invalid, R.id.tv_state6);
        assertEquals("已重新申请", lastToast());
        // Reapplying brings back the tv_state2 step and removes the reason the client was invalid,
        // which shows the detail reloaded.
        assertEquals(View.VISIBLE, invalid.findViewById(R.id.tv_state2).getVisibility());
        assertFalse(shows(invalid, "客户已与其他装修公司签约"));
    }

    /** E10: from the profile, bind a card, then replace it; the form shows the bound card. */
    @Test
    public void bindThenReplaceBankCard() {
        loginAs("13800000001", "123456");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_tab_04);
        // The profile tab has to be shown before ll_myself can be clicked.
        click(main, R.id.ll_myself);
        PersonalMsgActivity me = openNext(PersonalMsgActivity.class);
        click(me, R.id.ll_band_bank);
        bindCard(openNext(BindBankcardActivity.class), "6222020200112233445");
        // The profile reopens the card form, which now shows the number bound a moment ago.
        click(me, R.id.ll_band_bank);
        BindBankcardActivity card = openNext(BindBankcardActivity.class);
        assertTrue(shows(card, "6222020200112233445"));
        click(card, R.id.btn_confirm);
        // Confirming on a bound card asks first, and once confirmed the same form takes the new
        // card.
        confirmDialog();
        bindCard(card, "6217000000998877");
        assertEquals("银行卡已更换", lastToast());
        // The store keeps one card per userId, and after the replacement it holds the new number.
        assertEquals("6217000000998877", server.store.first("bankCards", "userId", 1).getString("cardNumber"));
    }

    /**
     * T1: a manager approves a broker's request to join with a role, then resigns and restores another broker;
     * the counts and the server follow, and the restored broker keeps his role.
     */
    @Test
    public void approveJoinRequestThenRestore() {
        MyStoreManageActivity store = storeManage();
        // This tab lists pending join requests, and its label count drops to 0 after the approval.
        click(store, R.id.tv_store1_02);
        tap(store, "姓名：赵新人");
        // The role is picked by text from the single-choice list, and 店长 is stored as roleId 1.
        tap(store.findViewById(R.id.recyclerView_single), "店长");
        click(store, R.id.tv_modify_position);
        assertEquals("已审核通过", lastToast());
        assertFalse(shows(store, "赵新人"));
        // The approved broker moves out of the pending list and raises the 全部 count to 3.
        assertTrue(shows(store, "全部(3)"));
        assertTrue(shows(store, "新员工审批(0)"));
        JSONObject b = server.store.first("brokers", "brokerPhone", "13800000004");
        assertEquals(1, b.getIntValue("shopId"));
        // Approval sets shopId to the manager's store 1 and actionState to 2.
        assertEquals(2, b.getIntValue("actionState"));
        assertEquals(1, b.getIntValue("roleId"));
        click(store, R.id.tv_store1_01);
        tap(store, "姓名：王经纪");
        // 王经纪 is resigned from the 全部 tab and restored from the tv_store1_03 tab without a new
        // role being chosen.
        click(store, R.id.tv_departure);
        click(store, R.id.tv_store1_03);
        tap(store, "姓名：王经纪");
        click(store, R.id.tv_modify_position);
        JSONObject restored = server.store.first("brokers", "brokerPhone", "13800000003");
        assertEquals(2, restored.getIntValue("actionState"));
        // The restored broker keeps roleId 2 and returns to actionState 2.
        assertEquals(2, restored.getIntValue("roleId"));
    }

    /** T1: approving without a role is refused by the screen. */
    @Test
    public void approveWithoutRoleIsRefused() {
        MyStoreManageActivity store = storeManage();
        click(store, R.id.tv_store1_02);
        tap(store, "姓名：赵新人");
        click(store, R.id.tv_modify_position);
        assertEquals("请选择经纪人角色", lastToast());
        // shopId still 0 shows the broker was not added to the store.
        assertEquals(0, server.store.first("brokers", "brokerPhone", "13800000004").getIntValue("shopId"));
    }

    /** T2: the store's new-house clients by stage, then for a chosen store. */
    @Test
    public void storeClientsByStage() {
        MyStoreManageActivity store = storeManage();
        click(store, R.id.ll_store2);
        // The stage list sits in ll_staff_container, so all later checks read that view.
        View page = store.findViewById(R.id.ll_staff_container);
        assertTrue(shows(page, "陈先生"));
        // The stage tab is clicked on the view itself and settle waits for the reload, since no
        // helper wraps this page.
        page.findViewById(R.id.tv_new4).performClick();
        settle();
        assertTrue(shows(page, "报备楼盘：西溪云庐"));
        assertTrue(shows(page, "刘女士"));
        assertFalse(shows(page, "陈先生"));
        page.findViewById(R.id.ll_choose_store).performClick();
        settle();
        // Tapping a store in ChooseStoreActivity returns it to the page and updates the tv_store
        // label.
        tap(openNext(ChooseStoreActivity.class), "西湖旗舰店");
        assertEquals("西湖旗舰店", ((TextView) page.findViewById(R.id.tv_store)).getText().toString());
        // The chosen store's list still holds 刘女士.
        assertTrue(shows(page, "刘女士"));
    }

    /** T3: the store's follow-up notes list a broker's note; a tap opens it. */
    @Test
    public void storeFollowUpNotes() {
        MyStoreManageActivity store = storeManage();
        // The clientId of the seeded client that the note is written for.
        int client = server.store.first("clients", "userName", "陈先生").getIntValue("clientId");
        // A one-element array lets the anonymous callback set a value the enclosing method can
        // read, since Java captures only effectively final locals.
        final boolean[] done = new boolean[1];
        // The note is written straight through RequestServer, not through the UI, with the
        // arguments as they stand.
        RequestServer.writeClientFollowNote(-1, "", 1, client, "", 1, "客户想周末再看一次", new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String message, Object data) {
                // Only a successful write sets the flag true.
                done[0] = success;
            }
        });
        // The test waits on the flag so the note is stored before the notes tab loads its list.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0];
            }
        });
        click(store, R.id.ll_store3);
        assertTrue(shows(store, "备注：客户想周末再看一次"));
        assertTrue(shows(store, "负责人姓名：张店长"));
        tap(store, "备注：客户想周末再看一次");
        Intent next = nextStarted();
        assertEquals(NoteDetailActivity.class.getName(), next.getComponent().getClassName());
        // The started intent carries the stored noteId as note_id; 0 is the default when the extra
        // is missing.
        assertEquals(server.store.first("followNotes", "noteRemark", "客户想周末再看一次").getIntValue("noteId"), next.getIntExtra("note_id", 0));
    }

    /** T4: the store's prospects with their levels; a search narrows them; a row opens the client. */
    @Test
    public void storeProspects() {
        MyStoreManageActivity store = storeManage();
        click(store, R.id.ll_store4);
        View page = null;
        // The page is found by scanning the fragments, and the view of the last
        // StoreManageFragment4 wins; it stays null if there is none.
        for (Fragment f : store.getSupportFragmentManager().getFragments()) {
            page = f instanceof StoreManageFragment4 ? f.getView() : page;
        }
        assertTrue(shows(page, "陈先生"));
        assertTrue(shows(page, "B级"));
        // Guards against the level suffix 级 being shown twice.
        assertFalse(shows(page, "B级级"));
        EditText search = page.findViewById(R.id.et_store_search);
        search.setText("刘");
        // This search starts on an Enter key-down event, not on an editor action.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        assertTrue(shows(page, "刘女士"));
        assertFalse(shows(page, "陈先生"));
        tap(page, "刘女士");
        Intent next = nextStarted();
        assertEquals(CustomerManageDetailActivity.class.getName(), next.getComponent().getClassName());
        // The started intent carries the stored clientId as client_id.
        assertEquals(server.store.first("clients", "userName", "刘女士").getIntValue("clientId"), next.getIntExtra("client_id", 0));
    }

    /**
     * Logs in, shows the profile tab and opens store management, so each store test starts on
     * MyStoreManageActivity.
     */
    private MyStoreManageActivity storeManage() {
        loginAs("13800000001", "123456");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_tab_04);
        click(main, R.id.ll_store_manage);
        return openNext(MyStoreManageActivity.class);
    }

    /**
     * Opens a client's detail directly by its stored customerCode; a name missing from
     * decorationCustomers makes first return null and getString then throws a
     * NullPointerException.
     */
    private DecorateCustDetailActivity detail(String name) {
        String code = server.store.first("decorationCustomers", "customerName", name).getString("customerCode");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DecorateCustDetailActivity.class).putExtra("code", code);
        return open(DecorateCustDetailActivity.class, i);
    }

    /**
     * Fills all five card fields with fixed holder data and the given number, then requires the
     * form to finish, so a refused card fails the test at that point.
     */
    private void bindCard(BindBankcardActivity form, String number) {
        type(form, R.id.et_user_name, "张店长");
        type(form, R.id.et_card_code, number);
        type(form, R.id.et_card_type, "工商银行");
        type(form, R.id.et_card_open_address, "杭州文三路支行");
        type(form, R.id.et_phone, "13800000001");
        click(form, R.id.btn_confirm);
        assertTrue(form.isFinishing());
    }

    /** Taps the add-photo tile (the album opens) and hands back one picture as the album does. */
    private void pickPhoto(View tile, String action) throws Exception {
        // The tap must start BravivioAlbumActivity, which nextStarted checks before any picture is
        // returned.
        tile.performClick();
        assertEquals(BravivioAlbumActivity.class.getName(), nextStarted().getComponent().getClassName());
        // File.createTempFile creates an empty file in the default temp directory, and only its
        // path is handed back as the album's pick.
        File photo = File.createTempFile("photo", ".jpg");
        postAlbumPick(action, photo.getPath());
    }
}
