/*
 * Drives the broker app's message features under Robolectric: the message tab's notice and
 * conversation rows, sending a house card from a chat, premises dynamics, an opened push broadcast
 * and the unread badge. Each test starts from the state logIn builds. The demo broker is logged in
 * to the app and to the chat client, and every conversation is marked read, so the only unread
 * messages are those a test adds with receive. Clicks that start a screen are checked by reading
 * the next started Intent; the test opens that Intent itself when it needs the screen.
 */
package com.bravivio.dcxj.jjr.jobs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bravivio.dcxj.jjr.JobTestBase;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.MainActivity;
import com.bravivio.dcxj.jjr.activity.chat.ChatActivity;
import com.bravivio.dcxj.jjr.activity.chat.PremisesDyncActivity;
import com.bravivio.dcxj.jjr.activity.homePage.NewPremiseDetailActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageJobsTest extends JobTestBase {
    /**
     * Chat user id of the logged-in broker, set in logIn. receive addresses its messages to it and
     * logs the chat client back in as it afterwards.
     */
    private String me;

    /** The demo broker is logged in, to the chat too (as LoginActivity does), with nothing unread. */
    @Before
    public void logIn() {
        // loginAs returns the broker's profile, and its chat id becomes the chat identity for the
        // whole test.
        me = loginAs("13800000001", "123456").getEasemobUserId();
        chatAs(me);
        // Runs after chatAs so it reaches the broker's own conversations; unread counts asserted
        // later then come only from messages a test sends.
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            c.markAllMessagesAsRead();
        }
    }

    /** M1: the message tab shows the latest notice of each kind and the conversations; a conversation opens its chat. */
    @Test
    public void messageTabShowsNoticesAndConversations() {
        // Sent before the main screen opens, so the conversation is already there when the message
        // tab is built.
        receive("jjr3", "周末带客看房吗");
        MainActivity main = open(MainActivity.class);
        // ll_tab_02 switches to the message tab. Each of the three notice rows shows the latest
        // notice of its kind from the test server's data.
        click(main, R.id.ll_tab_02);
        assertEquals("门店加入成功", text(main, R.id.tv_system_msg));
        assertEquals("钱江悦府开盘", text(main, R.id.tv_premises_msg));
        assertEquals("端午看房团", text(main, R.id.tv_activity_msg));
        assertTrue(shows(main, "王经纪"));
        assertTrue(shows(main, "周末带客看房吗"));
        click(main, R.id.ll_conversation);
        // nextStarted returns the Intent the click started. The chat screen is not opened here;
        // only its target class and user are checked.
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("jjr3", chat.getStringExtra("userId"));
    }

    /** M2: from a consultant card of a premises, chat, send the house card, and open the house from the card. */
    @Test
    public void sendHouseCardAndOpenIt() {
        // The premises id extra selects premises 1, whose consultants fill recyclerView_guwen.
        Intent in = new Intent(app(), NewPremiseDetailActivity.class).putExtra(NewPremiseDetailActivity.EXTRA_PREMISES_ID, 1);
        NewPremiseDetailActivity detail = open(NewPremiseDetailActivity.class, in);
        RecyclerView consultants = detail.findViewById(R.id.recyclerView_guwen);
        // Child 0 is the first consultant card laid out, and its send-message icon starts the
        // chat.
        consultants.getChildAt(0).findViewById(R.id.img_send_msg).performClick();
        // The chat is opened with the exact Intent the card started, so it receives the same
        // extras.
        ChatActivity chat = open(ChatActivity.class, nextStarted());
        assertEquals("王经纪", text(chat, R.id.text_head));
        // find compares the whole text, so only a view labelled exactly with the send-house text
        // is clicked.
        find(chat.getWindow().getDecorView(), "发送房源").performClick();
        ListView messages = find(chat.getWindow().getDecorView(), ListView.class);
        // The card just sent is the adapter's last item. Its recipient shows it went to the
        // consultant's chat id.
        int last = messages.getAdapter().getCount() - 1;
        assertEquals("jjr3", ((EMMessage) messages.getAdapter().getItem(last)).getTo());
        // performItemClick with a null view still runs the list's item listener for that position,
        // which is expected to open the house the card carries.
        messages.performItemClick(null, last, last);
        Intent house = nextStarted();
        assertEquals(NewPremiseDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals(1, house.getIntExtra(NewPremiseDetailActivity.EXTRA_PREMISES_ID, 0));
    }

    /** M3: premises dynamics from the message tab list the notices; a notice opens its premises. */
    @Test
    public void premisesDynamicOpensItsPremises() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_tab_02);
        click(main, R.id.ll_premises_msg);
        // The dynamics screen is opened from the Intent the premises-notice row started.
        PremisesDyncActivity dync = open(PremisesDyncActivity.class, nextStarted());
        assertTrue(shows(dync, "钱江悦府开盘"));
        RecyclerView list = find(dync.getWindow().getDecorView(), RecyclerView.class);
        // The second laid-out row is clicked; its llItem must open premises 1, as the assertions
        // below check.
        list.getChildAt(1).findViewById(R.id.llItem).performClick();
        Intent house = nextStarted();
        assertEquals(NewPremiseDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals(1, house.getIntExtra(NewPremiseDetailActivity.EXTRA_PREMISES_ID, 0));
    }

    /** M4: an opened premises push reaches the app as a broadcast and opens that premises. */
    @Test
    public void pushOpensPremisesDetail() {
        open(MainActivity.class);
        // setPackage limits delivery to receivers in the app's own package.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app().getPackageName());
        // The extra is a JSON payload. The test expects pushType 4 with param 2 to open the
        // premises with id 2.
        push.putExtra("cn.jpush.android.EXTRA", "{\"pushType\":\"4\",\"param\":\"2\"}");
        app().sendBroadcast(push);
        // settle lets the broadcast be delivered and its posted work run before the started Intent
        // is read.
        settle();
        Intent house = nextStarted();
        assertEquals(NewPremiseDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals(2, house.getIntExtra(NewPremiseDetailActivity.EXTRA_PREMISES_ID, 0));
    }

    /** M5: unread chat messages show on the message tab's badge from the start until the chat is read. */
    @Test
    public void unreadBadgeClearsAfterReading() {
        // Two messages give an unread count of 2 before the main screen exists, so the badge must
        // show it from the first layout on.
        receive("jjr3", "在吗");
        receive("jjr3", "看房吗");
        // Built through a controller instead of open, so the test can pause and resume this same
        // screen around the chat.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        settle();
        TextView badge = main.findViewById(R.id.tv_msg_unread);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        // A visible badge with zero width would not be seen. The check only passes once setup and
        // settle have laid the screen out.
        assertTrue("the badge is drawn", badge.getWidth() > 0);
        click(main, R.id.ll_tab_02);
        click(main, R.id.ll_conversation);
        // The main screen is paused while the chat covers it. The badge is expected to update on
        // resume, once the chat has marked the conversation read.
        controller.pause();
        open(ChatActivity.class, nextStarted());
        controller.resume();
        settle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    /**
     * Logs the chat client in as the user and ignores the callback's outcome. settle lets the
     * login complete before the caller sends or reads.
     */
    private void chatAs(String user) {
        EMClient.getInstance().login(user, "", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        settle();
    }

    /** A chat message from the user to the demo broker. */
    private void receive(String from, String text) {
        chatAs(from);
        // Created while logged in as the sender, so the message goes from that user to the broker.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, me));
        // Switching back leaves the broker logged in, so the screens opened afterwards read the
        // broker's conversations.
        chatAs(me);
    }

    /** The first view under root of the class, or the first TextView showing exactly the text. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Object what) {
        // A Class argument matches by type. Any other argument is compared with the whole text of
        // a TextView, so a partial label never matches.
        if (what instanceof Class ? ((Class<?>) what).isInstance(root)
                : root instanceof TextView && ((TextView) root).getText().toString().equals(what)) {
            // The cast is unchecked: a caller expecting the wrong type fails only where it uses
            // the result.
            return (T) root;
        }
        // The search is depth-first with children in index order, and the first match wins. null
        // means nothing under root matched.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T hit = find(((ViewGroup) root).getChildAt(i), what);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
