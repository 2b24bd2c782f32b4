/*
 * Shows a list of second-hand premises as RecyclerView rows, each with a photo, village name,
 * area, address and total price. onCreateViewHolder inflates the row layout, and onBindViewHolder
 * hands the entity at each position to the holder's setData. setData fills the views and sets a
 * tap that opens the detail screen for that entry's id. The adapter keeps the caller's list by
 * reference, so changes to that list show only after the caller notifies the adapter.
 */
package com.bravivio.dcxj.jjr.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.SecondPremisesDetailActivity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;

import java.util.List;

public class LikeHouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SecondPremisesEntity> list;

    public LikeHouseAdapter(Context context, List<SecondPremisesEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_surveyed_second_premises_view, parent, false);
        return new LikeHouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check guards the cast; onCreateViewHolder only returns
        // LikeHouseViewHolder, so every holder passes it.
        if (holder instanceof LikeHouseViewHolder) {
            ((LikeHouseViewHolder) holder).setData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    private class LikeHouseViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_title_tip;
        private ImageView img_photo;
        private TextView tv_title;
        private TextView tv_village_hosueArea;
        private TextView tv_area;
        private TextView tv_load;
        private TextView tv_money;

        public LikeHouseViewHolder(View itemView) {
            super(itemView);
            ll_title_tip = (LinearLayout) itemView.findViewById(R.id.ll_title_tip);
            img_photo = (ImageView) itemView.findViewById(R.id.img_photo);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_village_hosueArea = (TextView) itemView.findViewById(R.id.tv_village_hosueArea);
            tv_area = (TextView) itemView.findViewById(R.id.tv_area);
            tv_load = (TextView) itemView.findViewById(R.id.tv_load);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);

        }

        /**
         * A null entity leaves the row untouched, so a recycled row keeps its earlier text, image
         * and click listener.
         */
        public void setData(final SecondPremisesEntity likeHouseEntity) {
            if (likeHouseEntity != null) {
                // The row layout also holds a title tip and a loading text, and this list hides
                // both.
                ll_title_tip.setVisibility(View.GONE);
                tv_load.setVisibility(View.GONE);
                ImageUtils.displayImage(img_photo, likeHouseEntity.getPremisesImageUrl());
                tv_title.setText(likeHouseEntity.getVillageName());
                // Area and price are formatted with the pattern "#.##", and each is followed by a
                // unit string from resources.
                tv_village_hosueArea.setText(NumberUtils.numberFormat(likeHouseEntity.getHouseArea(), "#.##") + context.getResources().getString(R.string.acreageUnit));
                tv_area.setText(likeHouseEntity.getVillageAddress());
                tv_money.setText(NumberUtils.numberFormat(likeHouseEntity.getTotalPrice(), "#.##") + context.getResources().getString(R.string.rentUnit));
                // A new listener is set on every bind and replaces the one from the row's earlier
                // entry, so a tap opens the entry now shown.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id goes under the extra key "second_premises_id", and the receiving
                        // screen must read that same key.
                        context.startActivity(new Intent(context, SecondPremisesDetailActivity.class).putExtra("second_premises_id", likeHouseEntity.getSecondhandPremisesId()));
                    }
                });

            }
        }
    }

}
