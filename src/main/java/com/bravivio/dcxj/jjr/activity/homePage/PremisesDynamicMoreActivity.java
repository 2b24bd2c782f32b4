/*
 * Lists the dynamic posts for one premises, looked up by a premises code from the intent. getData
 * fetches the whole list in one request and hands it to the recycler as a single page.
 * onRenderView fills each row with an image strip that it builds at render time, and tapping an
 * image opens a viewer over all of that row's pictures.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.FileEntity;
import com.bravivio.dcxj.jjr.entity.PremisesDyncEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

/**
 * 楼盘动态(更多)
 */
public class PremisesDynamicMoreActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<PremisesDyncEntity> {

    public static final String EXTRA_PREMISES_CODE = "premises_code";
    private BravivioRecyclerView<PremisesDyncEntity> recyclerView;
    private String premisesCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premises_dynamic_more);
        // The code is null when the intent carries no extra, and it is then passed to the request
        // as is.
        premisesCode = getIntent().getStringExtra(EXTRA_PREMISES_CODE);
        initView();
        initData();
        initClick();
    }

    private void initView() {
        recyclerView = getView(R.id.recyclerView);
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    private void initClick() {

    }

    private void initData() {

    }

    @Override
    public void getData(int pageNo, final PageDataCallBack<PremisesDyncEntity> pageDataCallBack) {
        // pageNo is ignored; each call requests the full list for premisesCode.
        RequestServer.showPremisesDynamicList(premisesCode, new SimpleHttpCallBack<List<PremisesDyncEntity>>() {

            @Override
            public void onCallBackEntity(boolean success, String responseMsg, List<PremisesDyncEntity> datas) {
                super.onCallBackEntity(success, responseMsg, datas);
                // Passes whatever list arrived as page 1, without checking success.
                pageDataCallBack.loadData(1, datas);
            }
        });
    }

    @Override
    public int getItemViewLayout(PremisesDyncEntity dataItem, int dataOridinal, int viewType) {
        return R.layout.item_premises_dynamic_more_view;
    }

    @Override
    public void onRenderView(PremisesDyncEntity dataItem, int dataOridinal, int viewType, BravivioViewHolder holder) {
        if (dataItem != null) {
            LinearLayout llImg = holder.getView(R.id.llImg);
            final List<FileEntity> list = dataItem.getPreDynamicImages();
            // Sized 0 when the post has no image list, so no thumbnails are added to the strip.
            final String[] imgpics = new String[list == null ? 0 : list.size()];
            // Rows are recycled, so the strip is cleared first; otherwise a reused row would keep
            // the previous post's images as well.
            llImg.removeAllViews();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    imgpics[i] = list.get(i).getFilePathUrl();
                    View view = LayoutInflater.from(context).inflate(R.layout.item_show_img, null);
                    ImageView imgPic = (ImageView) view.findViewById(R.id.imgPic);
                    ImageUtils.displayImage(imgPic, list.get(i).getFilePathUrl());
                    // A final copy of the loop index is needed for the listener. The array is
                    // fully filled before the loop ends, so every tap finds all of the URLs.
                    final int index = i;
                    imgPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any picture opens the viewer over all of this row's images, starting
                            // at the tapped one.
                            AIntent.startShowImage(context, imgpics[index], imgpics);
                        }
                    });
                    // Each image is added in list order, so the order of the strip matches the
                    // order of the imgpics array.
                    llImg.addView(view);
                }
            }


        }
    }
}
