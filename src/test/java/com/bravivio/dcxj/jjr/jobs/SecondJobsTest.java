/*
 * Robolectric tests of the second-hand listing screens: the list and its filters, the detail with
 * facts and video, follow and share, paying points to see the owner, settling as consultant,
 * recommended listings with broker contact, and the shared pool. Tests log in as the demo account,
 * open activities directly or from the intent the previous click started, and assert on shown
 * text, toasts, popups and the test server's stored rows. Point balances are read from
 * server.store after each paid action. Two helpers find a visible TextView by exact text and click
 * its nearest ancestor with a click listener, so steps can target captions instead of ids.
 */
package com.bravivio.dcxj.jjr.jobs;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivio.dcxj.jjr.JobTestBase;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.MainActivity;
import com.bravivio.dcxj.jjr.activity.chat.ChatActivity;
import com.bravivio.dcxj.jjr.activity.homePage.BrokerAgentSecondActivity;
import com.bravivio.dcxj.jjr.activity.homePage.BrokerZhuSecondHouseActivity;
import com.bravivio.dcxj.jjr.activity.homePage.OwnerInfoActivity;
import com.bravivio.dcxj.jjr.activity.homePage.RecommendSecondPremisesDetailActivity;
import com.bravivio.dcxj.jjr.activity.homePage.SecondPremisesActivity;
import com.bravivio.dcxj.jjr.activity.homePage.SecondPremisesDetailActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.ShareSecondPremisesActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.ShikanReleaseActivity;
import com.bravivio.dcxj.jjr.activity.video.PlayVideoWebviewActivity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SecondJobsTest extends JobTestBase {

    /** The first visible TextView under root whose text is the given text. */
    protected static TextView text(View root, String words) {
        // Depth-first in child order, returning null when nothing matches; only the view's own
        // visibility is tested, so children of a hidden group are still searched.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && ((TextView) root).getText().toString().equals(words)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = text(((ViewGroup) root).getChildAt(i), words);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view holding the text. */
    protected void tap(View root, String words) {
        View v = text(root, words);
        // Failing here gives a readable message instead of a null pointer in the loop below.
        assertTrue("no text " + words, v != null);
        // Climbs parents until one has a click listener, so a label inside a clickable row or
        // option clicks that row or option.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /** The demo manager logged in, on the main screen, located in Hangzhou (location allowed). */
    private MainActivity main() {
        loginAs("13800000001", "123456");
        // Location is granted before the main screen opens, so the screen starts with permission
        // already in place.
        grantLocation();
        return open(MainActivity.class);
    }

    private SecondPremisesDetailActivity detail(int id) {
        // Each call builds a new detail activity for the given id, so calling it again shows state
        // reloaded rather than kept in memory.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SecondPremisesDetailActivity.class);
        return open(SecondPremisesDetailActivity.class, i.putExtra("second_premises_id", id));
    }

    private static int star(SecondPremisesDetailActivity d) {
        // The shadow records the resource id the follow icon's drawable was created from, so the
        // state can be compared with R.mipmap ids.
        return shadowOf(((ImageView) d.findViewById(R.id.img_follow)).getDrawable()).getCreatedFromResId();
    }

    /** D1: the list fills from the server; the 区域 filter narrows it; a row opens its detail. */
    @Test
    public void browseSecondHandListingsWithAreaFilter() {
        click(main(), R.id.ll_f1_05);
        SecondPremisesActivity list = open(SecondPremisesActivity.class, nextStarted());
        assertTrue(shows(list, "江南公寓 精装两居"));
        assertTrue(shows(list, "西溪花园 南北通透三居室"));
        click(list, R.id.llFilterAddress);
        // popup is fetched anew for each tap: first the 区域 mode, then the 西湖区 district inside it.
        tap(popup(), "区域");
        tap(popup(), "西湖区");
        assertTrue(shows(list, "西溪花园 南北通透三居室"));
        assertFalse(shows(list, "江南公寓 精装两居"));
        tap(list.getWindow().getDecorView(), "西溪花园 南北通透三居室");
        Intent next = nextStarted();
        assertEquals(SecondPremisesDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row's intent must target the detail screen and carry the listing's id in
        // second_premises_id.
        assertEquals(1, next.getIntExtra("second_premises_id", 0));
    }

    /** D1: the 更多 filter narrows the list by rooms and shows the chosen rooms when opened again. */
    @Test
    public void filterSecondHandListingsByRooms() {
        click(main(), R.id.ll_f1_05);
        SecondPremisesActivity list = open(SecondPremisesActivity.class, nextStarted());
        click(list, R.id.llFilter);
        tap(popup(), "二室");
        // Picking 二室 alone does not filter; the list changes only after tvConfirm.
        popup().findViewById(R.id.tvConfirm).performClick();
        settle();
        assertTrue(shows(list, "江南公寓 精装两居"));
        assertFalse(shows(list, "西溪花园 南北通透三居室"));
        click(list, R.id.llFilter);
        // A chosen option's text uses colorPrimary and an unchosen one any other color, so
        // reopening shows the earlier choice.
        int chosen = list.getResources().getColor(R.color.colorPrimary);
        assertEquals(chosen, text(popup(), "二室").getCurrentTextColor());
        assertTrue(chosen != text(popup(), "三室").getCurrentTextColor());
    }

    /** D2: the detail shows the listing's facts and tags; its video page opens the player. */
    @Test
    public void secondHandDetailShowsFactsAndPlaysVideo() {
        loginAs("13800000001", "123456");
        SecondPremisesDetailActivity d = detail(1);
        assertTrue(shows(d, "西溪花园 南北通透三居室"));
        assertTrue(shows(d, "320"));
        assertTrue(shows(d, "满五唯一"));
        assertTrue(shows(d, "西溪物业服务"));
        tap(d.getWindow().getDecorView(), "视频");
        ViewPager pager = d.findViewById(R.id.viewPager);
        // Only pager pages that currently exist are children; each is checked and whichever shows
        // img_video_button is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.img_video_button).getVisibility() == View.VISIBLE) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent next = nextStarted();
        assertEquals(PlayVideoWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://files.example/second/1.mp4", next.getStringExtra("video_path"));
    }

    /** D3: a follow is kept (the star shows it on reopening); a share earns a point. */
    @Test
    public void followAndShareSecondHandListing() {
        loginAs("13800000001", "123456");
        SecondPremisesDetailActivity d = detail(2);
        // The listing starts unfollowed, so the later orange star can only come from this follow.
        assertEquals(R.mipmap.icon_uncollection, star(d));
        click(d, R.id.ll_follow_premises);
        assertEquals("关注成功", lastToast());
        // A fresh detail instance shows the orange star, so the follow was kept beyond the first
        // screen.
        assertEquals(R.mipmap.icon_star_orange, star(detail(2)));
        click(d, R.id.ll_share);
        popup().findViewById(R.id.llShareWeChat).performClick();
        settle();
        assertEquals("分享成功，获得1积分", lastToast());
        // The broker's stored score after sharing must read 101, matching the one point in the
        // toast.
        assertEquals("101", server.store.first("brokers", "brokerId", 1).getString("score"));
    }

    /** D4: the popup tells the city's price; paying it opens the owner's contact and spends the points. */
    @Test
    public void payPointsToSeeOwnerContact() {
        main();
        SecondPremisesDetailActivity d = detail(1);
        click(d, R.id.tv_look_broker_info);
        // The popup states the 5-point price; the balance checked at the end is expected to drop
        // by that amount.
        assertTrue(shows(popup(), "本次查看业主信息需要支付5个大城币积分"));
        popup().findViewById(R.id.btn_look).performClick();
        settle();
        Intent next = nextStarted();
        assertEquals(OwnerInfoActivity.class.getName(), next.getComponent().getClassName());
        OwnerInfoActivity owner = open(OwnerInfoActivity.class, next);
        assertTrue(shows(owner, "赵女士"));
        assertTrue(shows(owner, "13900000011"));
        assertEquals("95", server.store.first("brokers", "brokerId", 1).getString("score"));
    }

    /** D5: settling as consultant costs the shown points and lists the broker on the listing; a second try is refused. */
    @Test
    public void settleIntoSecondHandListing() {
        loginAs("13800000001", "123456");
        click(detail(1), R.id.tv_broker_ruzhu);
        BrokerAgentSecondActivity role = open(BrokerAgentSecondActivity.class, nextStarted());
        click(role, R.id.btn_guwen);
        BrokerZhuSecondHouseActivity pay = open(BrokerZhuSecondHouseActivity.class, nextStarted());
        // The pay screen shows 32 as the cost, and the stored score afterwards must be 68.
        assertTrue(shows(pay, "32"));
        click(pay, R.id.btn_pay);
        // Success here is an AlertDialog message, not a toast, so it is read through the dialog's
        // shadow.
        assertEquals("入驻成功", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals("68", server.store.first("brokers", "brokerId", 1).getString("score"));
        // A newly opened detail must count two service brokers, this one included.
        assertTrue(shows(detail(1), "服务经纪人(2)人"));
        // Paying again from the same screen must be refused with a toast and no second charge
        // asserted.
        click(pay, R.id.btn_pay);
        assertEquals("您已入驻该房源，请勿重复入驻", lastToast());
    }

    /** D6: a recommended listing shows with its publishing broker; chat opens with the house card, phone offers the dialer. */
    @Test
    public void reviewRecommendedListingAndContactBroker() {
        loginAs("13800000001", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RecommendSecondPremisesDetailActivity.class);
        RecommendSecondPremisesDetailActivity d = open(RecommendSecondPremisesDetailActivity.class, i.putExtra("second_premises_id", 2));
        assertTrue(shows(d, "江南公寓 精装两居"));
        assertTrue(shows(d, "王经纪"));
        click(d, R.id.img_chat);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent must name the publishing broker's user id and carry the listing as a
        // serialized SecondPremisesEntity with id 2.
        assertEquals("jjr3", chat.getStringExtra("userId"));
        assertEquals(2, (int) ((SecondPremisesEntity) chat.getSerializableExtra("second_house_infos")).getSecondhandPremisesId());
        // The phone button shows an alert; its positive button is clicked before the dial intent
        // is read.
        click(d, R.id.img_phone);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("tel:13800000003", nextStarted().getDataString());
    }

    /** D7: the shared pool lists other brokers' shared listings only; a row opens its detail. */
    @Test
    public void browseSharedSecondHandPool() {
        click(main(), R.id.ll_my_business_house);
        ShikanReleaseActivity hub = open(ShikanReleaseActivity.class, nextStarted());
        click(hub, R.id.ll_share_second_premises);
        ShareSecondPremisesActivity pool = open(ShareSecondPremisesActivity.class, nextStarted());
        assertTrue(shows(pool, "江南公寓 精装两居"));
        // The second listing is absent from the pool, which lists only other brokers' shared
        // listings.
        assertFalse(shows(pool, "西溪花园 南北通透三居室"));
        tap(pool.getWindow().getDecorView(), "江南公寓 精装两居");
        assertEquals(2, nextStarted().getIntExtra("second_premises_id", 0));
    }
}
