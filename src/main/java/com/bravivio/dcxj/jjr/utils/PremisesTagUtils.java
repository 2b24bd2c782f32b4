/*
 * Fills a container with up to three coloured label chips built from a list of LableEntity.
 * setTags inflates item_tag_view into a FlexboxLayout, while setSecondTags builds TextViews in
 * code for a LinearLayout, with ellipsized single-line text and margins. Both clear the container
 * first. Each chip gets a 2dp rounded corner and a 1dp border in the entity's type colour, falling
 * back to #53504A when type is empty, and is padded 6dp horizontally and 3dp vertically.
 */
package com.bravivio.dcxj.jjr.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.LableEntity;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PremisesTagUtils {

    /**
     * A null or empty list leaves the container empty, because removeAllViews runs first.
     */
    public static void setTags(Context context, FlexboxLayout containerTag, List<LableEntity> lableEntities){
        containerTag.removeAllViews();
        if (lableEntities!=null&&lableEntities.size()>0){
            for (int i=0;i<lableEntities.size();i++){
                // Returning at index 3 caps the output at three chips; a list of five shows only
                // items 0, 1 and 2.
                if (i>2){
                   return;
                }else {
                    LableEntity entity = lableEntities.get(i);

                    View view = View.inflate(context, R.layout.item_tag_view, null);
                    TextView tvTag = view.findViewById(R.id.tvTag);

                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(DensityUtils.dip2px(2));
                    tvTag.setText(entity.getName());
                    // type is passed to Color.parseColor, so a non-empty type must be a colour
                    // string it accepts, such as "#FF6600", or it throws IllegalArgumentException.
                    if (StringUtils.isEmpty(entity.getType())){
                        tvTag.setTextColor(Color.parseColor("#53504A"));
                        gradientDrawable.setStroke(DensityUtils.dip2px(1), Color.parseColor("#53504A"));
                    }else {
                        // Text and border share one colour, so the chip reads as an outlined tag.
                        tvTag.setTextColor(Color.parseColor(entity.getType()));
                        gradientDrawable.setStroke(DensityUtils.dip2px(1), Color.parseColor(entity.getType()));

                    }

                    tvTag.setBackgroundDrawable(gradientDrawable);
                    int verticalPadding=DensityUtils.dip2px(3);
                    int horizontalPadding=DensityUtils.dip2px(6);
                    // Relative padding puts the 6dp on the start and end sides, which swap in
                    // right-to-left layouts.
                    ViewCompat.setPaddingRelative(tvTag,horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);
                    containerTag.addView(view);

                }

            }
        }
    }


    public static void setSecondTags(Context context, LinearLayout containerTag, List<LableEntity> lableEntities){
        containerTag.removeAllViews();
        if (lableEntities!=null&&lableEntities.size()>0){
            for (int i=0;i<lableEntities.size();i++){
                // Same three-item cap as setTags: indices 0 to 2 are drawn, then the method
                // returns.
                if (i>2){
                    return;
                }else {
                    LableEntity entity = lableEntities.get(i);
                    TextView tvTag =new TextView(context);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    tvTag.setText(entity.getName());
                    tvTag.setSingleLine(true);
                    tvTag.setEllipsize(TextUtils.TruncateAt.END);
                    // setTextSize with a bare number uses sp, so this sets 12sp text.
                    tvTag.setTextSize(12);
                    tvTag.setGravity(Gravity.CENTER);
                    gradientDrawable.setCornerRadius(DensityUtils.dip2px(2));
                    // Same colour rule as setTags, with the branches in the opposite order.
                    if (StringUtils.isNotEmpty(entity.getType())){
                        tvTag.setTextColor(Color.parseColor(entity.getType()));
                        gradientDrawable.setStroke(DensityUtils.dip2px(1), Color.parseColor(entity.getType()));
                    }else {
                        tvTag.setTextColor(Color.parseColor("#53504A"));
                        gradientDrawable.setStroke(DensityUtils.dip2px(1), Color.parseColor("#53504A"));
                    }


                    tvTag.setBackgroundDrawable(gradientDrawable);
                    int verticalPadding=DensityUtils.dip2px(3);
                    int horizontalPadding=DensityUtils.dip2px(6);
                    ViewCompat.setPaddingRelative(tvTag,horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);
                    // Margins of 6dp left and right and 5dp top and bottom keep neighbouring chips
                    // apart.
                    FlexboxLayout.LayoutParams layoutParams=new FlexboxLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    int horizontalMargin=DensityUtils.dip2px(6);
                    int verticalMargin=DensityUtils.dip2px(5);
                    layoutParams.setMargins(horizontalMargin,verticalMargin,horizontalMargin,verticalMargin);
                    tvTag.setLayoutParams(layoutParams);
                    containerTag.addView(tvTag);
                }

            }
        }
    }

}
