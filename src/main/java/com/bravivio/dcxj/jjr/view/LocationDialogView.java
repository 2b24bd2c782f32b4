/*
 * Shows a popup with the located city. Building it already adds the city as a fixed request
 * parameter through OKHttpUtils.addFinalParams, and both buttons only close the popup, so neither
 * changes nor removes that parameter.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;

/*
 * 定位弹出框
 * */
public class LocationDialogView extends FrameLayout {

    public LocationDialogView(Context context, String city, BravivioPopupMenu bravivioPopupMenu) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_location_dialog_view, null);
        TextView text_location_city = view.findViewById(R.id.text_location_city);
        TextView text_confirm = view.findViewById(R.id.text_confirm);
        TextView text_cancel = view.findViewById(R.id.text_cancel);
        text_location_city.setText(city);
        // This runs at construction, before the user taps either button.
        OKHttpUtils.addFinalParams("city", city);
        text_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bravivioPopupMenu.close();
            }
        });
        text_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bravivioPopupMenu.close();

            }
        });

        // The view is added only after its texts and listeners are set, as the single child of
        // this frame.
        addView(view);
    }
}
