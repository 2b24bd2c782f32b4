/*
 * BravivioSwipeRefreshRecyclerView drives the grid through the listener methods here: it asks
 * getData for a page, then getItemViewLayout and onRenderView for each cell. getData makes one
 * request for the current broker id and feeds the whole answer to the page callback. The bus
 * handler restarts that cycle at page 1.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.ShowMyPremisesBookActivity;
import com.bravivio.dcxj.jjr.entity.ModelPremisesBookEntity;
import com.bravivio.dcxj.jjr.entity.MyPremisesBookEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.GridLaoutManagerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The broker's own premises books (targetType 4). Tapping one opens ShowMyPremisesBookActivity; the
 * list reloads when a book is made, edited ("finish") or deleted ("refreshing").
 */
public class MyPremisesBookFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<ModelPremisesBookEntity> {
    private BravivioSwipeRefreshRecyclerView<ModelPremisesBookEntity> recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_premises_book, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = getView(R.id.recyclerView);
        // Three cells per row; both decoration arguments are 10 dp converted to pixels for the
        // screen density.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new GridLaoutManagerItemDecoration(DensityUtils.dip2px(10), DensityUtils.dip2px(10)));
        recyclerView.setOnBravivioRecyclerDataListener(this);
        // The guard stops a repeated onActivityCreated on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * ThreadMode.MAIN delivers the String on the main thread, as the list view requires, whichever
     * thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(String action) {
        if ("refreshing".equals(action) || "finish".equals(action)) {
            recyclerView.loadData(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onActivityCreated, so a destroyed fragment gets no more
        // reload calls.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getData(int page, final PageDataCallBack<ModelPremisesBookEntity> callBack) {
        // The page argument is not used: each call asks for the whole list for the broker id held
        // in the stored user info.
        RequestServer.pictorialList(4, JJRApplication.getInstance().getUserInfo().getBrokerId(), new SimpleHttpCallBack<MyPremisesBookEntity>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, MyPremisesBookEntity obj) {
                super.onCallBackEntity(isSuccess, msg, obj);
                if (isSuccess && obj != null) {
                    callBack.loadData(obj.getList(), true);
                } else {
                    // loadDone is called instead of loadData, so the list still learns the request
                    // ended when it failed or returned nothing.
                    callBack.loadDone();
                }
            }
        });
    }

    @Override
    public void onRenderView(final ModelPremisesBookEntity obj, int position, int viewType, BravivioViewHolder holder) {
        // R.mipmap.logo is the fallback image given to displayImage.
        holder.displayImage(R.id.img_premises_book, obj.getPictorialImgShowUrl(), R.mipmap.logo);
        holder.setTextView(R.id.tv_title, obj.getPictorialTitle());
        // obj is final so the click listener captures this cell's book; the detail screen gets its
        // cover URL and pictorial id as extras.
        holder.onClick(R.id.ll_premises_book_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity(ShowMyPremisesBookActivity.class)
                        .putExtra(ShowMyPremisesBookActivity.EXTRA_IMG_URL, obj.getPictorialImgShowUrl())
                        .putExtra(ShowMyPremisesBookActivity.EXTRA_PIC_TORIAL_ID, obj.getPictorialId())
                        .startActivity();
            }
        });
    }

    @Override
    public int getItemViewLayout(ModelPremisesBookEntity obj, int position, int viewType) {
        // Every cell uses the same layout, whatever the item or view type.
        return R.layout.item_new_premises_book_view;
    }
}
