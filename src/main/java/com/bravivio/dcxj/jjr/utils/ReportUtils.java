/*
 * Builds the progress and level indicator rows for a client report. createLinearLayoutClientStep
 * lays out four or six equal-width step views. Their labels come from CommEnums step enums chosen
 * by the report's settings, and the steps reached are highlighted according to the client step.
 * The three createLinearLayoutClientLevel overloads lay out one view per CommEnums.ClientLevelEnum
 * constant. Two of them make the row a single-choice selector that reports the chosen constant's
 * ordinal through SelectClientLevelBack; the third only displays a preset selection. Every method
 * clears its container before adding views, so calling it again redraws the row rather than
 * appending to it.
 */
package com.bravivio.dcxj.jjr.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.ReportDetailEntity;
import com.bravivio.dcxj.jjr.interfaces.SelectClientLevelBack;

public class ReportUtils {
    /**
     * A null entity returns without touching the container, so any previously drawn steps stay on
     * screen.
     */
    public static void createLinearLayoutClientStep(Context context, ReportDetailEntity reportDetailEntity, LinearLayout llClientStep) {
        if (reportDetailEntity != null) {
            llClientStep.removeAllViews();

            // A reprotSet of 2 gives six steps; any other value gives four.
            int report = reportDetailEntity.getReprotSet();
            int length = 0;
            if (report == 2) {
                length = 6;
            } else {
                length = 4;
            }
            int premisesSaleType = reportDetailEntity.getPremisesSaleType();

            for (int i = 0; i < length; i++) {
                String name = null;
                View view = View.inflate(context, R.layout.item_report_client_step, null);
                LinearLayout llClientStepSingle = view.findViewById(R.id.llClientStepSingle);
                ImageView imageState = view.findViewById(R.id.image_state);
                TextView textState = view.findViewById(R.id.tv_report_state);
                LinearLayout llState = view.findViewById(R.id.llState);
                // The connector after each step is hidden on the last step, so the row ends at its
                // final node.
                llState.setVisibility(i == length - 1 ? View.GONE : View.VISIBLE);
                // A premisesSaleType other than 0 or 1 leaves every label null, so those steps
                // show no text.
                if (premisesSaleType == 0) {
                    // With six steps, index 3 reuses constant 1 and later indices shift down by
                    // one. Steps 0 to 5 therefore read ClientStep2Enum constants 0, 1, 2, 1, 3 and
                    // 4.
                    if (report == 2) {
                        if (i == 3) {
                            name = EnumUtils.convertEnumStr(CommEnums.ClientStep2Enum.class, 1).name();
                        } else if (i > 3) {
                            name = EnumUtils.convertEnumStr(CommEnums.ClientStep2Enum.class, i - 1).name();
                        } else {
                            name = EnumUtils.convertEnumStr(CommEnums.ClientStep2Enum.class, i).name();
                        }
                    } else {
                        name = EnumUtils.convertEnumStr(CommEnums.ClientStepEnum.class, i).name();
                    }
                } else if (premisesSaleType == 1) {  //只显示前两个步骤的名称
                    if (i <= 1) {
                        name = EnumUtils.convertEnumStr(CommEnums.ClientStep3Enum.class, i).name();
                    }
                }

                // name can still be null here, which leaves the label empty.
                textState.setText(name);
                if (reportDetailEntity.getClientStep() != CommEnums.ClientStepEnum.无效.ordinal()) {   //无效状态不高亮任何步骤
                    if (reportDetailEntity.getClientStep() == 5) {//只高亮前两个步骤
                        if (i < 2) {
                            // Lighting a step changes its icon, its label colour and its connector
                            // background together; unlit steps keep the layout's defaults.
                            imageState.setImageResource(R.mipmap.img_click);
                            textState.setTextColor(context.getResources().getColor(R.color.colorAccent));
                            llState.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                        }

                    } else if (reportDetailEntity.getClientStep() == 6) {  //高亮前四个步骤
                        if (i < 4) {
                            imageState.setImageResource(R.mipmap.img_click);
                            textState.setTextColor(context.getResources().getColor(R.color.colorAccent));
                            llState.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                        }
                    } else {
                        // For any other clientStep, a step is lit when its index is at most
                        // clientStep. A clientStep of 2 lights steps 0, 1 and 2.
                        if (i <= reportDetailEntity.getClientStep()) {
                            imageState.setImageResource(R.mipmap.img_click);
                            textState.setTextColor(context.getResources().getColor(R.color.colorAccent));
                            llState.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                        }
                    }

                }

                // A width of 0 with weight 1 splits the row equally among the steps.
                llClientStepSingle.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                llClientStep.addView(view);
            }
        }
    }



