/*
 * Robolectric tests of the client-management area: the tab 3 dashboard, client lists and details,
 * intentions, reports, evaluations, follow-ups, the public pool, allotment, second-hand viewings,
 * deals and the performance chart. Each asserts what a screen shows and what the fake server store
 * keeps. Most log in as the broker of 13800000001, then reach screens either by a click followed
 * by openNext, or directly through an intent carrying the extras the screen reads (client_id,
 * state_type, customer_type, customer_code). Small helpers click a control inside the row that
 * shows some text, fill the comment dialog, and tick checkboxes without clearing earlier ticks.
 */
package com.bravivio.dcxj.jjr.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bravivio.android.base.activity.image.BravivioAlbumActivity;
import com.bravivio.dcxj.jjr.JobTestBase;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.MainActivity;
import com.bravivio.dcxj.jjr.activity.customPage.AchievementActivity;
import com.bravivio.dcxj.jjr.activity.customPage.AddClientActivity;
import com.bravivio.dcxj.jjr.activity.customPage.AddFollowActivity;
import com.bravivio.dcxj.jjr.activity.customPage.AllotCustomerActivity;
import com.bravivio.dcxj.jjr.activity.customPage.AlreadyDealActivity;
import com.bravivio.dcxj.jjr.activity.customPage.BuyHouseIntentionActivity;
import com.bravivio.dcxj.jjr.activity.customPage.CusSecondStateActivity;
import com.bravivio.dcxj.jjr.activity.customPage.CustomerListActivity;
import com.bravivio.dcxj.jjr.activity.customPage.DealVoucherActivity;
import com.bravivio.dcxj.jjr.activity.customPage.FollowRecordActivity;
import com.bravivio.dcxj.jjr.activity.customPage.LookHouseDetailActivity;
import com.bravivio.dcxj.jjr.activity.customPage.LookHouseRecordActivity;
import com.bravivio.dcxj.jjr.activity.customPage.PublicSeasPoolActivity;
import com.bravivio.dcxj.jjr.activity.customPage.SecondHouseCustomerActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ClientFollowActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ReportDetailActivity;
import com.bravivio.dcxj.jjr.activity.homePage.SecondPremisesDetailActivity;
import com.bravivio.dcxj.jjr.activity.homePage.WriteStepActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.AboutSeeingCustomerActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.LookMyPremisesActivity;
import com.bravivio.dcxj.jjr.activity.my.AddEvaluationSuggestionActivity;
import com.bravivio.dcxj.jjr.activity.my.AlreadyReportActivity;
import com.bravivio.dcxj.jjr.activity.my.CustomerManageDetailActivity;
import com.bravivio.dcxj.jjr.activity.my.EvaluationSuggestionListActivity;
import com.bravivio.dcxj.jjr.activity.my.NoteDetailActivity;
import com.bravivio.dcxj.jjr.view.LineChart02View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A tall screen, so that every row of a short list is laid out. */
@Config(qualifiers = "w400dp-h2000dp")
public class CustomerJobsTest extends JobTestBase {

    /** Clicks the view with the id inside the row that shows the text. */
    private void tapInRow(Activity a, String words, int id) {
        // Starts at the view that shows the words and climbs its parents until one holds the id,
        // so the row must contain that id above the text.
        View v = text(a.getWindow().getDecorView(), words);
        assertTrue("no text " + words, v != null);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        // The click goes to the view with the id inside that ancestor, which is the control in the
        // same row as the text.
        v.findViewById(id).performClick();
        settle();
    }

    /** Types the text into the comment dialog and sends it. */
    private void comment(String text) {
        // The comment and the reply share this latest dialog; it is sent by its send image, not by
        // a dialog button.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_comment)).setText(text);
        d.findViewById(R.id.img_send_comment).performClick();
        settle();
    }

