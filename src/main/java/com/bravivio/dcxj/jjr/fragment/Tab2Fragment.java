/*
 * Builds the message tab from two sources, both reloaded in every onResume. The chat client's
 * local conversations fill the list, and three notice requests each put one headline into its own
 * row. getData gives the list every conversation at once, then posts an Intent on EventBus
 * carrying the chat manager's unread total as "unReadCount" under the action "unReadAction". Names
 * come from a cache kept for the fragment's life: a row first shows the conversation id, and
 * loadNickName swaps in the server nickname and redraws.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.SelfDateTimeUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.chat.ChatActivity;
import com.bravivio.dcxj.jjr.activity.chat.HuodongDialogActivity;
import com.bravivio.dcxj.jjr.activity.chat.PremisesDyncActivity;
import com.bravivio.dcxj.jjr.activity.chat.SystemMsgActivity;
import com.bravivio.dcxj.jjr.entity.NoticeEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 消息: the latest system message, premises dynamic and activity reminder, each opening its list,
 * and the chat conversations. The chats' unread total goes to MainActivity's badge.
 */
public class Tab2Fragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<EMConversation> {
    private BravivioRecyclerView<EMConversation> recyclerView;
    private TextView tv_system_msg, tv_premises_msg, tv_activity_msg;
    /**
     * Conversation id to display name. An id is stored with itself as the value before its request
     * goes out, so each id is requested only once, however often its row is drawn.
     */
    private Map<String, String> nickNames = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab2, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_system_msg = getView(R.id.tv_system_msg);
        tv_premises_msg = getView(R.id.tv_premises_msg);
        tv_activity_msg = getView(R.id.tv_activity_msg);
        // The fragment itself is the click listener; onClick picks the screen by view id.
        findViewById(R.id.ll_system_msg).setOnClickListener(this);
        findViewById(R.id.ll_premises_msg).setOnClickListener(this);
        findViewById(R.id.ll_activity_msg).setOnClickListener(this);
        recyclerView = getView(R.id.recyclerView);
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also recounts the unread total after the user comes back from
        // a chat.
        recyclerView.loadData(1);
        // Notice types 0, 4 and 5 feed the system, premises and activity rows.
        showLatestNotice(0, tv_system_msg);
        showLatestNotice(4, tv_premises_msg);
        showLatestNotice(5, tv_activity_msg);
    }

    private void showLatestNotice(int noticeType, final TextView textView) {
        RequestServer.showMyNotice(1, noticeType, new SimpleHttpCallBack<List<NoticeEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<NoticeEntity> list) {
                super.onCallBackEntity(isSuccess, msg, list);
                // On failure the row keeps its old text. On success with no notices it shows the
                // "暂无消息" placeholder, otherwise the title of the list's first notice.
                if (isSuccess) {
                    textView.setText(list == null || list.isEmpty() ? "暂无消息" : list.get(0).getNoticeTitle());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_system_msg:
                getActivity(SystemMsgActivity.class).startActivity();
                break;
            case R.id.ll_premises_msg:
                getActivity(PremisesDyncActivity.class).startActivity();
                break;
            case R.id.ll_activity_msg:
                getActivity(HuodongDialogActivity.class).startActivity();
                break;
        }
    }

    @Override
    public void getData(int page, PageDataCallBack<EMConversation> callBack) {
        // The page argument is ignored, and the whole conversation map is copied into a new list
        // in one call.
        callBack.loadData(new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values()), true);
        final Intent intent = new Intent();
        intent.putExtra("EXTRA_DO_ACTION", "unReadAction");
        // The count is read when getData runs, before the delayed post, so the event carries the
        // total at load time.
        intent.putExtra("unReadCount", EMClient.getInstance().chatManager().getUnreadMessageCount());
        // Posted after the layout pass this may run in, so that MainActivity's badge is laid out.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(intent);
            }
        });
    }

    @Override
    public int getItemViewLayout(EMConversation obj, int position, int viewType) {
        return R.layout.item_tab2_conversation;
    }

    @Override
    public void onRenderView(EMConversation obj, int position, int viewType, BravivioViewHolder holder) {
        // The conversation id serves as the other user's id, both for the name lookup and for the
        // "userId" extra given to ChatActivity.
        final String userId = obj.conversationId();
        if (!nickNames.containsKey(userId)) {
            // The placeholder goes in before the request, so a redraw while the request is pending
            // does not start another.
            nickNames.put(userId, userId);
            loadNickName(userId);
        }
        holder.setTextView(R.id.tv_name, nickNames.get(userId));
        List<EMMessage> messages = obj.getAllMessages();
        // A conversation with no loaded messages shows blank content and time.
        if (messages.isEmpty()) {
            holder.setTextView(R.id.tv_content, "");
            holder.setTextView(R.id.tv_time, "");
        } else {
            EMMessage last = messages.get(messages.size() - 1);
            // Only text bodies show their text; every other body type, not just images, shows the
            // "[图片]" label.
            holder.setTextView(R.id.tv_content, last.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) last.getBody()).getMessage() : "[图片]");
            // Shown as MM-dd HH:mm, without the year.
            holder.setTextView(R.id.tv_time, SelfDateTimeUtils.formatMillisecond(last.getMsgTime(), "MM-dd HH:mm"));
        }
        int unread = obj.getUnreadMsgCount();
        holder.setTextView(R.id.tv_unread, unread);
        // The unread badge is hidden at zero instead of showing 0.
        holder.setVisibility(R.id.tv_unread, unread > 0 ? View.VISIBLE : View.GONE);
        holder.onClick(R.id.ll_conversation, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity(ChatActivity.class).putExtra("userId", userId).startActivity();
            }
        });
    }

    private void loadNickName(final String userId) {
        // Uses the untyped onCallBack, so fastjson reads the data as raw JSON and only its
        // "nickname" field is used.
        RequestServer.getEasemobUser(userId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object data) {
                super.onCallBack(isSuccess, message, data);
                if (isSuccess && data != null) {
                    String nickName = JSON.parseObject(data.toString()).getString("nickname");
                    // An empty or missing nickname keeps the id as the name and skips the redraw.
                    if (StringUtils.isNotEmpty(nickName)) {
                        nickNames.put(userId, nickName);
                        // The redraw calls onRenderView again, which now finds the id cached and
                        // shows the nickname without a new request.
                        recyclerView.notifyDataChanged();
                    }
                }
            }
        });
    }
}
