/*
 * Shows recommended new premises as RecyclerView rows with name, address, average price and cover
 * image. Tapping a row opens the new premises detail screen, passing the id under "premises_id".
 * onBindViewHolder hands each entity to the holder's setData, which skips null entries. Otherwise
 * setData fills all four views and replaces the click listener.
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
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.NewPremiseDetailActivity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;

import java.util.List;

public class PremisesRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PremisesEntity> list;

    public PremisesRecommendAdapter(Context context, List<PremisesEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_premises_recommend_view, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecommendViewHolder) {
            ((RecommendViewHolder) holder).setData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private class RecommendViewHolder extends RecyclerView.ViewHolder {
        private TextView text_micro_name;//楼盘名称,
        private TextView text_micro_address;//楼盘地址,
        private TextView text_micro_price;//均价
        private ImageView img_house;//楼盘封面

        public RecommendViewHolder(View itemView) {
            super(itemView);
            text_micro_name = (TextView) itemView.findViewById(R.id.text_micro_name);
            text_micro_address = (TextView) itemView.findViewById(R.id.text_micro_address);
            text_micro_price = (TextView) itemView.findViewById(R.id.text_micro_price);
            img_house = (ImageView) itemView.findViewById(R.id.img_house);
        }

        public void setData(final PremisesEntity premisesEntity) {
            // A null entity leaves a recycled row with its earlier content and listener.
            if (premisesEntity != null) {
                text_micro_name.setText(premisesEntity.getPremisesName());
                text_micro_address.setText(premisesEntity.getPremisesAddress());
                // The price is joined in its default string form, with no "#.##" formatting as in
                // the other adapters here.
                text_micro_price.setText(String.valueOf("￥" + premisesEntity.getPremisesPrice() + "元/㎡"));
                ImageUtils.displayImage(img_house, premisesEntity.getPremisesImageUrl());

                // The listener is replaced on each bind, so it always refers to the entity now
                // shown.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, NewPremiseDetailActivity.class).putExtra("premises_id", premisesEntity.getPremisesId()));
                    }
                });
            }

        }
    }
}
