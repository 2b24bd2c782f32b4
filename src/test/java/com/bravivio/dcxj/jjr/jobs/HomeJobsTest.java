package com.bravivio.dcxj.jjr.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.bravivio.dcxj.jjr.JobTestBase;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.MainActivity;
import com.bravivio.dcxj.jjr.activity.homePage.AdvertCollectionActivity;
import com.bravivio.dcxj.jjr.activity.homePage.HouseTypeDetailActivity;
import com.bravivio.dcxj.jjr.activity.homePage.LocalPremisesActivity;
import com.bravivio.dcxj.jjr.activity.homePage.MainSearchActivity;
import com.bravivio.dcxj.jjr.activity.homePage.MyPremisesActivity;
import com.bravivio.dcxj.jjr.activity.homePage.NearbyPremisesActivity;
import com.bravivio.dcxj.jjr.activity.homePage.NewPremiseDetailActivity;
import com.bravivio.dcxj.jjr.activity.homePage.PremisesCustomerActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ReportClientActivity;
import com.bravivio.dcxj.jjr.activity.homePage.ReportPropertyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A tall screen, so that the lists lay out every row. */
@Config(qualifiers = "h2000dp")
public class HomeJobsTest extends JobTestBase {

    /** H1: the home tab shows the banner and the recommended premises; an advert and a row open their premises. */
    @Test
    public void homeShowsBannerAndOpensPremises() {
        loginAs("13800000001", "123456");
        MainActivity main = openMain();
        assertFalse(shows(main, "运河新苑"));
        banner(main, 2).getChildAt(0).performClick();
        assertEquals(1, detailOpened().getIntExtra("premises_id", 0));
        go(main, R.id.ll_home, "钱江悦府", NewPremiseDetailActivity.class);
    }

    /** H2: the area and subway filters of the location popup narrow the search. */
    @Test
    public void searchPremisesByAreaAndSubway() {
        loginAs("13800000001", "123456");
        MainSearchActivity search = go(openMain(), R.id.tv_search, null, MainSearchActivity.class);
        waitFor(search, "西溪云庐");
        pick(search, "区域", "上城区");
        waitFor(search, "西溪云庐", false);
        assertTrue(shows(search, "钱江悦府"));
        pick(search, "地铁", "地铁1号线", "江陵路站");
        waitFor(search, "钱江悦府", false);
        assertTrue(shows(search, "滨江星汇"));
    }

