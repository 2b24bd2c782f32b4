/*
 * Shows one village header (name, guide price, address, count) above a paged list of that
 * village's listings. The constructor maps the incoming type to an internal mode: 0 becomes 1 for
 * sale and 2 stays 2 for rent, and other values leave it at 0, which matches neither mode. That
 * mode then chooses the request parameter, the JSON entity class, the item layout and the binding.
 * The recycler view asks getData for each page and then calls getItemViewLayout and onRenderView
 * per item; tapping an item opens the matching detail activity with the item's id.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.SecondPremisesDetailActivity;
import com.bravivio.dcxj.jjr.activity.rent.RentDetailsActivity;
import com.bravivio.dcxj.jjr.entity.LeaseEntity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.entity.VillageByHotAreaEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.PremisesTagUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the paging data source and item renderer for its own recycler view.
 */
public class VillagePremisesView extends FrameLayout implements OnBravivioRecyclerDataListener<Object> {

    /**
     * Stays 0 unless a non-null entity supplies it; sent with every page request.
     */
    private int villageId;
    /**
     * Holds the internal mode, not the constructor's argument, which uses 0 for sale.
     */
    private int type;//1=出售，2=出租
    /**
     * Kept so that item click handlers can start detail activities.
     */
    private Context context;

    public VillagePremisesView(Context context, VillageByHotAreaEntity entity, int type) {
        super(context);
        this.context = context;
        if (type == 0) {
            this.type = 1;
        } else if (type == 2) {
            this.type = 2;
        }

        // Inflated without a parent and then added, so the root's XML layout attributes are not
        // applied as layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_presmises_village_view, null);
        addView(itemView);
        TextView tv_village = itemView.findViewById(R.id.tv_village);
        TextView tv_village_unitPrice = itemView.findViewById(R.id.tv_village_unitPrice);
        TextView tv_village_address = itemView.findViewById(R.id.tv_village_address);
        TextView tv_village_sellCount = itemView.findViewById(R.id.tv_village_sellCount);
        BravivioRecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);

        // With a null entity the header keeps the layout's defaults and villageId stays 0.
        if (entity != null) {
            tv_village.setText(entity.getVillageName());
            // The guide price is formatted with the pattern "#.##" before the "元/㎡" unit is
            // appended.
            tv_village_unitPrice.setText("指导价：" + NumberUtils.numberFormat(entity.getVillagePrice(), "#.##") + "元/㎡");
            tv_village_address.setText(entity.getVillageAddress());
            tv_village_sellCount.setText(String.valueOf(entity.getCount()));
            villageId = entity.getVillageId();
        }
        // Registered last, after type and villageId are set, because getData reads both.
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(int page, final PageDataCallBack<Object> pageDataCallBack) {
        // The recycler's page number is passed on unchanged, with the mode and village id.
        RequestServer.showVillageSecondHouseList(page, type, villageId, new SimpleHttpCallBack<Object>() {
            @Override
            public void onCallBack(boolean success, String msg, Object returnObject) {
                super.onCallBack(success, msg, returnObject);
                if (success) {
                    // A new list per page; the response text is parsed as a JSON array of the
                    // entity class for the current mode, and in mode 0 the list stays empty.
                    List<Object> list = new ArrayList<>();
                    if (type == 1) {
                        list.addAll(JSON.parseArray(returnObject.toString(), SecondPremisesEntity.class));
                    } else if (type == 2) {
                        list.addAll(JSON.parseArray(returnObject.toString(), LeaseEntity.class));
                    }
                    pageDataCallBack.loadData(list);
                } else {
                    // A failed request ends paging through loadDone instead of loading an empty
                    // page.
                    pageDataCallBack.loadDone();
                }
            }
        });
    }

    @Override
    public int getItemViewLayout(Object object, int position, int type) {
        // Stays -1 when the mode is neither sale nor rent.
        int i=-1;
        if (this.type == 1) {
            i=R.layout.item_share_second_premises_view;
        } else if (this.type == 2) {
            i=R.layout.view_item_sy_xqf_content;
        }
        return i;

    }

