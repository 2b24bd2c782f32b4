/*
 * Shows a paged Q&A list that can be filtered by search text. The IME search action stores the
 * query and reloads page 1. getData sends the page and query to the server, and each row shows the
 * title, the question type and the view count, opening the detail screen by id when tapped.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.AnswerEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

/**
 * @类 名：{@link AnswerActivity}
 * @功 能：我的页面—问答
 */
public class AnswerActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<AnswerEntity> {
    private BravivioSwipeRefreshRecyclerView<AnswerEntity> recyclerView;
    /**
     * Null until the first search action; getData sends whatever value it holds at the time.
     */
    private String searchResult;
    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        initView();
        initData();
        initClick();
    }

    private void initView() {
       etSearch=getView(R.id.etSearch);
       recyclerView= (BravivioSwipeRefreshRecyclerView<AnswerEntity>) getView(R.id.recyclerView);
    }

    private void initClick() {
      recyclerView.setOnBravivioRecyclerDataListener(this);
      etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
          @Override
          public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
              if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                  // v is the search box itself, so this reads the submitted query.
                  searchResult=v.getText().toString(); //拿到输入框输入的
                  recyclerView.loadData(1);
              }
              // Every editor action is consumed, not only search.
              return true;
          }
      });
    }

    private void initData() {

    }

    @Override
    public int getItemViewLayout(AnswerEntity entity, int viewType, int dataType) {
        return R.layout.item_answer_view;
    }

    @Override
    public void getData(final int page, final PageDataCallBack<AnswerEntity> callBack) {
        // The page is forwarded to the server and then passed back to loadData, so paging is done
        // on the server side.
        RequestServer.questionDataList(page, searchResult, new SimpleHttpCallBack<List<AnswerEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<AnswerEntity> entity) {
                super.onCallBackEntity(isSuccess, message, entity);
                callBack.loadData(page,entity);
            }
        });
    }

    @Override
    public void onRenderView(final AnswerEntity obj, int position, int dataType, BravivioViewHolder holder) {
      holder.setTextView(R.id.tv_title,obj.getTitle());
      // Answer type 0 is shown as image-and-text Q&A; any other value is shown as video Q&A.
      holder.setTextView(R.id.tv_ask_type,obj.getAnswerType()==0?"图文问答":"视频问答");
      // The view count, labelled 浏览量, is shown in the tv_time view.
      holder.setTextView(R.id.tv_time,"浏览量："+obj.getPageView());
      holder.onClick(R.id.ll_details, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Passes the question id under the key "id" to QuesstionDetailsActivity.
              getActivity(QuesstionDetailsActivity.class).putExtra("id",obj.getId()).startActivity();
          }
      });
    }
}