    /** H2: a typed keyword (Enter) still narrows the list when a filter reloads it. */
    @Test
    public void searchKeywordHoldsThroughFilters() {
        loginAs("13800000001", "123456");
        MainSearchActivity search = go(openMain(), R.id.tv_search, null, MainSearchActivity.class);
        waitFor(search, "西溪云庐");
        type(search, R.id.et_search, "运河");
        search.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.findViewById(R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(search, "西溪云庐", false);
        assertTrue(shows(search, "运河新苑"));
        pick(search, "区域", "西湖区");
        waitFor(search, "运河新苑");
        assertFalse(shows(search, "西溪云庐"));
    }

    /** H3: local premises lists the city's premises, not only the recommended ones, and opens one. */
    @Test
    public void localPremisesOfTheCity() {
        loginAs("13800000001", "123456");
        LocalPremisesActivity local = go(openMain(), R.id.ll_f1_02, null, LocalPremisesActivity.class);
        waitFor(local, "运河新苑");
        assertFalse(shows(local, "鼓楼雅苑"));
        go(local, R.id.llPremisesDetails, "运河新苑", NewPremiseDetailActivity.class);
    }

    /** H4: nearby premises, narrowed by a search word. */
    @Test
    public void nearbyPremisesSearch() {
        loginAs("13800000001", "123456");
        NearbyPremisesActivity nearby = go(openMain(), R.id.ll_f1_03, null, NearbyPremisesActivity.class);
        waitFor(nearby, "西溪云庐");
        EditText search = nearby.findViewById(R.id.et_search);
        search.setText("滨江");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(nearby, "西溪云庐", false);
        assertTrue(shows(nearby, "滨江星汇"));
    }

    /** H5: my premises lists the followed premises with my customers there, opens them and the quick report. */
    @Test
    public void myPremisesCustomersAndReport() {
        loginAs("13800000001", "123456");
        MyPremisesActivity mine = go(openMain(), R.id.ll_f1_04, null, MyPremisesActivity.class);
        waitFor(mine, "钱江悦府");
        assertFalse(shows(mine, "滨江星汇"));
        View row = (View) find(mine.getWindow().getDecorView(), R.id.llPremisesDetails, "西溪云庐").getParent();
        assertTrue(shows(row, "客户(2)"));
        PremisesCustomerActivity customers = go(row.findViewById(R.id.tv_customer_count), PremisesCustomerActivity.class);
        assertEquals(1, customers.getIntent().getIntExtra("premises_id", 0));
        waitFor(customers, "陈先生");
        go(row.findViewById(R.id.tv_baobei_kehu), ReportClientActivity.class);
    }

    /** H6: report a property lists premises and opens one without the settle-in button. */
    @Test
    public void reportPropertyOpensPremises() {
        loginAs("13800000001", "123456");
        ReportPropertyActivity report = go(openMain(), R.id.ll_f1_01, null, ReportPropertyActivity.class);
        waitFor(report, "西溪云庐");
        NewPremiseDetailActivity detail = go(report, R.id.llPremisesDetails, "西溪云庐", NewPremiseDetailActivity.class);
        waitFor(detail, "西溪云庐");
        assertEquals(View.GONE, detail.findViewById(R.id.img_floting).getVisibility());
    }

    /** H7: the detail shows the premises, house types, dynamics, the map on it, and opens album and house type. */
    @Test
    public void premisesDetailWithAlbumHouseTypesAndMap() {
        loginAs("13800000001", "123456");
        NewPremiseDetailActivity detail = openDetail(1);
        waitFor(detail, "A户型 三室两厅");
        assertTrue(shows(detail, "西溪云庐"));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_new_dync)).getAdapter().getItemCount());
        LatLng at = ((MapView) detail.findViewById(R.id.map_view)).getMap().getCameraPosition().target;
        assertEquals(30.275, at.latitude, 1e-6);
        assertEquals(120.1, at.longitude, 1e-6);
        banner(detail, 4).getChildAt(0).performClick();
        Intent album = nextStarted();
        assertEquals(AdvertCollectionActivity.class.getName(), album.getComponent().getClassName());
        AdvertCollectionActivity albumScreen = open(AdvertCollectionActivity.class, album);
        waitFor(albumScreen, "样板间");
        go(detail, -1, "B户型 四室两厅", HouseTypeDetailActivity.class);
    }

    /** H8: following a premises puts it in my premises. */
    @Test
    public void followPremises() {
        loginAs("13800000001", "123456");
        NewPremiseDetailActivity detail = openDetail(3);
        waitFor(detail, "滨江星汇");
        click(detail, R.id.ll_about);
        assertEquals("关注成功", lastToast());
        waitFor(open(MyPremisesActivity.class), "滨江星汇");
    }

    /** H9: sharing a premises to WeChat earns the premises' share score. */
    @Test
    public void sharePremisesEarnsScore() {
        loginAs("13800000001", "123456");
        int before = server.store.first("brokers", "brokerId", 1).getIntValue("score");
        NewPremiseDetailActivity detail = openDetail(1);
        waitFor(detail, "西溪云庐");
        click(detail, R.id.ll_share);
        popup().findViewById(R.id.llShareWeChat).performClick();
        settle();
        assertEquals("分享成功，获得2积分", lastToast());
        assertEquals(before + 2, server.store.first("brokers", "brokerId", 1).getIntValue("score"));
    }

    // ---- helpers ----

    /** The main screen, with the location permission granted, once the home list is shown. */
    private MainActivity openMain() {
        grantLocation();
        MainActivity main = open(MainActivity.class);
        waitFor(main, "西溪云庐");
        return main;
    }

    private NewPremiseDetailActivity openDetail(int premisesId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPremiseDetailActivity.class);
        return open(NewPremiseDetailActivity.class, intent.putExtra("premises_id", premisesId));
    }

    private Intent detailOpened() {
        Intent next = nextStarted();
        assertEquals(NewPremiseDetailActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Clicks the view that find gives and opens the screen it starts. */
    private <T extends Activity> T go(Activity from, int id, String text, Class<T> screen) {
        View v = find(from.getWindow().getDecorView(), id, text);
        assertNotNull("nothing shows " + text, v);
        return go(v, screen);
    }

    private <T extends Activity> T go(View v, Class<T> screen) {
        while (nextStarted() != null) {
        }
        v.performClick();
        settle();
        Intent next = nextStarted();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** Picks the items by their texts, column after column, in the latest popup. */
    private void pick(Activity activity, String... texts) {
        click(activity, R.id.ll_screen_area);
        View popup = popup();
        for (String t : texts) {
            View item = find(popup, -1, t);
            assertNotNull("no item " + t, item);
            item.performClick();
            settle();
        }
    }

    /** The first view of the id (-1: the innermost clickable one) that shows the text (null: any). */
    private static View find(View v, int id, String text) {
        boolean self = (id == -1 ? v.isClickable() : v.getId() == id) && (text == null || shows(v, text));
        if (self && id != -1) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), id, text);
            if (hit != null) {
                return hit;
            }
        }
        return self ? v : null;
    }

    private void waitFor(final Activity activity, final String text, final boolean shown) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(activity, text) == shown;
            }
        });
    }

    /** The banner's pager once it holds the pages. */
    private ViewPager banner(final Activity activity, final int pages) {
        final ViewPager[] pager = new ViewPager[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                pager[0] = find(activity.findViewById(R.id.llViewPager), ViewPager.class);
                return pager[0] != null && pager[0].getAdapter() != null && pager[0].getAdapter().getCount() == pages;
            }
        });
        return pager[0];
    }
}