    /**
     * Shows the levels in reverse declaration order, with the first view shown (the last constant)
     * selected by default. The tag keeps the real ordinal, so the callback value does not depend
     * on display order.
     */
    public static void createLinearLayoutClientLevel(Context context, LinearLayout llClientLevel, SelectClientLevelBack selectClientLevelBack) {
        llClientLevel.removeAllViews();
        Object[] objs = CommEnums.ClientLevelEnum.class.getEnumConstants();
        for (int i = 0; i < objs.length; i++) {
            // Reads the array from the end, so constants A, B and C appear as views C, B and A.
            Enum obj = (Enum) objs[objs.length - i - 1];
            View view = View.inflate(context, R.layout.item_report_client_step_view, null);
            TextView textView = view.findViewById(R.id.text_report_state);
            ImageView imageView = view.findViewById(R.id.image_state);
            LinearLayout llState = view.findViewById(R.id.llState);
            textView.setText(obj.name());
            textView.setTag(obj.ordinal());
            if (i == 0) { //默认选中第一个
                imageView.setImageResource(R.mipmap.img_click);
                textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else if (i == objs.length - 1) {
                llState.setVisibility(View.GONE);
            }

            // A click greys every row in the container, lights the clicked row and calls back with
            // its ordinal read from the tag. The default selection made above does not trigger the
            // callback.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < llClientLevel.getChildCount(); i++) {
                        View childView = llClientLevel.getChildAt(llClientLevel.getChildCount() - i - 1);
                        TextView tv_state = childView.findViewById(R.id.text_report_state);
                        ImageView img_state = childView.findViewById(R.id.image_state);
                        // Only icons and labels are reset; connector views are not changed.
                        img_state.setImageResource(R.mipmap.icon_solidcircle_gray);
                        tv_state.setTextColor(Color.GRAY);
                    }
                    TextView textViewClick = v.findViewById(R.id.text_report_state);
                    ImageView imageViewClick = v.findViewById(R.id.image_state);
                    imageViewClick.setImageResource(R.mipmap.img_click);
                    textViewClick.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    if (selectClientLevelBack != null) {
                        // The tag was stored as an Integer ordinal, so toString followed by
                        // parseInt returns that same ordinal.
                        selectClientLevelBack.callBack(Integer.parseInt(textViewClick.getTag().toString()));
                    }
                }
            });
            llClientLevel.addView(view);
        }
    }


    /**
     * Keeps declaration order and lights the view whose index equals number. A number outside 0 to
     * the constant count minus one lights no view. Clicks behave as in the first overload.
     */
    public static void createLinearLayoutClientLevel(Context context, LinearLayout llClientLevel, int number, SelectClientLevelBack selectClientLevelBack) {
        llClientLevel.removeAllViews();
        Object[] objs = CommEnums.ClientLevelEnum.class.getEnumConstants();
        for (int i = 0; i < objs.length; i++) {
            Enum obj = (Enum) objs[i];
            View view = View.inflate(context, R.layout.item_report_client_step_view, null);
            TextView textView = view.findViewById(R.id.text_report_state);
            ImageView imageView = view.findViewById(R.id.image_state);
            LinearLayout llState = view.findViewById(R.id.llState);
            textView.setText(obj.name());
            textView.setTag(obj.ordinal());
            if (i == number) {
                imageView.setImageResource(R.mipmap.img_click);
                textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
            // This check is independent of the selection check, so the last view can be both
            // selected and without a connector.
            if (i == objs.length - 1) {
                llState.setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < llClientLevel.getChildCount(); i++) {
                        View childView = llClientLevel.getChildAt(i);
                        TextView tv_state = childView.findViewById(R.id.text_report_state);
                        ImageView img_state = childView.findViewById(R.id.image_state);
                        img_state.setImageResource(R.mipmap.icon_solidcircle_gray);
                        tv_state.setTextColor(Color.GRAY);
                    }
                    TextView textViewClick = v.findViewById(R.id.text_report_state);
                    ImageView imageViewClick = v.findViewById(R.id.image_state);
                    imageViewClick.setImageResource(R.mipmap.img_click);
                    textViewClick.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    if (selectClientLevelBack != null) {
                        selectClientLevelBack.callBack(Integer.parseInt(textViewClick.getTag().toString()));
                    }
                }
            });
            llClientLevel.addView(view);
        }
    }

    /**
     * Same layout as the overload above but without click listeners, so it only displays the level
     * at index number.
     */
    public static void createLinearLayoutClientLevel(Context context, LinearLayout llClientLevel, int number) {
        llClientLevel.removeAllViews();
        Object[] objs = CommEnums.ClientLevelEnum.class.getEnumConstants();
        for (int i = 0; i < objs.length; i++) {
            Enum obj = (Enum) objs[i];
            View view = View.inflate(context, R.layout.item_report_client_step_view, null);
            TextView textView = view.findViewById(R.id.text_report_state);
            ImageView imageView = view.findViewById(R.id.image_state);
            LinearLayout llState = view.findViewById(R.id.llState);
            textView.setText(obj.name());
            textView.setTag(obj.ordinal());
            if (i == number) {
                imageView.setImageResource(R.mipmap.img_click);
                textView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }
            if (i == objs.length - 1) {
                llState.setVisibility(View.GONE);
            }
            llClientLevel.addView(view);
        }
    }
}
