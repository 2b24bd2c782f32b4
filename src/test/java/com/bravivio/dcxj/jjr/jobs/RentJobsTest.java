/*
 * Drives the broker app's rental and listing flows: publishing shared rentals, parking spaces,
 * shops and offices, managing and editing own rentals, a rental's detail page, submitting and
 * reviewing recommendations, the map search and a franchise application. Most paths start at main,
 * which grants location and waits until the request parameters carry the located city. From there
 * a test follows the add menu or the account tab to the screen under test. The form helpers fill
 * required fields and pick villages and photos through their own screens. Publishing tests wait
 * for the form to finish before they read the toast and the row in the test server's store.
 */
package com.bravivio.dcxj.jjr.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.activity.image.BravivioAlbumActivity;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.dcxj.jjr.JobTestBase;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.MainActivity;
import com.bravivio.dcxj.jjr.activity.chat.ChatActivity;
import com.bravivio.dcxj.jjr.activity.my.MyRecommendHouseActivity;
import com.bravivio.dcxj.jjr.activity.my.RecommendHouseManagerActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.AddHousePhotoActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.CooperationJoinActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.FabuSecondHouseActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.LookMyPremisesActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.MapfindRoomActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.ReleaseSecondPremisesActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.ShikanReleaseActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.VillageActivity;
import com.bravivio.dcxj.jjr.activity.rent.FabuLeaseActivity;
import com.bravivio.dcxj.jjr.activity.rent.FabuOfficebuildActivity;
import com.bravivio.dcxj.jjr.activity.rent.FabuParklotActivity;
import com.bravivio.dcxj.jjr.activity.rent.RentDetailsActivity;
import com.bravivio.dcxj.jjr.activity.rent.RentTypeActivity;
import com.bravivio.dcxj.jjr.fragment.recommend.AuditRentFragment;
import com.bravivio.dcxj.jjr.fragment.recommend.AuditSecondFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A tall screen, so that every row of a short list is laid out. */
@Config(qualifiers = "w400dp-h2000dp")
public class RentJobsTest extends JobTestBase {
    /**
     * A fresh folder for each test holds the PNG files that photos hands to the album.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** L9: a shared rental: only home types are offered, one is picked, the form is filled and published. */
    @Test
    public void publishSharedRental() throws Exception {
        RentTypeActivity type = rentType();
        // Shared rent is switched on before a type is picked. rentalWithoutTypeIsRefused shows
        // that the switch clears a pick made earlier.
        click(type, R.id.tv_joint_rent);
        assertFalse(shows(type, "车位"));
        tap(type.findViewById(R.id.flexbox_layout), "公寓");
        click(type, R.id.btn_release);
        FabuLeaseActivity form = openStarted(FabuLeaseActivity.class);
        homeForm(form, "钱塘小区 合租次卧 朝南");
        tap(form.findViewById(R.id.flexbox_layout2), "次卧");
        tap(form.findViewById(R.id.flexbox_layout3), "限女生");
        click(form, R.id.btn_release);
        // waitFinished blocks until the form finishes after the publish, so the toast and the
        // stored row are read only after the server has answered.
        waitFinished(form);
        assertEquals("发布成功", lastToast());
        JSONObject l = server.store.first("leases", "title", "钱塘小区 合租次卧 朝南");
        // Each value is the stored code of one pick above: the lease type for shared rent, the
        // building type, the bedroom for the room pick, and leaseSex for the tenant pick.
        assertEquals(1, l.getIntValue("leaseType"));
        assertEquals(1, l.getIntValue("premisesBuildType"));
        assertEquals(1, l.getIntValue("bedroom"));
        assertEquals(2, l.getIntValue("leaseSex"));
        // Three images, one for each file that photos created.
        assertEquals(3, l.getJSONArray("premisesImages").size());
    }

    /** L9: switching to a shared rental clears the type: releasing without picking one is refused. */
    @Test
    public void rentalWithoutTypeIsRefused() {
        RentTypeActivity type = rentType();
        // Here the type is picked before the switch to shared rent, which resets it.
        tap(type.findViewById(R.id.flexbox_layout), "住宅");
        click(type, R.id.tv_joint_rent);
        click(type, R.id.btn_release);
        assertEquals("请选择房源类型", lastToast());
        // No form Intent was started, so the refusal happened before any navigation.
        assertNull(started(FabuLeaseActivity.class));
    }

