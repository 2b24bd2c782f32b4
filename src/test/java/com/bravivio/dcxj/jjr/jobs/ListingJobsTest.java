/*
 * Robolectric tests that drive the second-hand listing, village, survey-task and entrust screens
 * by clicking, typing and tapping shown texts, then check the toast and the record the test
 * server's store holds. Each step opens the screen the previous click started, so steps must run
 * in screen order and the earlier screens stay open for later checks. The helpers tap and text
 * find views by their exact visible text. The OKHttpUtils "city" parameter is saved before each
 * test and put back after it, and TemporaryFolder holds the photo files each test writes.
 */
package com.bravivio.dcxj.jjr.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.dcxj.jjr.JobTestBase;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.MainActivity;
import com.bravivio.dcxj.jjr.activity.location.CityActivtiy;
import com.bravivio.dcxj.jjr.activity.location.ProvinceActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.AddHousePhotoActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.AddVillageActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.AddVillageAddressActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.EntrustBuyHouseDetailActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.EntrustHouseDetailActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.FabuSecondHouseActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.FabuSecondParklotActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.HouseExplorationActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.LookMyPremisesActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.ReleaseSecondPremisesActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.ShikanReleaseActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.SurveyedSecondPremisesActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.UndercarriagePremisesActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.VillageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ListingJobsTest extends JobTestBase {
    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so the photo files never
     * outlive a test.
     */
    @Rule
    public TemporaryFolder photos = new TemporaryFolder();
    /**
     * The city value read before each test, kept so restoreAppCity can write the same value back.
     */
    private Object appCity;

    /** The app's city is a static of OKHttpUtils that L1 changes: it is put back for the other tests. */
    @Before
    public void keepAppCity() {
        // Runs before each test body, so the value is captured before publishSecondHandHouse sets
        // 宁波市.
        appCity = OKHttpUtils.getFinalParams("city");
    }

    @After
    public void restoreAppCity() {
        OKHttpUtils.addFinalParams("city", appCity);
    }

    /** L1: "+" → publish; the listing's city (杭州, the app's being 宁波) chosen on the way; 住宅 filled with village, tags, photos; saved. */
    @Test
    public void publishSecondHandHouse() throws Exception {
        loginAs("13800000001", "123456");
        // With the app's city set to 宁波市, a stored city of 杭州市 can only have come from the
        // province and city pickers, not from the app default.
        OKHttpUtils.addFinalParams("city", "宁波市");
        ReleaseSecondPremisesActivity release = release();
        click(release, R.id.tv_city);
        // The province tap starts the city screen that the next line opens, so these two taps must
        // stay in this order.
        tap(openStarted(ProvinceActivity.class), "浙江省");
        tap(openStarted(CityActivtiy.class), "杭州市");
        assertEquals("杭州市", ((TextView) release.findViewById(R.id.tv_city)).getText().toString());
        // next taps 住宅 on the publish screen, confirms, and opens the house form that the confirm
        // started.
        FabuSecondHouseActivity form = next(release, "住宅", FabuSecondHouseActivity.class);
        type(form, R.id.et_title, "西溪花园 精装三房");
        click(form, R.id.ll_village);
        tap(openStarted(VillageActivity.class), "西溪花园");
        type(form, R.id.et_house_area, "98");
        type(form, R.id.et_money, "300");
        // Each tag is searched only inside its own flexbox, so a tag text that appears in more
        // than one group is picked in the intended one.
        tap(form.findViewById(R.id.flbox_house_chanzheng), "不动产权证");
        tap(form.findViewById(R.id.flbox_chanzheng_years), "满五年");
        tap(form.findViewById(R.id.flbox_house_xingzhi), "商品房");
        addPhotos(form, 3);
        click(form, R.id.btn_release);
        assertEquals("发布成功", lastToast());
        // isFinishing being true shows the form closed itself after the save succeeded.
        assertTrue(form.isFinishing());
        // The saved record is looked up by its title; the city and the count of three images prove
        // the picker choice and the photos reached the server.
        JSONObject h = server.store.first("secondHouses", "title", "西溪花园 精装三房");
        assertEquals("杭州市", h.getString("city"));
        assertEquals(3, h.getJSONArray("premisesImages").size());
        // The new listing also has to show up in the hub's own list of published listings.
        assertNotNull(row(myListings(open(ShikanReleaseActivity.class)), "西溪花园 精装三房"));
    }

    /** L1: the house form refuses a listing without a title with its own message. */
    @Test
    public void publishWithoutTitleIsRefused() {
        loginAs("13800000001", "123456");
        // houseForm opens the form directly, skipping the publish screen, since only the form's
        // own check is under test.
        FabuSecondHouseActivity form = houseForm();
        click(form, R.id.btn_release);
        assertEquals("请输入发布标题", lastToast());
        // A refused save must leave the form open so the user can correct it.
        assertFalse(form.isFinishing());
    }

    /** L2: "+" → publish → 车位 → the parking form filled with village, space, type and photos; saved. */
    @Test
    public void publishSecondHandParkingSpace() throws Exception {
        loginAs("13800000001", "123456");
        // Tapping 车位 instead of 住宅 makes the confirm open the parking form.
        FabuSecondParklotActivity form = next(release(), "车位", FabuSecondParklotActivity.class);
        type(form, R.id.et_title, "江南公寓 地下车位 近电梯");
        click(form, R.id.ll_village);
        tap(openStarted(VillageActivity.class), "江南公寓");
        type(form, R.id.et_park_lot, "B2");
        type(form, R.id.et_park_Code, "099");
        type(form, R.id.et_house_area, "13.5");
        type(form, R.id.et_money, "26");
        tap(form.findViewById(R.id.flbox_parkinglotType), "地下车位");
        tap(form.findViewById(R.id.flbox_landuseright), "70年");
        tap(form.findViewById(R.id.flbox_house_chanzheng), "不动产权证");
        addPhotos(form, 3);
        click(form, R.id.btn_release);
        assertEquals("发布成功", lastToast());
        assertTrue(form.isFinishing());
        JSONObject h = server.store.first("secondHouses", "title", "江南公寓 地下车位 近电梯");
        assertEquals(3, h.getIntValue("premisesBuildType"));
        assertEquals("地下车位", h.getString("carTypeStr"));
        // floorNumber holds what was typed into et_park_lot, and carTypeStr the text of the tapped
        // type tag.
        assertEquals("B2", h.getString("floorNumber"));
        assertEquals(2, h.getIntValue("villageId"));
    }

    /** L2: the parking form refuses a space without its type with its own message. */
    @Test
    public void parkingSpaceWithoutTypeIsRefused() {
        loginAs("13800000001", "123456");
        FabuSecondParklotActivity form = next(release(), "车位", FabuSecondParklotActivity.class);
        // Area, price, type and photos are all left empty, and the test expects the parking-type
        // message, so that message has to be the first refusal the form gives here.
        type(form, R.id.et_title, "车位");
        click(form, R.id.ll_village);
        tap(openStarted(VillageActivity.class), "江南公寓");
        click(form, R.id.btn_release);
        assertEquals("请选择车位类型", lastToast());
    }

    /** L3: a village added from the picker: region, its place on the map found by search, saved, then picked into the form. */
    @Test
    public void addVillageWithItsAddress() {
        loginAs("13800000001", "123456");
        FabuSecondHouseActivity form = houseForm();
        click(form, R.id.ll_village);
        VillageActivity villages = openStarted(VillageActivity.class);
        click(villages, R.id.rlAddPremises);
        AddVillageActivity add = openStarted(AddVillageActivity.class);
        click(add, R.id.llVillageArea);
        // The region picker is confirmed without any choice; the expected text is the picker's
        // default province, city and district.
        confirmPicker();
        assertEquals("浙江省 杭州市 西湖区", ((TextView) add.findViewById(R.id.tvVillageArea)).getText().toString());
        click(add, R.id.llVillageName);
        AddVillageAddressActivity map = openStarted(AddVillageAddressActivity.class);
        type(map, R.id.et_search, "翠竹");
        ((TextView) map.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // Tapping a result returns to the add screen, which is still open, and fills its address
        // field; the next line reads that field.
        tap(map, "翠竹小区");
        assertEquals("文溪路56号", ((TextView) add.findViewById(R.id.etVillageAddress)).getText().toString());
        click(add, R.id.btnBaocun);
        assertEquals("添加成功", lastToast());
        JSONObject v = server.store.first("villages", "villageName", "翠竹小区");
        assertEquals("西湖区", v.getString("villageArea"));
        // The latitude is compared within 1e-6 so that double rounding in the stored JSON does not
        // fail the check.
        assertEquals(30.2606, v.getDoubleValue("villageLat"), 1e-6);
        // The picker stayed open under the add screen, so after saving, the new village can be
        // tapped there and fills the form.
        tap(villages, "翠竹小区");
        assertEquals("翠竹小区", ((TextView) form.findViewById(R.id.tv_village_name)).getText().toString());
    }

    /** L3: saving a village before choosing it is refused with the screen's message. */
    @Test
    public void addVillageWithoutNameIsRefused() {
        loginAs("13800000001", "123456");
        click(houseForm(), R.id.ll_village);
        click(openStarted(VillageActivity.class), R.id.rlAddPremises);
        AddVillageActivity add = openStarted(AddVillageActivity.class);
        click(add, R.id.btnBaocun);
        assertEquals("请选择小区(商业)", lastToast());
        // The add screen must stay open after the refusal.
        assertFalse(add.isFinishing());
    }

    /** L4: the village picker searches by the typed name and fills the form with the picked village. */
    @Test
    public void searchAndPickVillage() {
        loginAs("13800000001", "123456");
        FabuSecondHouseActivity form = houseForm();
        click(form, R.id.ll_village);
        VillageActivity villages = openStarted(VillageActivity.class);
        assertTrue(shows(villages, "西溪花园"));
        type(villages, R.id.et_search, "江南");
        // Unlike the address search, this list narrows while typing; settle is enough and no
        // search action is sent.
        settle();
        assertFalse(shows(villages, "西溪花园"));
        tap(villages, "江南公寓");
        // A pick closes the picker and fills both the village name and its address in the form.
        assertTrue(villages.isFinishing());
        assertEquals("江南公寓", ((TextView) form.findViewById(R.id.tv_village_name)).getText().toString());
        assertEquals("杭州市滨江区江南大道300号", ((TextView) form.findViewById(R.id.et_village_address)).getText().toString());
    }

    /** L5: my listing edited (price saved and shown again in my list) and refreshed. */
    @Test
    public void editAndRefreshMyListing() {
        loginAs("13800000001", "123456");
        ShikanReleaseActivity hub = open(ShikanReleaseActivity.class);
        // rowButton finds the row holding the listing's title and clicks the given button inside
        // that row.
        rowButton(myListings(hub), "钱塘小区 一居室", R.id.tv_modify);
        FabuSecondHouseActivity form = openStarted(FabuSecondHouseActivity.class);
        // The edit form opens filled with the stored price, 150, before it is changed to 160.
        assertEquals("150", ((TextView) form.findViewById(R.id.et_money)).getText().toString());
        type(form, R.id.et_money, "160");
        type(form, R.id.et_user_name, "张店长");
        type(form, R.id.et_phone, "13800000001");
        click(form, R.id.btn_release);
        assertEquals("修改成功", lastToast());
        assertTrue(form.isFinishing());
        // myListings opens the list again, so the row shows the data saved by the edit, here
        // "160万".
        LookMyPremisesActivity list = myListings(hub);
        assertTrue(shows(row(list, "钱塘小区 一居室"), "160万"));
        rowButton(list, "钱塘小区 一居室", R.id.tv_refresh);
        assertEquals("刷新成功", lastToast());
        // Refreshing has to replace the seeded houseDateTime of listing 3.
        assertFalse("2024-04-01".equals(server.store.first("secondHouses", "secondhandPremisesId", 3).getString("houseDateTime")));
    }

    /** L5: my listing (seeded as 0; put in state 2, the one that offers 下架) taken down with a reason, re-listed, taken down again and deleted. */
    @Test
    public void takeDownRelistAndDeleteMyListing() {
        loginAs("13800000001", "123456");
        JSONObject h = server.store.first("secondHouses", "secondhandPremisesId", 3);
        // Later assertions read h again after the app's calls, so the test relies on first
        // returning the store's own object; the put here changes the seeded state directly.
        h.put("secondHandSaleState", 2);
        ShikanReleaseActivity hub = open(ShikanReleaseActivity.class);
        // takeDown moves state 2 to 4, which the row then shows as 已下架.
        takeDown(myListings(hub));
        assertEquals(4, h.getIntValue("secondHandSaleState"));
        LookMyPremisesActivity list = myListings(hub);
        assertTrue(shows(row(list, "钱塘小区 一居室"), "已下架"));
        // On a taken-down row the same tv_cancel_follow button that takes a listing down puts it
        // back up, returning it to state 2.
        rowButton(list, "钱塘小区 一居室", R.id.tv_cancel_follow);
        assertEquals("上架成功", lastToast());
        assertEquals(2, h.getIntValue("secondHandSaleState"));
        takeDown(list);
        list = myListings(hub);
        // On a row taken down a second time, tv_yuekan deletes it; state 5 then hides the row, so
        // findRow gives null.
        rowButton(list, "钱塘小区 一居室", R.id.tv_yuekan);
        assertEquals("删除成功", lastToast());
        assertEquals(5, h.getIntValue("secondHandSaleState"));
        assertNull(findRow(list.getWindow().getDecorView(), "钱塘小区 一居室"));
    }

    /** L6: a pool task grabbed for the store; a task being surveyed released again as a listing (owner's phone checked by SMS). */
    @Test
    public void grabAndReleaseSurveyTasks() {
        loginAs("13800000001", "123456");
        ShikanReleaseActivity hub = open(ShikanReleaseActivity.class);
        HouseExplorationActivity task = openTask(surveys(hub), "西溪花园 三室两厅");
        click(task, R.id.tv_shikan_type);
        // The grab shows its result in a popup; clicking that popup closes the task screen.
        assertTrue(shows(popup(), "抢勘成功"));
        popup().performClick();
        assertTrue(task.isFinishing());
        // secondhandState becomes 1 once the store has grabbed the task.
        assertEquals(1, server.store.first("secondHouses", "title", "西溪花园 三室两厅").getIntValue("secondhandState"));
        SurveyedSecondPremisesActivity tasks = surveys(hub);
        // The second task lives on the 接勘房源 tab, so the tab is tapped before the row.
        tap(tasks, "接勘房源");
        click(openTask(tasks, "江南公寓 两室一厅"), R.id.tv_again_release);
        FabuSecondHouseActivity form = openStarted(FabuSecondHouseActivity.class);
        // The form opens with the task owner's phone already filled, and the code is then
        // requested for that same phone.
        assertEquals("13900000024", ((TextView) form.findViewById(R.id.et_phone)).getText().toString());
        enterCode(form, "13900000024");
        click(form, R.id.btn_release);
        assertEquals("发布成功", lastToast());
        JSONObject h = server.store.first("secondHouses", "title", "江南公寓 两室一厅");
        assertEquals(4, h.getIntValue("secondhandState"));
        // Re-releasing sets both states: 4 for the survey task, 2 for the listing.
        assertEquals(2, h.getIntValue("secondHandSaleState"));
    }

    /** L6: declining to survey a task needs a reason (its own message first); the task goes back to the pool. */
    @Test
    public void declineSurveyNeedsReason() {
        loginAs("13800000001", "123456");
        HouseExplorationActivity task = openTask(surveys(open(ShikanReleaseActivity.class)), "钱塘小区 精装公寓");
        click(task, R.id.tv_shikan_type);
        // Choosing 不实勘 in the popup shows the reason box that the confirm then checks.
        tap(popup(), "不实勘");
        popup().findViewById(R.id.tv_confirm).performClick();
        settle();
        // The empty reason is refused and the same popup stays open, so popup() below still finds
        // its reason field.
        assertEquals("请输入原因", lastToast());
        ((TextView) popup().findViewById(R.id.et_reason)).setText("业主暂不方便");
        popup().findViewById(R.id.tv_confirm).performClick();
        settle();
        assertTrue(task.isFinishing());
        JSONObject h = server.store.first("secondHouses", "title", "钱塘小区 精装公寓");
        // The declined task goes back to state 0, the pool, and keeps the typed reason in
        // stateComm.
        assertEquals(0, h.getIntValue("secondhandState"));
        assertEquals("业主暂不方便", h.getString("stateComm"));
    }

    /** L7: an owner's sell entrust published as a listing (owner's phone checked by SMS); a platform one closed as 客户不卖. */
    @Test
    public void handleSellEntrusts() throws Exception {
        loginAs("13800000001", "123456");
        ShikanReleaseActivity hub = open(ShikanReleaseActivity.class);
        SurveyedSecondPremisesActivity tasks = surveys(hub);
        tap(tasks, "委托发布卖房");
        tap(tasks, "西溪花园");
        click(openStarted(EntrustHouseDetailActivity.class), R.id.tv_again_release);
        FabuSecondHouseActivity form = openStarted(FabuSecondHouseActivity.class);
        // The village comes prefilled from the entrust, so only title, tags, photos and the code
        // are entered.
        assertEquals("西溪花园", ((TextView) form.findViewById(R.id.tv_village_name)).getText().toString());
        type(form, R.id.et_title, "西溪花园 业主委托 大三房");
        tap(form.findViewById(R.id.flbox_house_chanzheng), "房产证");
        tap(form.findViewById(R.id.flbox_chanzheng_years), "满二年");
        tap(form.findViewById(R.id.flbox_house_xingzhi), "商品房");
        addPhotos(form, 3);
        enterCode(form, "13900000031");
        click(form, R.id.btn_release);
        assertEquals("发布成功", lastToast());
        JSONObject h = server.store.first("secondHouses", "title", "西溪花园 业主委托 大三房");
        // Contact name and phone come from the entrust, not from anything typed in this test.
        assertEquals("冯先生", h.getString("contactPerson"));
        assertEquals("13900000031", h.getString("contactPhone"));
        // The entrust record must point to the new listing's id, linking the two.
        assertEquals(h.get("secondhandPremisesId"), server.store.first("sellEntrusts", "delegateId", 1).get("secondhandPremisesId"));
        tap(tasks, "委托平台代理卖房");
        tap(tasks, "江南公寓");
        click(openStarted(EntrustHouseDetailActivity.class), R.id.tv_customer_no_buy);
        // Closing the platform entrust as 客户不卖 sets its delegateState to 9.
        assertEquals(9, server.store.first("sellEntrusts", "delegateId", 2).getIntValue("delegateState"));
    }

    /** L8: a customer's buy entrust opened from its tab and closed as 客户不买. */
    @Test
    public void closeBuyEntrust() {
        loginAs("13800000001", "123456");
        SurveyedSecondPremisesActivity tasks = surveys(open(ShikanReleaseActivity.class));
        tap(tasks, "委托买房");
        // The buy entrust row is found by its room text, shown on the 委托买房 tab tapped above.
        tap(tasks, "1室1厅");
        EntrustBuyHouseDetailActivity detail = openStarted(EntrustBuyHouseDetailActivity.class);
        assertTrue(shows(detail, "卫女士"));
        click(detail, R.id.tv_customer_no_buy);
        assertEquals("操作成功", lastToast());
        // Closing as 客户不买 sets delegateBuyState to 6 on entrust 2.
        assertEquals(6, server.store.first("buyEntrusts", "delegateId", 2).getIntValue("delegateBuyState"));
    }

    /** The hub's 查看我的房源 on its tab 发布的二手房. */
    private LookMyPremisesActivity myListings(ShikanReleaseActivity hub) {
        // Each call opens a new list screen, so callers get data loaded after their last change.
        click(hub, R.id.ll_look_mypremises);
        LookMyPremisesActivity list = openStarted(LookMyPremisesActivity.class);
        tap(list, "发布的二手房");
        return list;
    }

    /**
     * Always acts on the listing 钱塘小区 一居室; the first reason is ticked so the take-down screen
     * accepts the request.
     */
    private void takeDown(LookMyPremisesActivity list) {
        rowButton(list, "钱塘小区 一居室", R.id.tv_cancel_follow);
        UndercarriagePremisesActivity down = openStarted(UndercarriagePremisesActivity.class);
        click(down, R.id.cb_reason1);
        click(down, R.id.btn_xiajia);
        assertEquals("下架成功", lastToast());
    }

    private SurveyedSecondPremisesActivity surveys(ShikanReleaseActivity hub) {
        // Opens the survey task list, whose tabs also hold the sell and buy entrusts.
        click(hub, R.id.ll_second_premises_shikan);
        return openStarted(SurveyedSecondPremisesActivity.class);
    }

    private HouseExplorationActivity openTask(Activity tasks, String title) {
        // Tapping a task row starts its detail screen, which is opened and returned.
        tap(tasks, title);
        return openStarted(HouseExplorationActivity.class);
    }

    /** Asks the code for the phone and types the one the SMS gateway (the server's log) got. */
    private void enterCode(Activity form, String phone) {
        // The code has to be requested first, so smsCode can read what the server sent to that
        // phone.
        click(form, R.id.llGetVerificationCode);
        type(form, R.id.et_veri_code, smsCode(phone));
    }

    private void rowButton(Activity a, String words, int button) {
        row(a, words).findViewById(button).performClick();
        // settle after the click lets the request finish before the caller checks the toast or the
        // store.
        settle();
    }

    /** The house form for a new 住宅 in Hangzhou, as the publish screen opens it. */
    private FabuSecondHouseActivity houseForm() {
        // The extras copy what the publish screen passes for 住宅: the type name, type id 0 and 杭州市
        // as the listing city.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FabuSecondHouseActivity.class).putExtra("house_type", "住宅")
                .putExtra("house_type_id", 0).putExtra("release_city", "杭州市");
        return open(FabuSecondHouseActivity.class, i);
    }

    /** The main screen's "+" → publish a second-hand listing. */
    private ReleaseSecondPremisesActivity release() {
        MainActivity main = open(MainActivity.class);
        // The "+" button shows the menu that holds ll_store_navigation, so it is clicked first.
        click(main, R.id.iv_add);
        click(main, R.id.ll_store_navigation);
        return openStarted(ReleaseSecondPremisesActivity.class);
    }

    /** The listing type tapped, agreement kept, next: the form it opens. */
    private <T extends Activity> T next(ReleaseSecondPremisesActivity release, String houseType, Class<T> form) {
        tap(release.findViewById(R.id.flbox_house_type), houseType);
        // The confirm starts the form only after a house type has been tapped on the line above.
        click(release, R.id.btn_confirm);
        return openStarted(form);
    }

    /** Opens the photo screen, hands it n pictures as the album does, and saves them into the form. */
    private void addPhotos(Activity form, int n) throws Exception {
        click(form, R.id.ll_add_house_path);
        AddHousePhotoActivity add = openStarted(AddHousePhotoActivity.class);
        ((ViewGroup) add.findViewById(R.id.flexbox_indoor)).getChildAt(0).findViewById(R.id.img_default).performClick();
        String[] paths = new String[n];
        for (int i = 0; i < n; i++) {
            // The names p0 to p(n-1) are fixed, and newFile refuses a name that already exists, so
            // the folder takes one call per test.
            File f = photos.newFile("p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Writes a real 8 by 8 PNG, so each path points to a readable image file.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths[i] = f.getPath();
        }
        // Hands the paths back as the album's result for the indoor-photo request, the way a real
        // pick would.
        postAlbumPick(AddHousePhotoActivity.ACTION_INDOOR_PHOTO, paths);
        // Saving the photo screen carries the pictures back into the form, where the release sends
        // them; L1 checks there are three.
        click(add, R.id.btn_save);
    }

    /** Clicks the nearest clickable view (or list row) holding exactly the text, not counting input boxes. */
    protected void tap(View root, String words) {
        // text finds the TextView itself; the loop below climbs to what actually takes the click.
        View v = text(root, words);
        assertNotNull("no text " + words, v);
        // Climbs parents until a view has a click listener or is a direct child of a RecyclerView,
        // that is a list row; a tag TextView inside a row is clicked through the row itself.
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    protected static TextView text(View root, String words) {
        // Only this view's own visibility is checked, so a visible TextView under a GONE parent
        // can still match; EditText is skipped so typed input never counts as a match.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && !(root instanceof EditText) && ((TextView) root).getText().toString().equals(words)) {
            return (TextView) root;
        }
        // Depth-first in child order: the first match found in the tree wins when a text shows
        // more than once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = text(((ViewGroup) root).getChildAt(i), words);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
