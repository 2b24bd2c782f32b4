/*
 * Lists commission entries, each showing the title, value and value-type text of a
 * CommissionEntity. Tapping a row opens a BravivioPopupMenu from the bottom that contains a
 * CommissionDetailsView for that entry. The menu itself is passed into the details view alongside
 * the entity. Binding goes through the holder's setData, which reads the entry at the bound
 * position.
 */
package com.bravivio.dcxj.jjr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.CommissionEntity;
import com.bravivio.dcxj.jjr.view.CommissionDetailsView;

import java.util.List;

/**
 * 佣金列表
 */
public class CommissionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CommissionEntity> list;

    public CommissionListAdapter(Context context, List<CommissionEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_commission_list_view, parent, false);
        return new CommissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates CommissionViewHolder, so this check always passes and
        // simply guards the cast.
        if (holder instanceof CommissionViewHolder) {
            ((CommissionViewHolder) holder).setData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private class CommissionViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_commissionTitle;
        private TextView tv_commissionValueType;
        private TextView tv_commissionValue;

        public CommissionViewHolder(View itemView) {
            super(itemView);
            tv_commissionTitle = itemView.findViewById(R.id.tv_commissionTitle);
            tv_commissionValueType = itemView.findViewById(R.id.tv_commissionValueType);
            tv_commissionValue = itemView.findViewById(R.id.tv_commissionValue);
        }

        /**
         * Entries must be non-null, because their getters are called directly with no check.
         */
        public void setData(final CommissionEntity commissionEntity) {
            tv_commissionTitle.setText(commissionEntity.getCommissionTitle());
            tv_commissionValue.setText(commissionEntity.getCommissionValue());
            tv_commissionValueType.setText(commissionEntity.getCommissionValueTypeStr());
            // The listener captures this entity and is replaced on every bind, so a recycled row
            // opens details for the entry it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh popup and details view are built on every tap, so no menu state is
                    // kept between taps.
                    BravivioPopupMenu pm = BravivioPopupMenu.newInstance(context);
                    CommissionDetailsView commissionDetailsView = new CommissionDetailsView(context, commissionEntity, pm);
                    pm.addItem(commissionDetailsView).showFromBottomMask();
                }
            });
        }
    }
}
