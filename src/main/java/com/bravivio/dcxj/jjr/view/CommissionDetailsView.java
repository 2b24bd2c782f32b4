/*
 * Fills a popup panel with a commission entity's title, type, value type, value and details. It
 * closes the given popup menu when the close area is tapped. All the data is read once, in the
 * constructor, so the text does not follow later changes to the entity.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.CommissionEntity;

/**
 * 佣金详情
 */

public class CommissionDetailsView extends FrameLayout {

    public CommissionDetailsView(Context context, final CommissionEntity info, final BravivioPopupMenu bravivioPopupMenu) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.item_commission_detail_view, null);

        TextView tvCommissionType = view.findViewById(R.id.tvCommissionType);
        TextView tvCommissionValueType = view.findViewById(R.id.tv_commissionValueType);
        TextView tvCommissionValue = view.findViewById(R.id.tv_commissionValue);
        TextView tvCommissionDetails = view.findViewById(R.id.tv_commissionDetails);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        // Every getter of info is called here in the constructor, so info must not be null.
        tvTitle.setText(info.getCommissionTitle());

        tvCommissionType.setText(info.getCommissionTypeStr());
        tvCommissionValueType.setText(info.getCommissionValueTypeStr());
        tvCommissionValue.setText(info.getCommissionValue());
        tvCommissionDetails.setText(info.getCommissionDetails());

        // The menu is captured as final so the listener can close it. Tapping fl_close is the only
        // way this view closes itself.
        view.findViewById(R.id.fl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bravivioPopupMenu.close();
            }
        });

        addView(view);
    }
}
