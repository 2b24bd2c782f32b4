/*
 * Lists an activity's images in a BravivioRecyclerView, followed by one bottom row that shows the
 * activity's detail text. Both come from the ActivityEntity passed in the intent. The activity
 * acts as its own data listener: getData supplies the image list, and getItemViewLayout and
 * onRenderView pick the layout and fill each row by view type.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.android.base.views.list.BravivioViewTypeEnum;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.ActivityEntity;
import com.bravivio.dcxj.jjr.entity.FileEntity;

import org.apache.commons.lang3.StringUtils;

public class PicActionActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<FileEntity> {

    /**
     * Key under which callers pass the ActivityEntity whose images and details this screen shows.
     */
    public static String EXTRA_DATA = "data";

    private BravivioRecyclerView<FileEntity> recyclerView;
    private ActivityEntity data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_action);

        // The entity is kept for the whole life of the screen and is read by both getData and
        // onRenderView.
        data = (ActivityEntity) getIntent().getExtras().getSerializable(EXTRA_DATA);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        recyclerView = getView(R.id.recyclerView);
    }

    private void initData() {
        // Asks the list for one final bottom row; getItemViewLayout and onRenderView recognise
        // that row by the FinalBottomView view type.
        recyclerView.setBottomFinalCount(1);
    }

    private void initClick() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(int pageNo, PageDataCallBack<FileEntity> pageDataCallBack) {
        // pageNo is ignored, and the entity's whole image array is delivered as page 1.
        pageDataCallBack.loadData(1, data.getActivityImageArr(), true);
    }

    @Override
    public int getItemViewLayout(FileEntity dataItem, int dataOridinal, int viewType) {
        if (viewType == BravivioViewTypeEnum.FinalBottomView.ordinal()) {
            return R.layout.item_pic_aciton_bottom_view;
        }
        return R.layout.item_pic_action_view;
    }

    @Override
    public void onRenderView(FileEntity dataItem, int dataOridinal, int viewType, BravivioViewHolder holder) {
        if (viewType == BravivioViewTypeEnum.FinalBottomView.ordinal()) {
            // The details text is set only when it is non-empty; otherwise the bottom row keeps
            // its layout text.
            if (StringUtils.isNotEmpty(data.getActivityDetails())) {
                holder.setTextView(R.id.tvDetails, data.getActivityDetails());
            }
        } else {
            if (dataItem != null) {
                holder.displayImage(R.id.imgPic, dataItem.getFilePathUrl());
            }
        }
    }
}
