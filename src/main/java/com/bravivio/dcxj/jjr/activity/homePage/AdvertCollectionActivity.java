/*
 * Shows a premises' media files in two linked lists: a horizontal row of category tabs loaded from
 * the PremisesPositionEnum enum, and a three-column grid below where each category becomes a
 * full-width header followed by its file thumbnails. getData flattens the grouped server result
 * into list and records in indexMap where each header sits. Tapping a tab scrolls the grid to that
 * header, and scrolling the grid moves the tab highlight through selectPosition. Tapping a
 * thumbnail opens the jump path in a browser for category 0 and the image viewer otherwise.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.EnumEntity;
import com.bravivio.dcxj.jjr.entity.FileEntity;
import com.bravivio.dcxj.jjr.entity.PremisesFileEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.GridLaoutManagerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvertCollectionActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<FileEntity> {

    /**
     * Read from EXTRA_PREMISES_ID in onCreate, defaulting to 0 when the extra is missing, and sent
     * as-is to RequestServer.premisesFiles.
     */
    private int premisesId; // 楼盘id
    public static final String EXTRA_PREMISES_ID = "premises_id";

    private BravivioRecyclerView<EnumEntity> topRecyclerView;
    private BravivioRecyclerView<FileEntity> bottomRecyclerView;

    /**
     * Index of the highlighted top tab; it starts at 0 and is written both by tab clicks and by
     * grid scrolling.
     */
    private int selectPosition;

    /**
     * Grid row kinds: BIG_SORT rows are headers spanning all three columns, SMALL_SORT rows are
     * single-cell thumbnails.
     */
    private int BIG_SORT = 0; // 大分类
    private int SMALL_SORT = 1;   // 小分类

    /**
     * Flattened grid rows built in getData; the scroll listener indexes into this list with grid
     * positions, so it must hold the same rows that were handed to the grid.
     */
    private List<FileEntity> list = new ArrayList<>();

    //顶部分类数据回调
    OnBravivioRecyclerDataListener<EnumEntity> topDataList = new OnBravivioRecyclerDataListener<EnumEntity>() {
        @Override
        public void getData(int i, final PageDataCallBack<EnumEntity> pageDataCallBack) {
            // The tab at position p is paired with the p-th group returned by premisesFiles,
            // because indexMap uses the group index as its key.
            RequestServer.showEnums("PremisesPositionEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
                @Override
                public void onCallBackEntity(boolean isSuccess, String msg, List<EnumEntity> list) {
                    super.onCallBackEntity(isSuccess, msg, list);
                    // Delivers the whole enum list as a single page.
                    pageDataCallBack.loadData(1, list, true);
                }
            });
        }

        @Override
        public int getItemViewLayout(EnumEntity obj, int i, int index) {
            return R.layout.item_top_view;
        }

        @Override
        public void onRenderView(final EnumEntity obj, final int position, int i1, BravivioViewHolder holder) {
            TextView tv_tag = (TextView) holder.getView(R.id.tv_tag);
            tv_tag.setText(obj.getText());
            final View view_line = (View) holder.getView(R.id.view_line);
            // Only the selected tab gets the follow colour and a visible underline; the else
            // branch resets recycled holders so no stale highlight remains.
            if (selectPosition == position) {
                tv_tag.setTextColor(getResourceColor(R.color.followColor));
                view_line.setVisibility(View.VISIBLE);
                view_line.setBackgroundColor(getResourceColor(R.color.followColor));
            } else {
                tv_tag.setTextColor(getResourceColor(R.color.textColor6));
                view_line.setVisibility(View.GONE);
            }

            holder.onClick(R.id.rl_detail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the highlight and re-renders the tabs, then scrolls so the category
                    // header is the first visible grid row at offset 0; a tab with no entry in
                    // indexMap only changes the highlight.
                    selectPosition = position;
                    topRecyclerView.notifyDataChanged();
                    Integer headerIndex = indexMap.get(position);
                    if (headerIndex != null) {
                        ((GridLayoutManager) bottomRecyclerView.getLayoutManager()).scrollToPositionWithOffset(headerIndex, 0);
                    }
                }
            });
        }
    };

    /**
     * Maps group index to the grid row of its header; for example groups with 2 and 3 files give 0
     * to 0 and 1 to 3.
     */
    private Map<Integer, Integer> indexMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert_collection);

        premisesId = getIntent().getIntExtra(EXTRA_PREMISES_ID, 0);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        topRecyclerView = (BravivioRecyclerView) getView(R.id.recyclerView_top);
        bottomRecyclerView = (BravivioRecyclerView) getView(R.id.recyclerView_bottom);
    }

    private void initData() {
        final LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        topRecyclerView.setLayoutManager(manager);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        bottomRecyclerView.setLayoutManager(layoutManager);
        bottomRecyclerView.addItemDecoration(new GridLaoutManagerItemDecoration(DensityUtils.dip2px(10), DensityUtils.dip2px(10)));
        // Headers take all 3 spans so each category starts on a new grid line; thumbnails take 1,
        // giving three per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (bottomRecyclerView.getData().get(position).getViewType() == BIG_SORT) {
                    return 3;
                }
                return 1;
            }
        });
        // Keeps the tabs in step with scrolling: when the first visible row is a header, its
        // stored group index becomes the selected tab, while thumbnail rows carry position -1 and
        // leave the selection unchanged.
        bottomRecyclerView.getSuperRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItem = ((GridLayoutManager) bottomRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (list.get(firstItem).getPosition() != -1) {
                    selectPosition = list.get(firstItem).getPosition();
                    topRecyclerView.notifyDataChanged();
                }
            }
        });
    }

    private void initListener() {
        topRecyclerView.setOnBravivioRecyclerDataListener(topDataList);
        bottomRecyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(int i, final PageDataCallBack<FileEntity> pageDataCallBack) {
        RequestServer.premisesFiles(premisesId, new SimpleHttpCallBack<List<PremisesFileEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String msg, List<PremisesFileEntity> premisesFileEntities) {
                super.onCallBackEntity(isSuccess, msg, premisesFileEntities);
                if (isSuccess && premisesFileEntities != null) {
                    list.clear();
                    // Each group yields one header row holding its group index i, then one row per
                    // file, copied field by field with position -1 to mark it as not a header.
                    for (int i = 0; i < premisesFileEntities.size(); i++) {
                        PremisesFileEntity entity = premisesFileEntities.get(i);
                        FileEntity bigEntity = new FileEntity();
                        bigEntity.setViewType(BIG_SORT);
                        bigEntity.setPosition(i);
                        bigEntity.setPremisesPosition(entity.getPremisesPosition());
                        // Category 0 gets the fixed label "VR看房"; every other header appends "图"
                        // to the category name from the server.
                        bigEntity.setPremisesPositionStr(entity.getPremisesPosition() == 0 ? "VR看房" : entity.getPremisesPositionStr() + "图");
                        list.add(bigEntity);
                        List<FileEntity> smallList = entity.getData();
                        if (smallList != null && smallList.size() > 0) {
                            for (FileEntity fileEntity : smallList) {
                                FileEntity smallEntity = new FileEntity();
                                smallEntity.setViewType(SMALL_SORT);
                                smallEntity.setPosition(-1);
                                smallEntity.setFilePath(fileEntity.getFilePath());
                                smallEntity.setJumpPath(fileEntity.getJumpPath());
                                smallEntity.setPremisesId(fileEntity.getPremisesId());
                                smallEntity.setFileType(fileEntity.getFileType());
                                smallEntity.setFileTypeStr(fileEntity.getFileTypeStr());
                                smallEntity.setPremisesFileId(fileEntity.getPremisesFileId());
                                smallEntity.setFileSuffix(fileEntity.getFileSuffix());
                                smallEntity.setPremisesPosition(fileEntity.getPremisesPosition());
                                smallEntity.setPremisesPositionStr(fileEntity.getPremisesPositionStr());
                                list.add(smallEntity);
                            }
                        }
                    }
                    // Built after list is complete so header rows are recorded at their final grid
                    // indices.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getPosition() != -1) {
                            indexMap.put(list.get(i).getPosition(), i);
                        }
                    }
                    // Reached only on success with a non-null result; otherwise the page callback
                    // is not invoked.
                    pageDataCallBack.loadData(1, list, true);
                }
            }
        });
    }

    @Override
    public int getItemViewLayout(FileEntity obj, int position, int i1) {
        if (obj.getViewType() == BIG_SORT) {
            return R.layout.item_big_sort_view;
        } else {
            return R.layout.item_small_sort_view;
        }
    }

    @Override
    public void onRenderView(final FileEntity obj, int position, int i1, BravivioViewHolder holder) {
        if (obj.getViewType() == BIG_SORT) {
            holder.setTextView(R.id.tv_big_sort, obj.getPremisesPositionStr());
        } else {
            holder.displayImage(R.id.img_cover, obj.getFilePathUrl(), R.mipmap.logo);
            holder.onClick(R.id.img_cover, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Category 0 items open jumpPath in a browser; all others open filePathUrl in
                    // the image viewer.
                    if (obj.getPremisesPosition() == 0) {
                        AIntent.startBrowser(context, obj.getJumpPath());
                    } else {
                        AIntent.startShowImage(context, obj.getFilePathUrl());
                    }
                }
            });
        }
    }
}
