/*
 * Builds a tap-to-select level list inside a given LinearLayout. Each call clears it and inflates
 * one row per ClientLevelEnum constant in reverse declaration order, so E is first and
 * preselected. Tapping a row greys every row, highlights the tapped one and passes that level's
 * ordinal to the callback, so E reports 4 and A reports 0.
 */
package com.bravivio.dcxj.jjr.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.interfaces.SelectClientLevelBack;

/**
 * 客户等级
 */

public class CustomerLevelUtils {

    public static void createCustomerLevel(Context context, LinearLayout llClientLevel, SelectClientLevelBack clientLevelBack) {
        // Clearing first lets the method run again without duplicating rows.
        llClientLevel.removeAllViews();

        // Constants come in declaration order A to E; indexing length - i - 1 walks backwards, so
        // with five levels i = 0 takes E and i = 4 takes A.
        Enum[] level = CommEnums.ClientLevelEnum.class.getEnumConstants();
        for (int i = 0; i < level.length; i++) {
            Enum enums = level[level.length - i - 1];
            View inflate = View.inflate(context, R.layout.item_report_client_step_view, null);
            TextView textState = (TextView) inflate.findViewById(R.id.text_report_state);
            ImageView imageState = (ImageView) inflate.findViewById(R.id.image_state);
            LinearLayout llState = (LinearLayout) inflate.findViewById(R.id.llState);
            textState.setText(enums.name());
            // The ordinal is stored as an Integer tag and parsed back from its string form in the
            // click handler.
            textState.setTag(enums.ordinal());
            //首条为默认选中 最后一条不需要竖线
            if (i == 0) {
                // The first row gets the selected icon and accent colour, and the last row hides
                // llState; with a single level only this first branch runs, so that row keeps
                // llState.
                imageState.setImageResource(R.mipmap.img_click);
                textState.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (i == level.length - 1) {
                llState.setVisibility(View.GONE);
            }
            //选中标记
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //先清除图标和文字颜色，在设置给指定条目蓝色选中
                    for (int i = 0; i < llClientLevel.getChildCount(); i++) {
                        // The reverse index only changes the visiting order; every child is reset
                        // either way.
                        View inflate1 = llClientLevel.getChildAt(llClientLevel.getChildCount() - i - 1);
                        TextView textState1 = (TextView) inflate1.findViewById(R.id.text_report_state);

                        ((ImageView) inflate1.findViewById(R.id.image_state)).
                                setImageResource(R.mipmap.icon_solidcircle_gray);

                        textState1.setTextColor(Color.GRAY);
                    }
                    //设置选中条目
                    TextView textState1 = (TextView) view.findViewById(R.id.text_report_state);
                    ((ImageView) view.findViewById(R.id.image_state)).setImageResource(R.mipmap.img_click);
                    textState1.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    // The callback is optional; with null, rows still change highlight but no
                    // level is reported.
                    if (clientLevelBack != null) {
                        clientLevelBack.callBack(Integer.parseInt(textState1.getTag().toString()));
                    }

                }
            });
            llClientLevel.addView(inflate);

        }
    }
}