    /** L10: a parking space: its own form, filled and published, saves the space's number, zone and floor. */
    @Test
    public void publishParkingSpace() throws Exception {
        FabuParklotActivity form = parkingForm();
        // The zone and the space number are stored as unitNumber and floorNumber, as the
        // assertions below show.
        type(form, R.id.et_car_area, "B");
        type(form, R.id.et_park_lot, "066");
        // The floor of an underground level is negative and comes back as the integer -2.
        type(form, R.id.et_layer, "-2");
        type(form, R.id.et_house_area, "12.5");
        type(form, R.id.et_money, "500");
        // pickFirst chooses the first option of the picker that the row opens.
        pickFirst(form, R.id.ll_payment_type);
        type(form, R.id.et_describe, "地下二层，进出方便");
        photos(form, 3);
        click(form, R.id.btn_release);
        waitFinished(form);
        assertEquals("发布成功", lastToast());
        // parkingForm typed this title, so the stored row is found by it.
        JSONObject l = server.store.first("leases", "title", "江南公寓 地下车位出租");
        // Building type 3 for the parking space, compared with 1 for the apartment above and 4 for
        // the shop below.
        assertEquals(3, l.getIntValue("premisesBuildType"));
        assertEquals("066", l.getString("floorNumber"));
        assertEquals("B", l.getString("unitNumber"));
        assertEquals(-2, l.getIntValue("layerNumber"));
        assertEquals(500, l.getIntValue("price"));
    }

    /** L10: the parking form refuses a space without its area. */
    @Test
    public void parkingSpaceWithoutAreaIsRefused() {
        FabuParklotActivity form = parkingForm();
        // Only the rent is filled in, so the area check fails and the form stays open.
        type(form, R.id.et_money, "500");
        click(form, R.id.btn_release);
        assertEquals("请输入出租车位的面积", lastToast());
        assertFalse(form.isFinishing());
    }

    /** L11: a shop priced by the day, with its shop type, lease terms and business state, is published. */
    @Test
    public void publishShop() throws Exception {
        RentTypeActivity type = rentType();
        tap(type.findViewById(R.id.flexbox_layout), "商铺");
        click(type, R.id.btn_release);
        FabuOfficebuildActivity form = openStarted(FabuOfficebuildActivity.class);
        type(form, R.id.et_title, "西溪花园 临街商铺");
        village(form, R.id.ll_village, "西溪花园");
        tap(form.findViewById(R.id.FLBox_shopType), "社区商铺");
        tap(form.findViewById(R.id.FLBox_lease_type), "可注册公司");
        type(form, R.id.et_house_area, "60");
        type(form, R.id.et_money, "8.5");
        // A rent of 8.5 with the per-day unit. The server stores that unit as amountUnit 0, as
        // asserted below.
        click(form, R.id.tv_day_money);
        pickFirst(form, R.id.ll_payment_type);
        pickFirst(form, R.id.ll_jingying_zhuangtai);
        type(form, R.id.et_jingying_hangye, "餐饮");
        pickFirst(form, R.id.ll_house_renovation);
        pickFirst(form, R.id.ll_house_direction);
        type(form, R.id.et_describe, "人流量大，可做餐饮");
        photos(form, 3);
        click(form, R.id.btn_release);
        waitFinished(form);
        assertEquals("发布成功", lastToast());
        JSONObject l = server.store.first("leases", "title", "西溪花园 临街商铺");
        assertEquals(4, l.getIntValue("premisesBuildType"));
        // shopType and leaseAttach are the stored codes of the shop type and the lease term tapped
        // above.
        assertEquals(3, l.getIntValue("shopType"));
        assertEquals(1, l.getIntValue("leaseAttach"));
        assertEquals(0, l.getIntValue("amountUnit"));
        assertEquals("餐饮", l.getString("businessIndustry"));
    }

