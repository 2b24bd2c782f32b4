/*
 * Shows the floor plans of a property, one row per HouseTypeEntity with name, area, description,
 * price and image. Area and price are formatted with the "#.##" pattern and followed by unit
 * strings from resources. Tapping a row opens HouseTypeDetailActivity with that plan's id under
 * "house_type_id".
 */
package com.bravivio.dcxj.jjr.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.HouseTypeDetailActivity;
import com.bravivio.dcxj.jjr.entity.HouseTypeEntity;

import java.util.List;

/**
 * 楼盘户型
 */
public class AnotherHouseTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<HouseTypeEntity> list;

    public AnotherHouseTypeAdapter(Context context, List<HouseTypeEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_another_house_type_view, parent, false);
        return new AnotherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AnotherViewHolder) {
            ((AnotherViewHolder) holder).setData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private class AnotherViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_acreage;
        private TextView tv_describe;
        private TextView tv_price;
        private ImageView imgPremisePic;

        public AnotherViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_acreage = itemView.findViewById(R.id.tv_acreage);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            tv_price = itemView.findViewById(R.id.tv_price);
            imgPremisePic = itemView.findViewById(R.id.imgPremisePic);
        }

        public void setData(final HouseTypeEntity houseTypeEntity) {
            // A null entry skips binding and leaves the recycled row's old content and click
            // listener in place.
            if (null != houseTypeEntity){
                tv_name.setText(houseTypeEntity.getHouseTypeName());
                // In DecimalFormat syntax "#.##" means at most two decimals with no trailing
                // zeros. For example, 89.456 gives "89.46" and 120.0 gives "120" before the unit
                // string is appended.
                tv_acreage.setText(NumberUtils.numberFormat(houseTypeEntity.getHouseArea(), "#.##") + context.getResources().getString(R.string.acreageUnit));
                tv_describe.setText(houseTypeEntity.getHouseTypeDetails());
                tv_price.setText(NumberUtils.numberFormat(houseTypeEntity.getHousePrice(), "#.##") + context.getResources().getString(R.string.priceUnit));
                ImageUtils.displayImage(imgPremisePic, houseTypeEntity.getHouseTypeImageUrl());
                // The listener is set on the whole item view and rebuilt on every bind, so the id
                // it sends always matches the plan currently shown.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, HouseTypeDetailActivity.class).putExtra("house_type_id",houseTypeEntity.getHouseTypeId()));
                    }
                });
            }
        }
    }
}
