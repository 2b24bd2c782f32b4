/*
 * Builds one new-development card from a PremisesEntity, showing the name, average price, floor
 * area range, sale state, photo and up to three label chips. Tapping the detail area opens
 * NewPremiseDetailActivity with the id held in premisesId. A null entity leaves the inflated
 * layout's defaults and an id of 0.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.NewPremiseDetailActivity;
import com.bravivio.dcxj.jjr.entity.LableEntity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;

import java.util.List;

public class XFPremisesView extends FrameLayout implements View.OnClickListener {
    /**
     * 0 unless an entity is given; read only in onClick.
     */
    private int premisesId;
    private Context context;
    public XFPremisesView(Context context, PremisesEntity premisesEntity) {
        super(context);
        this.context = context;
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_xf_premises_view, null);
        addView(itemView);
        TextView tv_premises_name = itemView.findViewById(R.id.tv_premises_name);
        TextView tv_price = itemView.findViewById(R.id.tv_price);
        TextView tv_area = itemView.findViewById(R.id.tv_area);
        TextView tv_sell_type = itemView.findViewById(R.id.tv_sell_type);
        ImageView img_premises_photo = itemView.findViewById(R.id.img_premises_photo);
        LinearLayout ll=itemView.findViewById(R.id.llTagContainer);
        LinearLayout ll_detail = itemView.findViewById(R.id.ll_detail);
        // The listener is set before the null check, so a tap still opens the detail screen,
        // sending id 0, when the entity is null.
        ll_detail.setOnClickListener(this);
        if (premisesEntity != null) {
            premisesId = premisesEntity.getPremisesId();
            tv_premises_name.setText(premisesEntity.getPremisesName());
            tv_price.setText(String.valueOf("均价"+premisesEntity.getPremisesPrice()+"元/㎡"));
            // E.g. a minimum of 89 and a maximum of 143 give "建面 89-143㎡".
            tv_area.setText(String.valueOf("建面 " +
                    premisesEntity.getPremisesAreaMin() + "-" + premisesEntity.getPremisesAreaMax() + "㎡"));
            tv_sell_type.setText(premisesEntity.getSaleStateStr());
            ImageUtils.displayImage(img_premises_photo,premisesEntity.getPremisesImageUrl(),R.mipmap.logo);
            List<LableEntity> premisesLable = premisesEntity.getPremisesLable();
            // Chips are added only for a non-null, non-empty label list.
            if(premisesLable!=null && premisesLable.size()>0){

                for(int i=0;i<premisesLable.size();i++){
                    // Returning ends the constructor after three chips, so any code added after
                    // this loop would be skipped whenever there are four or more labels.
                    if(i==3) return ;
                   TextView textView = new TextView(context);
                    textView.setTextSize(12);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setGravity(Gravity.CENTER);
                    Drawable drawable = getResources().getDrawable(R.drawable.xfpremise_lable_view_bg);
                    textView.setBackground(drawable);
                    textView.setText(premisesLable.get(i).getName());
                    // setPadding and setMargins take pixels, so the 40 and 5 values do not scale
                    // with screen density.
                    textView.setPadding(40,5,40,5);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 40, 0);
                    textView.setLayoutParams(layoutParams);
                    ll.addView(textView);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Uses the context from the constructor to start the detail screen with the stored id.
        Intent intent = new Intent(context, NewPremiseDetailActivity.class);
        intent.putExtra("premises_id", premisesId);
        context.startActivity(intent);
    }
}
