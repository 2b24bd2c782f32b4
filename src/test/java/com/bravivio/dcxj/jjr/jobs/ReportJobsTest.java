/*
 * Robolectric tests that walk the broker's report, follow-up, client-stage and commission screens,
 * each starting by logging in as the same demo account. A test opens an activity, acts on its
 * views, then opens the next screen from the intent the previous click started, so each click must
 * come before the matching nextStarted call. Outcomes are checked through the last toast, whether
 * a form activity is finishing, and which rows a list or tab page shows. Private helpers at the
 * end click inside one row, switch a tab by its caption, and confirm an alert before reading what
 * it launched.
 */
package com.bravivio.dcxj.jjr.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivio.dcxj.jjr.JobTestBase;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.customPage.BrokerManagerActivity;
import com.bravivio.dcxj.jjr.activity.customPage.CustomerListActivity;
import com.bravivio.dcxj.jjr.activity.customPage.NewHouseAllRecordActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ClientFollowActivity;
import com.bravivio.dcxj.jjr.activity.homePage.CommissionDetailActivity;
import com.bravivio.dcxj.jjr.activity.homePage.MyPremiseActivity;
import com.bravivio.dcxj.jjr.activity.homePage.PremisesCustomerActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ReportClientActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ReportDetailActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ReportLookActivity;
import com.bravivio.dcxj.jjr.activity.homePage.WriteStepActivity;
import com.bravivio.dcxj.jjr.activity.my.CommissionQureyActivity;
import com.bravivio.dcxj.jjr.activity.my.NoteDetailActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReportJobsTest extends JobTestBase {

    /** R1: 报备查询 lists my clients awaiting a viewing; 去带看 shows the take-look QR code. */
    @Test
    public void reportQueryShowsTakeLookCode() throws Exception {
        loginAs("13800000001", "123456");
        ReportLookActivity look = open(ReportLookActivity.class);
        View row = row(look, "陈先生");
        assertTrue(shows(row, "西溪云庐"));
        assertFalse(shows(look, "刘女士"));
        // The take-look dialog is not looked up by id; ShadowDialog.getLatestDialog returns the
        // most recently shown dialog, so this must run straight after the click.
        clickIn(row, R.id.text_tosee);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("陈先生", ((TextView) dialog.findViewById(R.id.text_take_look_name)).getText().toString());
        assertTrue(shows(dialog.getWindow().getDecorView(), "西溪云庐"));
        // The code is read back as pixels from the dialog's image, which only works while that
        // ImageView holds a BitmapDrawable.
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.image_take_look)).getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] px = new int[w * h];
        // getPixels with stride w fills px row by row with ARGB ints, the layout
        // RGBLuminanceSource takes for a w by h image.
        qr.getPixels(px, 0, w, 0, 0, w, h);
        // HybridBinarizer turns luminance into black and white for QRCodeReader; decode throws
        // when no code is found, which fails the test.
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        // The text must be LOOK, a colon, one or more digits, a colon and exactly six digits:
        // "LOOK:12:345678" passes, "LOOK:12:34567" does not. The decoded text is the assertion
        // message so a failure shows what was read.
        assertTrue(code, code.matches("LOOK:\\d+:\\d{6}"));
    }

    /** R2: report a customer picked from my list to a premises picked from the city's; the query list then shows it. */
    @Test
    public void reportACustomerToAPremises() {
        loginAs("13800000001", "123456");
        ReportLookActivity look = open(ReportLookActivity.class);
        // Checking the customer is absent first proves the row asserted at the end was made by
        // this report.
        assertFalse(shows(look, "赵先生"));
        click(look, R.id.ll_add_file_client);
        // The form is a separate activity instance while look stays open, so the final check reads
        // look's list after the form closes.
        ReportClientActivity form = open(ReportClientActivity.class, nextStarted());
        click(form, R.id.ll_import_phone);
        CustomerListActivity picker = open(CustomerListActivity.class, nextStarted());
        EditText search = page(picker).findViewById(R.id.et_search);
        search.setText("赵");
        // Sending IME_ACTION_SEARCH to the field runs the search as the keyboard's search key
        // would; settle follows so the filtered rows exist before row looks for them.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        clickIn(row(picker, "赵先生"), R.id.ll_client);
        // The picker must close and the chosen customer's phone must appear in the form, showing
        // the pick was passed back.
        assertTrue(picker.isFinishing());
        assertEquals("13900000003", ((TextView) form.findViewById(R.id.tvUserPhone)).getText().toString());
        click(form, R.id.ll_reported_property);
        MyPremiseActivity premises = open(MyPremiseActivity.class, nextStarted());
        clickIn(row(premises, "滨江星汇"), R.id.ll_my_premise);
        assertTrue(shows(form, "滨江星汇"));
        click(form, R.id.text_report_client);
        assertEquals("报备成功", lastToast());
        assertTrue(form.isFinishing());
        // This reads the same look instance opened at the start, so its list must have refreshed
        // after the report.
        assertTrue(shows(row(look, "赵先生"), "滨江星汇"));
    }

    /** R2: a report without a customer is refused by the form. */
    @Test
    public void reportWithoutCustomerIsRefused() {
        loginAs("13800000001", "123456");
        ReportClientActivity form = open(ReportClientActivity.class);
        click(form, R.id.text_report_client);
        assertEquals("姓名不可为空", lastToast());
        // A refused form stays open, so isFinishing is false.
        assertFalse(form.isFinishing());
    }

    /** R3: from the report detail, record progress, find the note in the client's notes, open it; call and text the client. */
    @Test
    public void followUpAReport() {
        loginAs("13800000001", "123456");
        ReportLookActivity look = open(ReportLookActivity.class);
        clickIn(row(look, "陈先生"), R.id.ll_seeDetail);
        ReportDetailActivity detail = open(ReportDetailActivity.class, nextStarted());
        assertTrue(shows(detail, "西溪云庐") && shows(detail, "报备成功"));
        click(detail, R.id.ll_write);
        WriteStepActivity write = open(WriteStepActivity.class, nextStarted());
        // The follow type picked here is what the note detail is later expected to show as 上门拜访.
        click(write, R.id.text_follow_type_01);
        type(write, R.id.edit_remark, "约周六到访");
        click(write, R.id.ll_write_save);
        assertEquals("跟进成功", lastToast());
        assertTrue(write.isFinishing());
        // The detail screen is still open behind the closed write form, so it can be clicked
        // again.
        click(detail, R.id.ll_follow_note);
        ClientFollowActivity notes = open(ClientFollowActivity.class, nextStarted());
        clickIn(row(notes, "约周六到访"), R.id.ll_note_item);
        NoteDetailActivity note = open(NoteDetailActivity.class, nextStarted());
        assertTrue(shows(note, "上门拜访") && shows(note, "约周六到访"));
        // Calling and texting both go through a confirm alert; confirmAndStarted accepts it and
        // returns the launched intent, whose data is a tel: or smsto: URI with the client's phone.
        click(detail, R.id.ll_call_client);
        assertEquals("tel:13900000001", confirmAndStarted().getData().toString());
        click(detail, R.id.ll_send_msg);
        assertEquals("smsto:13900000001", confirmAndStarted().getData().toString());
    }

    /** R3: a progress note without a remark is refused by the form. */
    @Test
    public void progressWithoutRemarkIsRefused() {
        loginAs("13800000001", "123456");
        ReportLookActivity look = open(ReportLookActivity.class);
        clickIn(row(look, "陈先生"), R.id.ll_seeDetail);
        ReportDetailActivity detail = open(ReportDetailActivity.class, nextStarted());
        click(detail, R.id.ll_write);
        WriteStepActivity write = open(WriteStepActivity.class, nextStarted());
        click(write, R.id.ll_write_save);
        assertEquals("请输入客户备注", lastToast());
        assertFalse(write.isFinishing());
    }

    /** R4: my new-house clients by stage: 已成交 holds the deal, 未带看 the fresh report, whose row opens its detail. */
    @Test
    public void myNewHouseClientsByStage() {
        loginAs("13800000001", "123456");
        // The index extra chooses which stage page opens first; with 6 the first page holds the
        // closed deal and not the fresh report.
        NewHouseAllRecordActivity records = open(NewHouseAllRecordActivity.class,
                new Intent(app(), NewHouseAllRecordActivity.class).putExtra("index", 6));
        View page = page(records);
        assertTrue(shows(row(page, "刘女士"), "西溪云庐"));
        assertFalse(shows(page, "陈先生"));
        // tab returns the page now shown, so rows after this are looked up on the 未带看 page.
        page = tab(records, "未带看");
        assertFalse(shows(page, "刘女士"));
        clickIn(row(page, "陈先生"), R.id.ll_store_client);
        ReportDetailActivity detail = open(ReportDetailActivity.class, nextStarted());
        assertTrue(shows(detail, "陈先生") && shows(detail, "西溪云庐"));
    }

    /** R5: a manager sees the store's brokers' clients by stage; 报备审核 holds only the report awaiting audit. */
    @Test
    public void managerTracksBrokersClients() {
        loginAs("13800000001", "123456");
        BrokerManagerActivity manager = open(BrokerManagerActivity.class,
                new Intent(app(), BrokerManagerActivity.class).putExtra("index", 2));
        View page = page(manager);
        assertTrue(shows(row(page, "孙女士"), "钱江悦府"));
        assertTrue(shows(row(page, "陈先生"), "西溪云庐"));
        page = tab(manager, "报备审核");
        assertTrue(shows(page, "孙女士"));
        assertFalse(shows(page, "陈先生"));
    }

    /** R6: one premises' reported clients by stage; a row opens its report. */
    @Test
    public void premisesClientsByStage() {
        loginAs("13800000001", "123456");
        PremisesCustomerActivity clients = open(PremisesCustomerActivity.class,
                new Intent(app(), PremisesCustomerActivity.class).putExtra("premises_id", 1));
        View page = page(clients);
        assertTrue(shows(page, "陈先生"));
        assertFalse(shows(page, "刘女士"));
        page = tab(clients, "已成交");
        assertFalse(shows(page, "陈先生"));
        clickIn(row(page, "刘女士"), R.id.ll_store_client);
        ReportDetailActivity detail = open(ReportDetailActivity.class, nextStarted());
        assertTrue(shows(detail, "刘女士") && shows(detail, "已成交"));
    }

    /** R7: a deal's commission is listed as not drawn; applying for part of it moves it to 审核中, shown there after a walk through the tabs. */
    @Test
    public void applyForCommission() {
        loginAs("13800000001", "123456");
        CommissionQureyActivity query = open(CommissionQureyActivity.class);
        View row = row(page(query), "刘女士");
        // The row must show both amounts; the detail's tv_get_commission is then expected to equal
        // the 20000元 figure.
        assertTrue(shows(row, "28480元") && shows(row, "20000元"));
        clickIn(row, R.id.ll_commission_detail);
        CommissionDetailActivity detail = open(CommissionDetailActivity.class, nextStarted());
        assertEquals("20000元", ((TextView) detail.findViewById(R.id.tv_get_commission)).getText().toString());
        // Part of the amount, 5000, is typed before submitting through tv_commission_state.
        type(detail, R.id.et_commission_money, "5000");
        click(detail, R.id.tv_commission_state);
        assertTrue(detail.isFinishing());
        // Once applied, the row leaves the first page, which page(query) returns again after the
        // detail closes.
        assertFalse(shows(page(query), "刘女士"));
        // Each tab is clicked in turn, and tab fails if a caption is missing, before returning to
        // 审核中 for the final check.
        for (String title : new String[]{"全部结完", "已提佣", "审核中", "未提佣"}) {
            tab(query, title);
        }
        assertTrue(shows(row(tab(query, "审核中"), "刘女士"), "西溪云庐"));
    }

    /** R7: an application without an amount is refused by the form. */
    @Test
    public void commissionWithoutAmountIsRefused() {
        loginAs("13800000001", "123456");
        CommissionQureyActivity query = open(CommissionQureyActivity.class);
        clickIn(row(page(query), "刘女士"), R.id.ll_commission_detail);
        CommissionDetailActivity detail = open(CommissionDetailActivity.class, nextStarted());
        // No amount is typed, so the form must refuse and stay open.
        click(detail, R.id.tv_commission_state);
        assertEquals("请输入本次提佣金额", lastToast());
        assertFalse(detail.isFinishing());
    }

    // ---- helpers ----

    private void clickIn(View row, int id) {
        // findViewById searches only inside the given row, so an id repeated in every list item
        // hits this row's copy; settle lets the work the click started finish.
        row.findViewById(id).performClick();
        settle();
    }

    private View tab(FragmentActivity a, String title) {
        // The caption is searched across the whole window, and the assertion fails with "no tab"
        // plus the title when nothing handled the click.
        assertTrue("no tab " + title, clickText(a.getWindow().getDecorView(), title));
        settle();
        return page(a);
    }

    /**
     * Depth-first search in child order: a TextView whose whole text equals the target gets
     * performClick, and its result, true only when a listener handled it, is returned. A match
     * with no listener returns false, so the search goes on to later siblings; visibility is not
     * checked.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup is
        // never cast and skips the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Confirms the latest alert and returns the screen it started. */
    private Intent confirmAndStarted() {
        // The alert must be confirmed first, since the intent is only started on confirmation.
        confirmDialog();
        return nextStarted();
    }
}