    @Override
    public void onRenderView(Object object, int position, int type, BravivioViewHolder bravivioViewHolder) {
        // The mode picks the binding, and the instanceof check skips items of another class.
        if (this.type == 1) {
            if (object instanceof SecondPremisesEntity) {
                // 获取二手房实体类数据
                final SecondPremisesEntity entity = (SecondPremisesEntity) object;
                bravivioViewHolder.displayImage(R.id.img_photo, entity.getPremisesImageUrl(), R.mipmap.logo);
                bravivioViewHolder.setTextView(R.id.tv_title, entity.getTitle());
                bravivioViewHolder.setTextView(R.id.tv_village_name, entity.getVillageName());
                bravivioViewHolder.setTextView(R.id.tv_village_hosueArea, NumberUtils.numberFormat(entity.getHouseArea(), "#.##") + "㎡");
                bravivioViewHolder.setTextView(R.id.tv_area, entity.getArea());
                String villageAdress = entity.getVillageAddress();
                bravivioViewHolder.setTextView(R.id.tv_load, villageAdress);
                bravivioViewHolder.setTextView(R.id.tv_house_type, entity.getPremisesBuildTypeStr());
                bravivioViewHolder.setTextView(R.id.tv_money, NumberUtils.numberFormat(entity.getTotalPrice(), "#.##") + "万元");
                // The room text is always built, then hidden when both counts are 0, e.g. 0 rooms
                // and 0 halls.
                bravivioViewHolder.setTextView(R.id.tv_village_bigsmall, entity.getRoom() + "室" + entity.getHall() + "厅");

                if (entity.getRoom() == 0 && entity.getHall() == 0) {
                    bravivioViewHolder.setVisibility(R.id.tv_village_bigsmall, View.GONE);
                } else {
                    bravivioViewHolder.setVisibility(R.id.tv_village_bigsmall, View.VISIBLE);
                }
                // The entity is final so the click handler can capture it and send its second-hand
                // id.
                bravivioViewHolder.onClick(R.id.ll_second_premises_item, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SecondPremisesDetailActivity.class);
                        intent.putExtra("second_premises_id", entity.getSecondhandPremisesId());
                        context.startActivity(intent);
                    }
                });
                /**
                 * 获取展示二手标签帮助类
                 */
                LinearLayout ll_tag_container = (LinearLayout) bravivioViewHolder.getView(R.id.ll_tag_container);
                // The label data is handed to PremisesTagUtils, which fills the tag container.
                PremisesTagUtils.setSecondTags(context, ll_tag_container, entity.getLabel());
            }
        } else if (this.type == 2) {
            if (object instanceof LeaseEntity) {
                final LeaseEntity entity = (LeaseEntity) object;
                bravivioViewHolder.displayImage(R.id.imgxqfcontent, entity.getHouseImageUrl(), R.mipmap.logo);
                bravivioViewHolder.setTextView(R.id.tvxqfcontent, entity.getTitle());
                bravivioViewHolder.setTextView(R.id.tvXQFContentsquare, NumberUtils.numberFormat(entity.getHouseArea(), "#.##"));
                bravivioViewHolder.setTextView(R.id.tvxqfcontent2, entity.getHouseAddress());
                // Room and hall may be null; the view stays visible only when both are present,
                // e.g. room 3 and hall 2 show "3室2厅", while room 3 with no hall is set to "3室" and
                // then hidden by the check below.
                if (entity.getRoom() == null) {
                    bravivioViewHolder.setTextView(R.id.tvXQFContentRoom, entity.getHall() + "厅");
                } else if (entity.getHall() == null) {
                    bravivioViewHolder.setTextView(R.id.tvXQFContentRoom, entity.getRoom() + "室");
                }

                if (entity.getRoom() != null && entity.getHall() != null) {
                    bravivioViewHolder.setTextView(R.id.tvXQFContentRoom, entity.getRoom() + "室" + entity.getHall() + "厅");
                    bravivioViewHolder.setVisibility(R.id.tvXQFContentRoom, View.VISIBLE);
                } else {
                    bravivioViewHolder.setVisibility(R.id.tvXQFContentRoom, GONE);
                }

                // Tapping the row opens the rent detail screen with the lease id.
                bravivioViewHolder.onClick(R.id.llxqfcontent, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RentDetailsActivity.class);
                        intent.putExtra("rent_id", entity.getHouseLeaseId());
                        context.startActivity(intent);
                    }
                });
            }
        }
    }
}