    /** L11: an office whose contact phone is not the broker's needs the SMS code: without it the server refuses. */
    @Test
    public void officeWithOtherPhoneNeedsCode() throws Exception {
        RentTypeActivity type = rentType();
        tap(type.findViewById(R.id.flexbox_layout), "写字楼");
        click(type, R.id.btn_release);
        FabuOfficebuildActivity form = openStarted(FabuOfficebuildActivity.class);
        type(form, R.id.et_title, "钱塘小区 写字楼整层");
        village(form, R.id.ll_village, "钱塘小区");
        type(form, R.id.et_house_area, "300");
        type(form, R.id.et_money, "30000");
        click(form, R.id.tv_month_money);
        pickFirst(form, R.id.ll_payment_type);
        pickFirst(form, R.id.ll_house_renovation);
        pickFirst(form, R.id.ll_house_direction);
        type(form, R.id.et_describe, "整层出租");
        photos(form, 3);
        // A contact phone other than the broker's makes the code row appear, and the row is left
        // empty.
        type(form, R.id.et_phone, "13900000051");
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_verification_code).getVisibility());
        click(form, R.id.btn_release);
        // The refusal comes from the server asynchronously, so the test waits for the toast
        // instead of reading it at once.
        waitUntilToast("验证码错误");
        assertFalse(form.isFinishing());
        assertNull(server.store.first("leases", "title", "钱塘小区 写字楼整层"));
    }

    /** L12: my rentals: one is refreshed, taken down (shown 已下架) and deleted (gone from the list and the server). */
    @Test
    public void manageMyRentals() {
        // Logs in as the broker who owns the seeded rental, so it appears in the broker's own
        // list.
        loginAs("13800000003", "123456");
        LookMyPremisesActivity mine = myHouses();
        View row = findRow(mine.getWindow().getDecorView(), "江南公寓 整租两居");
        assertTrue(shows(row, "显示中"));
        // Every action uses a button inside the row. The row is looked up again after the
        // take-down before its state text is checked.
        row.findViewById(R.id.tv_refresh).performClick();
        settle();
        assertEquals("刷新成功", lastToast());
        row.findViewById(R.id.tv_state).performClick();
        // confirmDialog accepts the take-down prompt.
        confirmDialog();
        assertEquals("下架成功", lastToast());
        row = findRow(mine.getWindow().getDecorView(), "江南公寓 整租两居");
        assertTrue(shows(row, "已下架"));
        row.findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals("删除成功", lastToast());
        assertNull(findRow(mine.getWindow().getDecorView(), "江南公寓 整租两居"));
        // Deleting keeps the stored row and sets its leaseState to -1; the row is found by its
        // full title.
        assertEquals(-1, server.store.first("leases", "title", "江南公寓 整租两居 拎包入住").getIntValue("leaseState"));
    }

    /** L12: editing a rental opens its form filled from the server; a new rent is saved as a change of the same rental. */
    @Test
    public void editMyRental() {
        loginAs("13800000003", "123456");
        LookMyPremisesActivity mine = myHouses();
        findRow(mine.getWindow().getDecorView(), "江南公寓 整租两居").findViewById(R.id.tv_modify).performClick();
        FabuLeaseActivity form = openStarted(FabuLeaseActivity.class);
        // The form is filled from the stored rental: the full title and the current rent of 4500.
        assertEquals("江南公寓 整租两居 拎包入住", ((TextView) form.findViewById(R.id.et_title)).getText().toString());
        assertEquals("4500", ((TextView) form.findViewById(R.id.et_money)).getText().toString());
        type(form, R.id.et_money, "4300");
        click(form, R.id.btn_release);
        waitFinished(form);
        assertEquals("修改成功", lastToast());
        // There is still only one lease row, so the edit changed rental 1 and added nothing.
        assertEquals(1, server.store.table("leases").size());
        assertEquals(4300, server.store.first("leases", "houseLeaseId", 1).getIntValue("price"));
        // A field the test never touched keeps its stored value through the edit.
        assertEquals("9:00 - 18:00", server.store.first("leases", "houseLeaseId", 1).getString("jobLookTime"));
    }

    /** L13: a rental's detail from the manager's list: its fields and publisher; chat goes to the publisher, share earns a point. */
    @Test
    public void rentalDetail() {
        loginAs("13800000001", "123456");
        // open4 reaches the manager screen from a row of the account tab.
        RecommendHouseManagerActivity manager = open4(R.id.ll_premises_manager, RecommendHouseManagerActivity.class);
        click(manager, R.id.ll_rent);
        findRow(manager.getWindow().getDecorView(), "江南公寓 整租两居").performClick();
        RentDetailsActivity detail = openStarted(RentDetailsActivity.class);
        assertTrue(shows(detail, "4500元/月"));
        assertTrue(shows(detail, "押一付三"));
        assertTrue(shows(detail, "王经纪"));
        click(detail, R.id.img_chat);
        // The chat Intent targets the publisher's chat id.
        assertEquals("jjr3", started(ChatActivity.class).getStringExtra("userId"));
        click(detail, R.id.ll_share);
        // The share popup's WeChat row is clicked directly, and settle lets the score request
        // finish.
        popup().findViewById(R.id.llShareWeChat).performClick();
        settle();
        assertEquals("分享成功，获得1积分", lastToast());
    }

    /** L14: a rental published into the recommendation column from 我的推荐房源 is kept as a pending submission of the broker. */
    @Test
    public void publishRentalIntoRecommendations() throws Exception {
        loginAs("13800000001", "123456");
        MyRecommendHouseActivity my = open4(R.id.ll_mypremises_manager, MyRecommendHouseActivity.class);
        click(my, R.id.ll_rent);
        click(my, R.id.tv_release);
        RentTypeActivity type = openStarted(RentTypeActivity.class);
        tap(type.findViewById(R.id.flexbox_layout), "住宅");
        click(type, R.id.btn_release);
        FabuLeaseActivity form = openStarted(FabuLeaseActivity.class);
        // On this path the form's recommend row is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.ll_recommend).getVisibility());
        homeForm(form, "钱塘小区 整租一居 推荐");
        click(form, R.id.btn_release);
        waitFinished(form);
        assertEquals("提交成功，等待审核", lastToast());
        JSONObject rec = server.store.first("recommends", "brokerId", 1);
        assertEquals(2, rec.getIntValue("recommendType"));
        assertEquals(0, rec.getIntValue("recommendState"));
        // targetId links the recommendation to the lease row just created.
        assertEquals(server.store.first("leases", "title", "钱塘小区 整租一居 推荐").get("houseLeaseId"), rec.get("targetId"));
    }

    /** L14: a second-hand house published as 好房 from 推荐房源管理 skips the agreement and is kept as a pending 好房 submission. */
    @Test
    public void publishSecondHandIntoRecommendations() throws Exception {
        loginAs("13800000001", "123456");
        RecommendHouseManagerActivity manager = open4(R.id.ll_premises_manager, RecommendHouseManagerActivity.class);
        click(manager, R.id.tv_release);
        ReleaseSecondPremisesActivity release = openStarted(ReleaseSecondPremisesActivity.class);
        // On this path the agreement row is hidden.
        assertEquals(View.GONE, release.findViewById(R.id.ll_xieyi).getVisibility());
        tap(release.findViewById(R.id.flbox_house_type), "住宅");
        click(release, R.id.btn_confirm);
        FabuSecondHouseActivity form = openStarted(FabuSecondHouseActivity.class);
        type(form, R.id.et_title, "西溪花园 好房推荐三房");
        village(form, R.id.ll_village, "西溪花园");
        type(form, R.id.et_house_area, "98");
        type(form, R.id.et_money, "300");
        tap(form.findViewById(R.id.flbox_house_chanzheng), "不动产权证");
        tap(form.findViewById(R.id.flbox_chanzheng_years), "满五年");
        tap(form.findViewById(R.id.flbox_house_xingzhi), "商品房");
        photos(form, 3);
        click(form, R.id.btn_release);
        waitFinished(form);
        assertEquals("提交成功，等待审核", lastToast());
        JSONObject rec = server.store.first("recommends", "brokerId", 1);
        // Type 0 marks a 好房 submission, compared with 2 for the rental one above; state 0 is
        // pending.
        assertEquals(0, rec.getIntValue("recommendType"));
        assertEquals(0, rec.getIntValue("recommendState"));
        assertEquals(server.store.first("secondHouses", "title", "西溪花园 好房推荐三房").get("secondhandPremisesId"), rec.get("targetId"));
    }

    /** L15: the manager recommends a pending second-hand listing as 二手房 and refuses a pending rental; both leave the pending lists. */
    @Test
    public void reviewRecommendations() {
        loginAs("13800000001", "123456");
        RecommendHouseManagerActivity manager = open4(R.id.ll_premises_manager, RecommendHouseManagerActivity.class);
        click(manager, R.id.ll_second);
        View root = manager.getWindow().getDecorView();
        // The right button of a pending row opens a dialog. ll_second chooses the second-hand
        // column, and tv_confirm sends the choice.
        findRow(root, "江南公寓 精装两居").findViewById(R.id.tv_right_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_second).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("推荐成功", lastToast());
        JSONObject second = server.store.first("recommends", "recommendType", 1);
        // State 1 is the recommended state of the reviewed second-hand submission.
        assertEquals(1, second.getIntValue("recommendState"));
        // page searches the nested fragments for the second-hand list, which must no longer hold
        // the row.
        assertNull(findRow(page(manager.getSupportFragmentManager(), AuditSecondFragment.class), "江南公寓 精装两居"));
        click(manager, R.id.ll_rent);
        // The left button refuses the rental. Once confirmed, its recommendation is stored with
        // state 2.
        findRow(root, "江南公寓 整租两居").findViewById(R.id.tv_left_button).performClick();
        confirmDialog();
        assertEquals("已设为不推荐", lastToast());
        assertEquals(2, server.store.first("recommends", "recommendType", 2).getIntValue("recommendState"));
        assertNull(findRow(page(manager.getSupportFragmentManager(), AuditRentFragment.class), "江南公寓 整租两居"));
    }

    /** L16: a broker's own submissions with their state: a pending second-hand listing, a recommended rental. */
    @Test
    public void mySubmissionsAndTheirState() {
        // The seeded rental submission is set to recommended before login; the second-hand one
        // stays pending.
        server.store.first("recommends", "recommendType", 2).put("recommendState", 1);
        loginAs("13800000003", "123456");
        MyRecommendHouseActivity my = open4(R.id.ll_mypremises_manager, MyRecommendHouseActivity.class);
        click(my, R.id.ll_second);
        assertTrue(shows(findRow(my.getWindow().getDecorView(), "江南公寓 精装两居"), "待审核"));
        click(my, R.id.ll_rent);
        assertTrue(shows(findRow(my.getWindow().getDecorView(), "江南公寓 整租两居"), "已推荐"));
    }

    /** L17: the map: rentals by area (with its count), then hot area, then village; the village card lists its rental, which opens. */
    @Test
    public void findRentalOnMap() {
        loginAs("13800000001", "123456");
        MainActivity main = main();
        // The add button opens the menu, and its map row starts the map search.
        click(main, R.id.iv_add);
        click(main, R.id.ll_map_look_room);
        MapfindRoomActivity map = openStarted(MapfindRoomActivity.class);
        click(map, R.id.tv_rent_house);
        // Each tap goes one level deeper in the same items strip: district with its count, then
        // hot area, then village.
        tap(map.findViewById(R.id.ll_items), "滨江区 2套");
        tap(map.findViewById(R.id.ll_items), "滨江中心");
        tap(map.findViewById(R.id.ll_items), "江南公寓");
        View card = map.findViewById(R.id.fl_detail);
        assertEquals(View.VISIBLE, card.getVisibility());
        findRow(card, "江南公寓 整租两居").performClick();
        // The row opens rental 1, passed as the rent_id extra.
        assertEquals(1, started(RentDetailsActivity.class).getIntExtra("rent_id", 0));
    }

    /** L18: a franchise application with name, phone and the wished region is saved and the form closes. */
    @Test
    public void applyForFranchise() {
        CooperationJoinActivity join = franchiseForm();
        // pickFirst picks a region, which the form needs before it will submit.
        pickFirst(join, R.id.tv_Join_cityOrArea);
        // rb_shi sets the experience answer, stored as isExperience true.
        click(join, R.id.rb_shi);
        type(join, R.id.et_remark, "有十年门店经验");
        click(join, R.id.btn_submit);
        assertEquals("提交成功，我们会尽快与您联系", lastToast());
        assertTrue(join.isFinishing());
        JSONObject a = server.store.first("franchiseApplies", "phone", "13900000061");
        assertEquals("周加盟", a.getString("name"));
        assertTrue(a.getBooleanValue("isExperience"));
        // The picked region is stored as a non-empty areaId.
        assertFalse(a.getString("areaId").isEmpty());
    }

    /** L18: without a region the form says so and sends nothing. */
    @Test
    public void franchiseWithoutRegionIsRefused() {
        CooperationJoinActivity join = franchiseForm();
        // Only the name and phone from franchiseForm are set, so the region check stops the
        // submit.
        click(join, R.id.btn_submit);
        assertEquals("请选择您想加盟的区域", lastToast());
        assertTrue(server.store.table("franchiseApplies").isEmpty());
    }

    // ---- helpers ----

    private RentTypeActivity rentType() {
        // Each rental flow starts as the demo broker from the rental row of the add menu.
        loginAs("13800000001", "123456");
        MainActivity main = main();
        click(main, R.id.iv_add);
        click(main, R.id.ll_release_rent);
        return openStarted(RentTypeActivity.class);
    }

    /**
     * Fills only the title and village, so each test adds the other fields or leaves them out.
     */
    private FabuParklotActivity parkingForm() {
        RentTypeActivity type = rentType();
        tap(type.findViewById(R.id.flexbox_layout), "车位");
        click(type, R.id.btn_release);
        FabuParklotActivity form = openStarted(FabuParklotActivity.class);
        type(form, R.id.et_title, "江南公寓 地下车位出租");
        village(form, R.id.ll_village, "江南公寓");
        return form;
    }

    /** The main screen once the location (granted) has set the city of the requests. */
    private MainActivity main() {
        grantLocation();
        // The city is cleared first so the wait below sees a value set by this location fix, not
        // one left by an earlier test.
        OKHttpUtils.addFinalParams("city", null);
        MainActivity main = open(MainActivity.class);
        // Polls until the located city is a fixed request parameter, so later requests carry that
        // city.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "杭州市".equals(OKHttpUtils.getFinalParams("city"));
            }
        });
        return main;
    }

    /** A screen opened from a row of the account tab. */
    private <T extends Activity> T open4(int id, Class<T> screen) {
        MainActivity main = main();
        // ll_tab_04 is the account tab, whose rows start the screens.
        click(main, R.id.ll_tab_04);
        click(main, id);
        return openStarted(screen);
    }

    private CooperationJoinActivity franchiseForm() {
        loginAs("13800000001", "123456");
        MainActivity main = main();
        click(main, R.id.iv_add);
        click(main, R.id.ll_my_business_house);
        click(openStarted(ShikanReleaseActivity.class), R.id.ll_hezuojiameng);
        CooperationJoinActivity join = openStarted(CooperationJoinActivity.class);
        type(join, R.id.et_name, "周加盟");
        type(join, R.id.et_phone, "13900000061");
        return join;
    }

    /** The view of the fragment of the type, searched through the nested fragments. */
    private static View page(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            // A fragment of the type gives its view, which may be null. Any other fragment is
            // searched through its child fragments, and the first non-null view wins.
            View v = type.isInstance(f) ? f.getView() : page(f.getChildFragmentManager(), type);
            if (v != null) {
                return v;
            }
        }
        // null when no fragment of the type has a view.
        return null;
    }

    /** 我的业务房, 查看我的房源, its tab 发布的出租. */
    private LookMyPremisesActivity myHouses() {
        MainActivity main = main();
        click(main, R.id.iv_add);
        click(main, R.id.ll_my_business_house);
        click(openStarted(ShikanReleaseActivity.class), R.id.ll_look_mypremises);
        LookMyPremisesActivity mine = openStarted(LookMyPremisesActivity.class);
        // tap selects the tab by its label.
        tap(mine, "发布的出租");
        return mine;
    }

    /** Picks the village in the village screen that the row opens. */
    private void village(Activity form, int id, String name) {
        click(form, id);
        // tap picks the village by name in the screen the row started.
        tap(openStarted(VillageActivity.class), name);
    }

    /** Fills the home form's required fields: title, village, area, rent, the three pickers, text and three photos. */
    private void homeForm(FabuLeaseActivity form, String title) throws Exception {
        type(form, R.id.et_title, title);
        village(form, R.id.ll_village, "钱塘小区");
        type(form, R.id.et_house_area, "18");
        type(form, R.id.et_money, "1800");
        pickFirst(form, R.id.ll_payment_type);
        pickFirst(form, R.id.ll_house_renovation);
        pickFirst(form, R.id.ll_house_direction);
        type(form, R.id.et_describe, "近地铁，朝南次卧");
        photos(form, 3);
    }

    /** Opens the photo screen, picks n indoor photos in the album (real image files) and saves them. */
    private void photos(Activity form, int n) throws Exception {
        click(form, R.id.ll_add_house_path);
        AddHousePhotoActivity add = openStarted(AddHousePhotoActivity.class);
        ViewGroup indoor = add.findViewById(R.id.flexbox_indoor);
        // The last child of the indoor box is the add slot, and its image starts the album screen.
        indoor.getChildAt(indoor.getChildCount() - 1).findViewById(R.id.img_default).performClick();
        Intent album = nextStarted();
        assertEquals(BravivioAlbumActivity.class.getName(), album.getComponent().getClassName());
        // Each path points to a real 16 by 12 RGB PNG in the temporary folder, so code that
        // decodes the images can read them.
        String[] paths = new String[n];
        for (int i = 0; i < n; i++) {
            File f = temp.newFile("room" + i + ".png");
            ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "png", f);
            paths[i] = f.getPath();
        }
        // The album Intent's action extra goes back through postAlbumPick together with the file
        // paths.
        postAlbumPick(album.getStringExtra(AConstant.EXTRA_DO_ACTION), paths);
        click(add, R.id.btn_save);
        // Saving must close the photo screen and return to the form.
        assertTrue(add.isFinishing());
    }
}
