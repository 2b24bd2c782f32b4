/*
 * Shows house types as RecyclerView rows with an image, name, area and price, and opens the house
 * type detail screen on tap. onBindViewHolder passes the entity at each position to the holder's
 * setData. setData uses the type's state to choose between a formatted price and a fixed text.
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

public class MainHouseTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<HouseTypeEntity> list;

    public MainHouseTypeAdapter(Context context, List<HouseTypeEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout params on its root are not read, and
        // the layout manager supplies its own.
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_house_type_view, null);
        return new MainHousetypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MainHousetypeViewHolder) {
            ((MainHousetypeViewHolder) holder).setData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private class MainHousetypeViewHolder extends RecyclerView.ViewHolder {
        private TextView text_apartmentSquare;
        private TextView tvHouseTypeArea;
        private TextView tvHouseTyepPrice;
        private TextView tvPriceUnit;
        private ImageView img_apartment;

        public MainHousetypeViewHolder(View itemView) {
            super(itemView);
            text_apartmentSquare = (TextView) itemView.findViewById(R.id.text_apartmentSquare);
            tvHouseTypeArea = (TextView) itemView.findViewById(R.id.tvHouseTypeArea);
            tvHouseTyepPrice = (TextView) itemView.findViewById(R.id.tvHouseTyepPrice);
            tvPriceUnit = (TextView) itemView.findViewById(R.id.tvPriceUnit);
            img_apartment = (ImageView) itemView.findViewById(R.id.img_apartment);
        }

        /**
         * The entity must not be null, because its getters are called without a check.
         */
        public void setData(final HouseTypeEntity mainHouseTypeEntity) {
            ImageUtils.displayImage(img_apartment, mainHouseTypeEntity.getHouseTypeImageUrl());
            text_apartmentSquare.setText(mainHouseTypeEntity.getHouseTypeName());
            // The price set here is overwritten by the state check below.
            tvHouseTyepPrice.setText(NumberUtils.numberFormat(mainHouseTypeEntity.getHousePrice(),"#.##"));
            tvHouseTypeArea.setText(NumberUtils.numberFormat(mainHouseTypeEntity.getHouseArea(),"#.##"));
            // State 0 shows a fixed text instead of a number and hides the price unit. Any other
            // state shows the price formatted with "#.##" and shows the unit. Both branches set
            // the unit's visibility, so a recycled row never keeps the other case's state.
            if (mainHouseTypeEntity.getHouseTypeState() == 0) {
                tvHouseTyepPrice.setText("售价未定");
                tvPriceUnit.setVisibility(View.GONE);
            }else {
                tvHouseTyepPrice.setText(NumberUtils.numberFormat(mainHouseTypeEntity.getHousePrice(),"#.##"));
                tvPriceUnit.setVisibility(View.VISIBLE);
            }
            // The listener is reset on each bind, so a tap opens the detail for the type shown,
            // passing its id under "house_type_id".
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, HouseTypeDetailActivity.class).putExtra("house_type_id",mainHouseTypeEntity.getHouseTypeId()));
                }
            });
        }
    }
}