    /** Logs in and opens the main screen (which locates the city) on tab 3. */
    private MainActivity tab3() {
        loginAs("13800000001", "123456");
        // Location is granted before the main screen opens, since it locates the city as it
        // starts.
        grantLocation();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_tab_03);
        return main;
    }

    /**
     * Opens the client detail directly with client_id, skipping the list.
     */
    private CustomerManageDetailActivity detail(int clientId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CustomerManageDetailActivity.class);
        return open(CustomerManageDetailActivity.class, i.putExtra("client_id", clientId));
    }

    private int clientId(String name) {
        // Ids come from the seeded store by userName, so tests need not hard-code them.
        return server.store.first("clients", "userName", name).getIntValue("clientId");
    }

    private CusSecondStateActivity lookList(int state) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CusSecondStateActivity.class);
        // state_type picks the viewing list: 1 for seen houses and 2 for closed deals, as the
        // tests below use them; page_title is fixed.
        return open(CusSecondStateActivity.class, i.putExtra("page_title", "看房记录").putExtra("state_type", state));
    }

    private CustomerListActivity clients() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CustomerListActivity.class);
        // customer_type 1 is the list the add, release and grab tests check.
        return open(CustomerListActivity.class, i.putExtra("customer_type", 1));
    }

    /**
     * Each box is left checked if it matches the name or was checked already, so earlier ticks
     * stay: with 西湖区 saved, checking 滨江区 leaves both ticked.
     */
    private static void check(Activity a, int group, String name) {
        ViewGroup g = a.findViewById(group);
        for (int i = 0; i < g.getChildCount(); i++) {
            CheckBox box = (CheckBox) g.getChildAt(i);
            box.setChecked(box.getText().toString().equals(name) || box.isChecked());
        }
    }

    /** C1: tab 3 shows the server's counts (zero badges hidden); a tile opens its list. */
    @Test
    public void dashboardShowsCountsAndOpensLists() {
        MainActivity main = tab3();
        // Counts come from the server: 4 new-house clients and 1 seen viewing; the booked badge is
        // zero and so GONE, and this broker sees the manager row.
        TextView newHouse = main.findViewById(R.id.tv_newhouse_count), looked = main.findViewById(R.id.tv_second_yikan);
        assertEquals("4", newHouse.getText().toString());
        assertEquals("1", looked.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_second_yuekan).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_all_broker_manager).getVisibility());
        click(main, R.id.ll_yikan);
        Intent next = nextStarted();
        assertEquals(CusSecondStateActivity.class.getName(), next.getComponent().getClassName());
        // The seen tile opens the viewing list with state_type 1, the same value lookList(1) uses.
        assertEquals(1, next.getIntExtra("state_type", -1));
    }

    /** C2: 客户管理 lists my clients, search narrows them, a row opens its detail. */
    @Test
    public void browseAndSearchMyClients() {
        MainActivity main = tab3();
        click(main, R.id.ll_kehu_guanli);
        CustomerListActivity list = openNext(CustomerListActivity.class);
        assertTrue(shows(list, "陈先生"));
        assertTrue(shows(list, "吴先生"));
        // 周女士 is a pool client, so she is absent from my list.
        assertFalse(shows(list, "周女士"));
        // Searching 吴 keeps 吴先生 and hides 陈先生.
        search(list, R.id.et_search, "吴");
        assertTrue(shows(list, "吴先生"));
        assertFalse(shows(list, "陈先生"));
        tap(list, "吴先生");
        Intent next = nextStarted();
        assertEquals(CustomerManageDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail is started with the client's stored id.
        assertEquals(clientId("吴先生"), next.getIntExtra("client_id", 0));
    }

    /** C3: add a client with an intention; the list reloads with it and the server keeps the intention. */
    @Test
    public void addClientWithIntention() {
        tab3();
        CustomerListActivity list = clients();
        click(list, R.id.img_add);
        // The add button opens a popup; 房产客户 starts the add form.
        tap(popup(), "房产客户");
        AddClientActivity add = openNext(AddClientActivity.class);
        type(add, R.id.edit_input_client_name, "孙小姐");
        type(add, R.id.edit_input_client_phone, "13600000009");
        type(add, R.id.edit_client_remarks, "首套房");
        click(add, R.id.ll_purchase_intention2);
        BuyHouseIntentionActivity intention = openNext(BuyHouseIntentionActivity.class);
        // 滨江区 with a 150 to 300 range is confirmed, and the form then shows 区域:滨江区.
        check(intention, R.id.fl_area, "滨江区");
        type(intention, R.id.et_min_price, "150");
        type(intention, R.id.et_max_price, "300");
        click(intention, R.id.tv_sure);
        assertTrue(shows(add, "区域:滨江区"));
        // Submitting closes the form, reloads the list behind it with the new client, and stores
        // the chosen district as thinkArea 330108.
        click(add, R.id.text_add_client);
        assertEquals("添加成功", lastToast());
        assertTrue(add.isFinishing());
        assertTrue(shows(list, "孙小姐"));
        assertEquals("330108", server.store.first("clients", "userName", "孙小姐").getString("thinkArea"));
    }

    /** C3: a client without remarks is refused by the form. */
    @Test
    public void addClientWithoutRemarksIsRefused() {
        loginAs("13800000001", "123456");
        AddClientActivity add = open(AddClientActivity.class);
        type(add, R.id.edit_input_client_name, "孙小姐");
        type(add, R.id.edit_input_client_phone, "13600000009");
        // No remarks were typed, so the form refuses and no client of that name reaches the store.
        click(add, R.id.text_add_client);
        assertEquals("请填写备注信息", lastToast());
        assertTrue(server.store.where("clients", "userName", "孙小姐").isEmpty());
    }

    /** C4: the detail shows the client; call and SMS open the dialer and SMS with the number. */
    @Test
    public void clientDetailCallAndSms() {
        loginAs("13800000001", "123456");
        CustomerManageDetailActivity d = detail(clientId("吴先生"));
        assertTrue(shows(d, "吴先生"));
        assertTrue(shows(d, "想买学区房"));
        assertTrue(shows(d, "区域:西湖区"));
        click(d, R.id.ll_call);
        // Call and SMS each ask in a dialog first; once it is accepted, the started intent carries
        // the client's number: ACTION_DIAL with tel:, ACTION_SENDTO ending in the number.
        confirmDialog();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13700000001", call.getDataString());
        click(d, R.id.ll_send_msg);
        confirmDialog();
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getDataString().endsWith("13700000001"));
    }

    /** C5: the intention page saves the change and the detail shows it again. */
    @Test
    public void updatePurchaseIntention() {
        tab3();
        CustomerManageDetailActivity d = detail(clientId("吴先生"));
        click(d, R.id.llBuyThink);
        BuyHouseIntentionActivity intention = openNext(BuyHouseIntentionActivity.class);
        // The saved intention prefills the page, so 西湖区 is already ticked.
        assertTrue(((CheckBox) text(intention.findViewById(R.id.fl_area), "西湖区")).isChecked());
        check(intention, R.id.fl_area, "滨江区");
        // Only the max price changes, to 500; the detail then shows budget 200 to 500 and both
        // districts comma-joined.
        type(intention, R.id.et_max_price, "500");
        click(intention, R.id.tv_sure);
        assertEquals("修改成功", lastToast());
        assertTrue(intention.isFinishing());
        assertTrue(shows(d, "区域:西湖区,滨江区"));
        assertTrue(shows(d, "预算:200一500万元"));
    }

    /** C6: the client's reports, each premises with its state (an invalid one with its reason); a row opens its report. */
    @Test
    public void clientReportHistory() {
        loginAs("13800000001", "123456");
        click(detail(clientId("刘女士")), R.id.ll_already_report);
        AlreadyReportActivity reports = openNext(AlreadyReportActivity.class);
        assertTrue(shows(reports, "鼓楼雅苑"));
        assertTrue(shows(reports, "无效(客户暂无购房意向)"));
        // The ll_reportedDetail control in the 西溪云庐 row starts the report detail with report_preid
        // 5.
        tapInRow(reports, "西溪云庐", R.id.ll_reportedDetail);
        Intent next = nextStarted();
        assertEquals(ReportDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("report_preid", 0));
    }

    /** C7: an evaluation written on a client is listed on the client's 评价建议 with its author. */
    @Test
    public void evaluateClientAndReadIt() {
        loginAs("13800000001", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddEvaluationSuggestionActivity.class);
        // The evaluation form is opened directly with the client's id.
        AddEvaluationSuggestionActivity add = open(AddEvaluationSuggestionActivity.class, i.putExtra("client_id", clientId("吴先生")));
        type(add, R.id.edit_eva, "意向明确，尽快带看");
        click(add, R.id.btn_confirm);
        assertEquals("评价成功", lastToast());
        assertTrue(add.isFinishing());
        click(detail(clientId("吴先生")), R.id.ll_pingjia_jianyi);
        EvaluationSuggestionListActivity list = openNext(EvaluationSuggestionListActivity.class);
        assertTrue(shows(list, "意向明确，尽快带看"));
        // The list shows the evaluation's author, the logged-in broker's name.
        assertTrue(shows(list, "张店长"));
    }

    /** C7: an empty evaluation is refused by the form. */
    @Test
    public void emptyEvaluationIsRefused() {
        loginAs("13800000001", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddEvaluationSuggestionActivity.class);
        AddEvaluationSuggestionActivity add = open(AddEvaluationSuggestionActivity.class, i.putExtra("client_id", clientId("吴先生")));
        click(add, R.id.btn_confirm);
        // The refusal text is the app's inputPingjiajianyi string, and clientAdvices stays empty.
        assertEquals(add.getString(R.string.inputPingjiajianyi), lastToast());
        assertTrue(server.store.table("clientAdvices").isEmpty());
    }

    /** C8: a follow-up written on a client is listed; its note takes a comment and a reply to it. */
    @Test
    public void followNoteWithCommentAndReply() {
        loginAs("13800000001", "123456");
        CustomerManageDetailActivity d = detail(clientId("吴先生"));
        click(d, R.id.ll_write);
        WriteStepActivity write = openNext(WriteStepActivity.class);
        type(write, R.id.edit_remark, "约了周末看房");
        // The follow-up is saved on the write page; the detail's note list then holds it.
        click(write, R.id.ll_write_save);
        assertEquals("跟进成功", lastToast());
        click(d, R.id.ll_follow_note);
        ClientFollowActivity notes = openNext(ClientFollowActivity.class);
        tap(notes, "约了周末看房");
        NoteDetailActivity note = openNext(NoteDetailActivity.class);
        assertTrue(shows(note, "备注：约了周末看房"));
        click(note, R.id.text_comment);
        comment("抓紧跟进");
        assertEquals("评论成功", lastToast());
        assertTrue(shows(note, "抓紧跟进"));
        // Tapping 回复 on the new comment opens the same dialog again; the reply shows as the huifu
        // string, the author, then ：好的.
        tap(note, "回复");
        comment("好的");
        assertEquals("回复成功", lastToast());
        assertTrue(shows(note, note.getString(R.string.huifu) + "张店长：好的"));
    }

    /** C8: a decoration client's follow-up is saved and the record list reloads with it. */
    @Test
    public void decorationFollowUpRefreshesRecords() {
        loginAs("13800000001", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FollowRecordActivity.class);
        // The record list of a decoration client is keyed by customer_code ZX1.
        FollowRecordActivity records = open(FollowRecordActivity.class, i.putExtra("customer_code", "ZX1"));
        click(records, R.id.btn_write_follow);
        AddFollowActivity add = openNext(AddFollowActivity.class);
        click(add, R.id.ll_follow_type);
        tap(popup(), "上门拜访");
        type(add, R.id.et_follow_content, "量房完成");
        click(add, R.id.btn_write_follow);
        // The add page closes, and the record list behind it must show the new note and type
        // without being reopened.
        assertTrue(add.isFinishing());
        assertTrue(shows(records, "备注：量房完成"));
        assertTrue(shows(records, "上门拜访"));
    }

    /** C9: releasing a client asks first, then drops it from my list into the pool. */
    @Test
    public void releaseClientToPool() {
        loginAs("13800000001", "123456");
        CustomerListActivity list = clients();
        // The release control in 赵先生's row asks first; after confirming, the row leaves my list
        // and the stored client becomes public.
        tapInRow(list, "赵先生", R.id.tv_seaspool);
        confirmDialog();
        assertEquals("释放成功", lastToast());
        assertFalse(shows(list, "赵先生"));
        assertTrue(server.store.first("clients", "userName", "赵先生").getBooleanValue("isPublic"));
    }

    /** C10: grabbing a pool client makes it mine: it leaves the pool and shows in my list. */
    @Test
    public void grabClientFromPool() {
        MainActivity main = tab3();
        click(main, R.id.ll_public_pool);
        PublicSeasPoolActivity pool = openNext(PublicSeasPoolActivity.class);
        // The pool screen has a 普通客户 tab, which is tapped before 周女士's row is searched.
        tap(pool, "普通客户");
        tapInRow(pool, "周女士", R.id.tv_seaspool);
        assertEquals("分配成功", lastToast());
        assertFalse(shows(pool, "周女士"));
        // A new list is opened to show that the grabbed client is now mine.
        assertTrue(shows(clients(), "周女士"));
    }

    /** C11: a manager allots a pool client to a broker of the store chosen from the list. */
    @Test
    public void managerAllotsPoolClient() {
        loginAs("13800000001", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AllotCustomerActivity.class);
        AllotCustomerActivity allot = open(AllotCustomerActivity.class, i.putExtra("client_id", clientId("周女士")));
        // Choosing the 王经纪 row selects broker 3; allotting stores that brokerId and clears
        // isPublic.
        tap(allot, "姓名：王经纪");
        click(allot, R.id.btn_allot);
        assertEquals("分配成功", lastToast());
        assertTrue(allot.isFinishing());
        assertEquals(3, server.store.first("clients", "userName", "周女士").getIntValue("brokerId"));
        assertFalse(server.store.first("clients", "userName", "周女士").getBooleanValue("isPublic"));
    }

    /** C11: allotting without choosing a broker is refused by the screen. */
    @Test
    public void allotWithoutBrokerIsRefused() {
        loginAs("13800000001", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AllotCustomerActivity.class);
        AllotCustomerActivity allot = open(AllotCustomerActivity.class, i.putExtra("client_id", clientId("周女士")));
        // No broker was tapped, so the screen refuses and the client stays in the pool.
        click(allot, R.id.btn_allot);
        assertEquals("请选择经纪人", lastToast());
        assertTrue(server.store.first("clients", "userName", "周女士").getBooleanValue("isPublic"));
    }

    /** C12: second-hand clients: the counts, my client, the viewing records; a viewing opens its listing. */
    @Test
    public void secondHandClientsAndViewings() {
        MainActivity main = tab3();
        click(main, R.id.ll_second_customer);
        SecondHouseCustomerActivity second = openNext(SecondHouseCustomerActivity.class);
        // The seen count is 1; clicking it switches the screen to viewing rows with a 看房时间 label.
        assertEquals("1", ((TextView) second.findViewById(R.id.tv_yikan)).getText().toString());
        assertTrue(shows(second, "吴先生"));
        click(second, R.id.tv_yikan);
        assertTrue(shows(second, "看房时间："));
        tap(second, "西溪花园 南北通透三居室");
        Intent next = nextStarted();
        assertEquals(SecondPremisesDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("second_premises_id", 0));
    }

    /** C13: book a viewing of a followed listing for a client, then record it as seen. */
    @Test
    public void bookViewingAndRecordIt() {
        tab3();
        // Adds a follow of target 2, type 11, for broker 1 before the detail opens; the booking
        // below then picks 江南公寓 from the follows page.
        server.store.insert("collects", "collectId", JSON.parseObject("{'brokerId':1,'targetId':2,'targetType':11}"));
        CustomerManageDetailActivity d = detail(clientId("吴先生"));
        click(d, R.id.tv_yuekan_second_house);
        LookMyPremisesActivity mine = openNext(LookMyPremisesActivity.class);
        tapInRow(mine, "江南公寓", R.id.tv_yuekan);
        AboutSeeingCustomerActivity book = openNext(AboutSeeingCustomerActivity.class);
        click(book, R.id.ll_yuekan_time);
        // confirmPicker accepts the time picker as it stands, since the booking needs a time.
        confirmPicker();
        click(book, R.id.btn_confirm);
        assertEquals("约看成功", lastToast());
        click(d, R.id.ll_yuekan_house);
        CusSecondStateActivity booked = openNext(CusSecondStateActivity.class);
        // On the booked list, tv_yikan in the same listing's row records the visit; once
        // submitted, the row leaves that list and shows in lookList(1).
        tapInRow(booked, "江南公寓", R.id.tv_yikan);
        AboutSeeingCustomerActivity seen = openNext(AboutSeeingCustomerActivity.class);
        click(seen, R.id.ll_yuekan_time);
        confirmPicker();
        type(seen, R.id.et_remarks, "客户想再比较");
        click(seen, R.id.btn_confirm);
        assertEquals("看房记录已提交", lastToast());
        assertFalse(shows(booked, "江南公寓"));
        assertTrue(shows(lookList(1), "江南公寓"));
    }

    /** C14: a viewing's 看房记录 lists the visits of that listing with the client and the remarks. */
    @Test
    public void listingViewingHistory() {
        loginAs("13800000001", "123456");
        CusSecondStateActivity looked = lookList(1);
        tapInRow(looked, "西溪花园", R.id.tv_lookhouse_record);
        LookHouseRecordActivity history = openNext(LookHouseRecordActivity.class);
        // The expected time is read from the store's lookHouse row for target 1, so the test does
        // not hard-code it.
        assertTrue(shows(history, "看房时间：" + server.store.first("lookHouse", "targetId", 1).getString("lookHouseDatetime")));
        assertTrue(shows(history, "吴先生"));
        assertTrue(shows(history, "客户满意"));
    }

    /** C15: record a deal of a viewing with its voucher; the deal list opens its detail with the payment. */
    @Test
    public void recordClosedDealAndViewIt() throws Exception {
        loginAs("13800000001", "123456");
        // The voucher photo is prepared before the album is opened.
        photo("voucher.jpg");
        CusSecondStateActivity looked = lookList(1);
        tapInRow(looked, "西溪花园", R.id.tv_yikan);
        AlreadyDealActivity kind = openNext(AlreadyDealActivity.class);
        // tv_item1 chooses the deal kind before confirming.
        click(kind, R.id.tv_item1);
        click(kind, R.id.btn_confirm);
        DealVoucherActivity voucher = openNext(DealVoucherActivity.class);
        click(voucher, R.id.img_voucher);
        GridView grid = openNext(BravivioAlbumActivity.class).findViewById(R.id.android_base_gvAlbum);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        settle();
        type(voucher, R.id.et_single_price, "3.2");
        // A unit price of 3.2 gives a total of 320.0, so this listing's total is 100 times the
        // unit price; 3.5 later gives 350.0.
        assertEquals("320.0", ((TextView) voucher.findViewById(R.id.et_all_price)).getText().toString());
        type(voucher, R.id.et_customer_handover, "6");
        // Of 6 owed, 3 is handed over now; the deal detail later shows 交拥金额：3元.
        type(voucher, R.id.et_now_handover, "3");
        click(voucher, R.id.ll_handover_time);
        confirmPicker();
        click(voucher, R.id.btn_submit);
        assertEquals("提交成功", lastToast());
        // Submitting closes both the voucher and the kind screen, and the listing moves from the
        // seen list to the deal list (state_type 2).
        assertTrue(voucher.isFinishing() && kind.isFinishing());
        assertFalse(shows(looked, "西溪花园"));
        CusSecondStateActivity deals = lookList(2);
        tap(deals, "西溪花园");
        LookHouseDetailActivity deal = openNext(LookHouseDetailActivity.class);
        assertTrue(shows(deal, "成交总价：320.0元"));
        assertTrue(shows(deal, "交拥金额：3元"));
        // The detail's bottom area reopens the voucher, which recomputes the total as the price
        // changes.
        click(deal, R.id.ll_bottom_info);
        DealVoucherActivity again = openNext(DealVoucherActivity.class);
        type(again, R.id.et_single_price, "3.5");
        assertEquals("350.0", text(again, R.id.et_all_price));
    }

    /** C16: my viewings and deal totals, the ranking with my rank, and the monthly chart. */
    @Test
    public void performanceAndRankingChart() {
        MainActivity main = tab3();
        click(main, R.id.ll_yeji_paihang);
        AchievementActivity a = openNext(AchievementActivity.class);
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_look_year)).getText().toString());
        assertTrue(shows(a.findViewById(R.id.ll_rank_container), "张店长"));
        assertTrue(shows(a, "我的排名：1"));
        // The chart is the first child of fl_view.
        LineChart02View chart = (LineChart02View) ((ViewGroup) a.findViewById(R.id.fl_view)).getChildAt(0);
        // Calendar.MONTH is zero-based; the test uses it directly as the index into dataSeries1
        // and expects one viewing in the current month.
        int month = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH);
        assertEquals(1.0, chart.dataSeries1.get(month), 0);
        // Switching to deals reorders the ranking, which then shows 王经纪.
        click(a, R.id.ll_deal);
        assertTrue(shows(a.findViewById(R.id.ll_rank_container), "王经纪"));
    }
}
