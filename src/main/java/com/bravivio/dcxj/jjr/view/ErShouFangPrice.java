/*
 * Builds the content of a price filter popup with two grids of price tags. The upper grid lists
 * prices from showCityPrice for the given build type. The lower grid always lists type 1 prices
 * and is shown only when the view is built with type 1. Each time the view is attached to a
 * window, both lists are fetched again and the tags whose meaning matches the stored unitPrice or
 * totalPrice are preselected; showSelectedIndex sets those values beforehand. Confirm and reset
 * post both values on the default EventBus under the 总价 screen action and close the popup passed
 * to setObject.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioCheckListener;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.views.BravivioCheckGroupHelper;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.CityPriceEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CommEnums;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class ErShouFangPrice extends FrameLayout implements OnBravivioCheckListener, View.OnClickListener {
    private BravivioPopupMenu bravivioPopupMenu;
    private FlexboxLayout flexboxLayout;
    private TextView tvDefault;
    private TextView tvConfirm;
    private TextView tv_tip;

    /**
     * Price meanings of the selected tags, read from the tags' view tags; null until a tag is
     * checked or showSelectedIndex runs.
     */
    private String unitPrice;
    private String totalPrice;

    /**
     * Index of the stored value in each grid, -1 when nothing matches; it is passed to the check
     * helper as the preselected child.
     */
    private int unitPriceIndex = -1;
    private int totalPriceIndex = -1;
    private FlexboxLayout flBxLayout2;
    private LinearLayout ll_all_price;
    private int priceBuildType;

    public ErShouFangPrice(Context context, int priceBuildType) {
        super(context);
        this.priceBuildType = priceBuildType;

        // Inflated without a parent, so the root's layout_ attributes are not applied, and addView
        // below gives it FrameLayout's default match_parent params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_filter_price, null);
        flexboxLayout = view.findViewById(R.id.flBxLayout);
        flBxLayout2 = view.findViewById(R.id.flBxLayout2);
        tvDefault = view.findViewById(R.id.tvDefault);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        tv_tip = view.findViewById(R.id.tv_tip);
        ll_all_price = view.findViewById(R.id.ll_all_price);
        tvConfirm.setOnClickListener(this);
        tvDefault.setOnClickListener(this);

        //类型1时额外显示总价一栏，上方价格按类型0加载
        if (priceBuildType == 1) {
            // After this rewrite initData asks for type 0 prices for the upper grid; the lower
            // grid's request is fixed to type 1 in any case.
            this.priceBuildType = 0;
            ll_all_price.setVisibility(View.VISIBLE);
        }

        addView(view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loading on every attach means the grids reflect any values passed to showSelectedIndex
        // before the popup is shown again.
        initData();
    }

    private void initData() {
        // The two requests run independently; each callback clears and refills only its own grid
        // and index, so the order in which they finish does not matter. A failed or empty answer
        // leaves that grid as it was.
        RequestServer.showCityPrice(priceBuildType, new SimpleHttpCallBack<List<CityPriceEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String resultMsg, List<CityPriceEntity> resultEntity) {
                super.onCallBackEntity(success, resultMsg, resultEntity);

                if (success && resultEntity != null && resultEntity.size() > 0) {
                    flexboxLayout.removeAllViews();
                    unitPriceIndex = -1;
                    int i = 0;
                    for (CityPriceEntity cityPriceEntity : resultEntity) {
                        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_item_tag, null);
                        textView.setText(cityPriceEntity.getPriceDisplay());
                        // The tag holds the price meaning, which onCheckedView reads back as the
                        // selected value, while the text shows the display label.
                        textView.setTag(cityPriceEntity.getPriceMeaning());

                        if (StringUtils.isNotEmpty(unitPrice) && unitPrice.equals(cityPriceEntity.getPriceMeaning())) {
                            unitPriceIndex = i;
                        }
                        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int margin = DensityUtils.dip2px(5);
                        // Each tag gets a 5 dp margin on all four sides, so neighbouring tags sit
                        // 10 dp apart.
                        layoutParams.setMargins(margin, margin, margin, margin);
                        textView.setLayoutParams(layoutParams);
                        flexboxLayout.addView(textView);

                        i++;
                    }
                    BravivioCheckGroupHelper.newInstance().bind(flexboxLayout, ErShouFangPrice.this, unitPriceIndex);
                }
            }
        });


        RequestServer.showCityPrice(1, new SimpleHttpCallBack<List<CityPriceEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String resultMsg, List<CityPriceEntity> resultEntity) {
                super.onCallBackEntity(success, resultMsg, resultEntity);

                if (success && resultEntity != null && resultEntity.size() > 0) {
                    flBxLayout2.removeAllViews();
                    totalPriceIndex = -1;
                    int i = 0;
                    for (CityPriceEntity cityPriceEntity : resultEntity) {
                        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_item_tag, null);
                        textView.setText(cityPriceEntity.getPriceDisplay());
                        textView.setTag(cityPriceEntity.getPriceMeaning());

                        if (StringUtils.isNotEmpty(totalPrice) && totalPrice.equals(cityPriceEntity.getPriceMeaning())) {
                            totalPriceIndex = i;
                        }
                        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int margin = DensityUtils.dip2px(5);
                        layoutParams.setMargins(margin, margin, margin, margin);
                        textView.setLayoutParams(layoutParams);
                        flBxLayout2.addView(textView);

                        i++;
                    }
                    BravivioCheckGroupHelper.newInstance().bind(flBxLayout2, ErShouFangPrice.this, totalPriceIndex);
                }
            }
        });
    }

    @Override
    public void onCheckedView(ViewGroup parent, View childView) {
        TextView textView = (TextView) childView;
        textView.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        textView.setBackgroundResource(R.drawable.bg_orange_circle);

        // Any parent other than the upper grid is treated as the total price grid.
        if (parent == flexboxLayout) {
            unitPrice = (String) textView.getTag();
        } else {
            totalPrice = (String) textView.getTag();
        }
    }

    @Override
    public void onUnCheckView(ViewGroup parent, View childView) {
        TextView textView = (TextView) childView;
        // Restores the unselected look, the counterpart of the colours set in onCheckedView.
        textView.setTextColor(Color.parseColor("#444444"));
        textView.setBackgroundResource(R.drawable.border_gray);
    }

    /**
     * Must be called before confirm or reset is tapped, because both close this popup.
     */
    public void setObject(BravivioPopupMenu bravivioPopupMenu) {
        this.bravivioPopupMenu = bravivioPopupMenu;
    }

    public void setPriceTip(String priceTip) {
        tv_tip.setText(priceTip);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                Intent intent = new Intent();
                // Posts the currently stored values, which stay null if nothing was ever checked
                // or restored.
                intent.putExtra("EXTRA_DO_ACTION", CommEnums.ScreenEnum.总价.name());
                intent.putExtra("totalPrice", totalPrice);
                intent.putExtra("unitPrice", unitPrice);
                EventBus.getDefault().post(intent);
                bravivioPopupMenu.close();
                break;
            case R.id.tvDefault:

                // Reset clears both values before reloading, so the refetched grids find no match
                // and preselect nothing, and the posted Intent carries empty strings.
                totalPrice = "";
                unitPrice = "";
                initData();
                intent = new Intent();
                intent.putExtra("EXTRA_DO_ACTION", CommEnums.ScreenEnum.总价.name());
                intent.putExtra("totalPrice", totalPrice);
                intent.putExtra("unitPrice", unitPrice);
                EventBus.getDefault().post(intent);
                bravivioPopupMenu.close();
                break;
        }
    }


    /**
     * Only stores the values; they take effect the next time initData runs, on the next attach or
     * reset.
     */
    public void showSelectedIndex(String unitPrice, String totalPrice) {
        this.totalPrice = totalPrice;
        this.unitPrice = unitPrice;
    }
}
