/*
 * Shows one client follow-up note with its comments and lets the broker add a comment. The note id
 * comes from the intent. The list view calls getData, which loads that single note from the server
 * and returns it as a one-item page, and onRenderView fills in the note's fields and a nested
 * comment list. Posting a comment through the dialog, or receiving a "reply" broadcast, reloads
 * page 1 so the new comment shows.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.adapter.CommentAdapter;
import com.bravivio.dcxj.jjr.entity.ActivityEntity;
import com.bravivio.dcxj.jjr.entity.ComentEntity;
import com.bravivio.dcxj.jjr.entity.FollowNoteEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CommentDialogUtils;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class NoteDetailActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<FollowNoteEntity> {

    /**
     * Intent extra key that callers must set; onCreate reads it through getExtras().getInt, so the
     * starting intent must carry extras.
     */
    public static final String EXTRA_NOTE_ID = "note_id";
    private BravivioRecyclerView<FollowNoteEntity> recyclerView;
    private int noteId;
    private TextView text_comment;
    /**
     * Comments of the last rendered note, replaced on each render that has comments.
     */
    private List<ComentEntity> list;
    private CommentDialogUtils commentDialogUtils;
    private RecyclerView recyclerView_comment;
    private CommentAdapter commentAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
        // noteId is read before the list listener is set up, because getData and addComment both
        // send it.
        noteId = getIntent().getExtras().getInt(EXTRA_NOTE_ID);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initClikc();
        registerBoradcastReceiver();
    }


    private void initView() {
        recyclerView = getView(R.id.recyclerView);
        text_comment = getView(R.id.text_comment);
    }


    /**
     * Any broadcast with action "reply" reloads page 1, refetching the note and its comments. The
     * receiver stays registered from onCreate until onDestroy.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //获取广播的Action
            String action = intent.getAction();
            if (action.equals("reply")) {
                recyclerView.loadData(1);
            }
        }

    };

    public void registerBoradcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("reply");
        // 注册广播
        registerReceiver(myBroadcastReceiver, intentFilter);
    }


    private void initClikc() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
        text_comment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_comment:
                // Each tap builds a new dialog and keeps it in commentDialogUtils, which the
                // callbacks below and addComment's response use to close it. The first listener
                // only hides the keyboard; the second reads the typed text and posts it.
                commentDialogUtils = new CommentDialogUtils(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentDialogUtils.closeKey();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String comments = commentDialogUtils.getComment();
                        addComment(comments);
                    }
                });
                commentDialogUtils.show();
                break;
        }
    }

    /**
     * 跟进添加评论
     *
     * @param comments
     */
    public void addComment(String comments) {
        // Empty text shows a toast and returns without a request, leaving the dialog open.
        if (StringUtils.isEmpty(comments)) {
            ToastUtils.showToastLong(context, "评论不可为空");
            return;
        }
        // Sends the comment tied to noteId. The server's message is shown and the dialog closed
        // whether or not the post succeeded, and the reload picks up any new comment.
        RequestServer.addComment(comments, 18, noteId, -1, -1, -1,
                new SimpleHttpCallBack<List<ActivityEntity>>() {
                    @Override
                    public void onCallBack(boolean isSuccess,
                                           String message, Object jsonData) {
                        super.onCallBack(isSuccess, message, jsonData);
                        ToastUtils.showToastLong(context, message);
                        commentDialogUtils.dismiss();
                        recyclerView.loadData(1);
                    }
                });
    }

    @Override
    public void getData(int page, final PageDataCallBack<FollowNoteEntity> callBack) {
        Log.e("TAG", "getData: " + noteId);
        RequestServer.showclientFollowNoteDetails(noteId,
                new SimpleHttpCallBack<FollowNoteEntity>() {
                    @Override
                    public void onCallBackEntity(boolean isSuccess,
                                                 String message, FollowNoteEntity res) {
                        super.onCallBackEntity(isSuccess, message, res);
                        if (isSuccess) {
                            List<FollowNoteEntity> datas = new ArrayList<FollowNoteEntity>();
                            datas.add(res);
                            callBack.loadData(1, datas, true);
                        }
                    }
                });
    }

    @Override
    public void onRenderView(FollowNoteEntity entity, int position, int index, BravivioViewHolder holder) {
        holder.setTextView(R.id.text_follow_type, "跟进方式：" + entity.getNoteTypeStr());
        holder.setTextView(R.id.text_note_time, "时间：" + entity.getNoteDateTime());
        holder.setTextView(R.id.tv_remark, "备注：" + entity.getNoteRemark());
        // Example: a level string "A" shows as "A级", while an empty or null one shows "暂无", since
        // StringUtils.isEmpty treats null as empty.
        holder.setTextView(R.id.tv_level, StringUtils.isEmpty(entity.getClientLevelStr()) ? "暂无" : entity.getClientLevelStr() + "级");
        // Client and broker are optional; when either is null, its text view keeps whatever it
        // showed before.
        if (entity.getClient() != null)
            holder.setTextView(R.id.text_note_name, entity.getClient().getClientName());
        if (entity.getBroker() != null)
            holder.setTextView(R.id.text_note_brokerName, "负责人姓名：" + entity.getBroker().getBrokerName());
        recyclerView_comment = holder.getView(R.id.recyclerView_comment);
        // Each render sets a fresh vertical LinearLayoutManager on the nested comment list. An
        // adapter is attached only when the note has at least one comment.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView_comment.setLayoutManager(linearLayoutManager);
        if (entity.getComments() != null && entity.getComments().size() > 0) {
            list = entity.getComments();
            commentAdapter = new CommentAdapter(context, list, noteId);
            recyclerView_comment.setAdapter(commentAdapter);
        }

    }

    private void initData() {

    }

    @Override
    public int getItemViewLayout(FollowNoteEntity entity, int position, int index) {
        return R.layout.item_note_detail_view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // myBroadcastReceiver is assigned at construction, so this unregister pairs with the
        // registerReceiver call made in onCreate.
        if (myBroadcastReceiver != null) {
            context.unregisterReceiver(myBroadcastReceiver);
        }
    }
}
