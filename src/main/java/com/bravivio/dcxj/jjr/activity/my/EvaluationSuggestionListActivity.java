/*
 * Lists the advice entries for one client, whose id comes from the intent. The recycler view pulls
 * rows through getData, which calls RequestServer.clientAdviceList. onRenderView then fills each
 * row with the advice time, user name, phone and content.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.os.Bundle;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.EvaluateEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

/**
 * 评价建议列表
 */
public class EvaluationSuggestionListActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<EvaluateEntity> {
    /**
     * CustomerManageDetailActivity opens this screen using this key.
     */
    public static final String EXTRA_CLIENT_ID = "client_id";

    private int clientId;
    private BravivioRecyclerView<EvaluateEntity> recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_suggestion_list);
        // Defaults to 0 when the extra is missing, and 0 is then sent in the request as is.
        clientId = getIntent().getIntExtra(EXTRA_CLIENT_ID, 0);
        initView();
        initData();
        initClick();
    }


    private void initView() {
        recyclerView = getView(R.id.recyclerView);
    }

    /**
     * Left empty. All loading goes through getData once the listener has been registered.
     */
    private void initData() {

    }

    private void initClick() {
        // From here on, the recycler view asks this activity for rows, row layouts and row
        // contents.
        recyclerView.setOnBravivioRecyclerDataListener(EvaluationSuggestionListActivity.this);
    }

    @Override
    public void getData(int page, final PageDataCallBack<EvaluateEntity> callBack) {
        // The page argument is not used, so each call fetches the whole list for this client. The
        // result reaches loadData whether or not the request succeeded.
        RequestServer.clientAdviceList(clientId, new SimpleHttpCallBack<List<EvaluateEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String showMsg, List<EvaluateEntity> object) {
                super.onCallBackEntity(isSuccess, showMsg, object);
                callBack.loadData(object, true);
            }
        });
    }

    @Override
    public void onRenderView(EvaluateEntity object, int position, int viewType, BravivioViewHolder bravivioViewHolder) {
        // A null row is left exactly as its layout draws it.
        if (object != null) {
            bravivioViewHolder.setTextView(R.id.tv_time, object.getAdviceTime());
            bravivioViewHolder.setTextView(R.id.tv_user_name, object.getUserName());
            bravivioViewHolder.setTextView(R.id.tv_phone, object.getUserPhone());
            bravivioViewHolder.setTextView(R.id.tv_suggestion, object.getAdviceContent());
        }
    }

    @Override
    public int getItemViewLayout(EvaluateEntity object, int position, int viewType) {
        // Every row uses the same layout, whatever its position or view type.
        return R.layout.item_evaluate_view;
    }
}
