/*
 * Shows the available picture-book templates as a three-column pull-to-refresh grid.
 * onActivityCreated sets up the grid layout and its spacing and then registers this fragment as
 * the data listener. The list then calls getData, which loads the templates through one fixed
 * request. Tapping a template opens MakeStartBookActivity with the template's id and image URL.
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
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.MakeStartBookActivity;
import com.bravivio.dcxj.jjr.entity.ModelPremisesBookEntity;
import com.bravivio.dcxj.jjr.entity.MyPremisesBookEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.GridLaoutManagerItemDecoration;

import java.util.List;

public class MakeNewPremisesBookFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<ModelPremisesBookEntity> {
    private BravivioSwipeRefreshRecyclerView<ModelPremisesBookEntity> recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_make_new_premises_book, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (BravivioSwipeRefreshRecyclerView<ModelPremisesBookEntity>) getView(R.id.recyclerView);
        // Three columns; despite its name, the variable holds a GridLayoutManager, which must be
        // set before items are laid out.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Both spacing arguments are 10dp, converted to pixels with DensityUtils for the current
        // screen density.
        recyclerView.addItemDecoration(new GridLaoutManagerItemDecoration(DensityUtils.dip2px(10), DensityUtils.dip2px(10)));
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(int page, final PageDataCallBack<ModelPremisesBookEntity> callBack) {
        // The page argument is ignored, so every refresh sends the same request with the same
        // fixed 20 and 0 arguments.
        RequestServer.pictorialList(20, 0, new SimpleHttpCallBack<MyPremisesBookEntity>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, MyPremisesBookEntity obj) {
                super.onCallBackEntity(isSuccess, msg, obj);
                if (isSuccess) {
                    List<ModelPremisesBookEntity> entityList = obj.getList();
                    // Calls the loadData overload that takes no page number, passing the whole
                    // template list and true.
                    callBack.loadData(entityList, true);
                } else {
                    // A failed request only ends the loading state and leaves the current rows
                    // unchanged.
                    callBack.loadDone();
                }
            }
        });
    }

    @Override
    public void onRenderView(final ModelPremisesBookEntity obj, int position, int viewType, BravivioViewHolder holder) {
        holder.displayImage(R.id.img_premises_book, obj.getPictorialImgShowUrl(), R.mipmap.logo);
        holder.setTextView(R.id.tv_title, obj.getPictorialTitle());
        holder.onClick(R.id.ll_premises_book_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The show-image URL is passed along with the template id, so the next screen gets
                // the image without a second lookup.
                getActivity(MakeStartBookActivity.class)
                        .putExtra("pictorialId", obj.getPictorialId())
                        .putExtra("img", obj.getPictorialImgShowUrl())
                        .startActivity();
            }
        });
    }

    @Override
    public int getItemViewLayout(ModelPremisesBookEntity obj, int position, int viewType) {
        return R.layout.item_new_premises_book_view;
    }
}
