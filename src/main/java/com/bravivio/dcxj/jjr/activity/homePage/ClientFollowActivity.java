/*
 * Lists one client's follow-up notes in a paged swipe-refresh list and opens a note's detail
 * screen when a row is tapped. The client id is read from the intent in onCreate. getData sends it
 * with each page number to the server and hands each result straight to the list. onRenderView
 * fills the four text fields of each row and attaches a click that passes that note's id on.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.view.View;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.my.NoteDetailActivity;
import com.bravivio.dcxj.jjr.entity.FollowNoteEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

public class ClientFollowActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<FollowNoteEntity> {
    private BravivioSwipeRefreshRecyclerView<FollowNoteEntity> recyclerView;
    public static final String EXTRA_CLIENTID = "client_id";

    private int clientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_follow);
        // Defaults to -1 when the extra is absent, and -1 is still passed to the server.
        clientId = getIntent().getIntExtra(EXTRA_CLIENTID, -1);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        recyclerView = (BravivioSwipeRefreshRecyclerView<FollowNoteEntity>) getView(R.id.recyclerView);
    }

    private void initData() {
    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public int getItemViewLayout(FollowNoteEntity obj, int position, int viewType) {
        // Every row, whatever its view type, uses the same note layout.
        return R.layout.view_follow_note;
    }

    @Override
    public void onRenderView(final FollowNoteEntity obj, int position, int viewType, BravivioViewHolder holder) {
        // A null item leaves the holder's views as they were from any earlier bind.
        if (obj != null) {
            holder.setTextView(R.id.text_follow_type, obj.getPremisesName());
            holder.setTextView(R.id.text_note_time, obj.getNoteDateTime());
            holder.setTextView(R.id.text_note_level, obj.getNoteTypeStr());
            holder.setTextView(R.id.text_remark, obj.getNoteRemark());
            // The click is re-attached on each bind so that a recycled row opens the note it now
            // shows; obj is final so the listener can capture it.
            holder.onClick(R.id.ll_note_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity(NoteDetailActivity.class).putExtra(NoteDetailActivity.EXTRA_NOTE_ID, obj.getNoteId()).startActivity();
                }
            });
        }
    }

    @Override
    public void getData(int page, final PageDataCallBack<FollowNoteEntity> callBack) {
        // The list's page number is forwarded, so each call fetches only that page for this
        // client.
        RequestServer.showFollowNoteByClient(page, clientId, new SimpleHttpCallBack<List<FollowNoteEntity>>() {
            @Override
            public void onCallBackEntity(boolean status, String msg, List<FollowNoteEntity> obj) {
                super.onCallBackEntity(status, msg, obj);
                // The list is passed to loadData whether or not status is true.
                callBack.loadData(obj);
            }
        });
    }
}
