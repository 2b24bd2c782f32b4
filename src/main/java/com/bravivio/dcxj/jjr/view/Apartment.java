/*
 * Builds the filter panel for extra conditions. It holds four tag groups, for the values kept in
 * houseTypeId, finishTypeId, huxingId and houseArea. The constructor inflates the layout, creates
 * one check-group helper per group and starts four server requests. Each response fills its
 * FlexboxLayout with tag views and binds its helper, preselecting the tag that matches the stored
 * value. onCheckedView writes each selection to its field, and the reset and confirm buttons post
 * the values on the EventBus as an Intent and close the popup menu. Callers should pass the menu
 * through setObject, and the current filter through showSelectedIndex, before the responses arrive
 * or a button is tapped.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioCheckListener;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.views.BravivioCheckGroupHelper;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.EnumEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.CommEnums;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 筛选中的更多条件
 */

public class Apartment extends FrameLayout implements OnBravivioCheckListener, View.OnClickListener {

    private BravivioPopupMenu bravivioPopupMenu;
    private FlexboxLayout flexboxLayout1;
    private FlexboxLayout flexboxLayout2;
    private FlexboxLayout flexboxLayout3;
    private FlexboxLayout flexboxLayout4;
    private TextView tvDefault;
    private TextView tvConfirm;
    private TextView tv_tip1;
    private TextView tv_tip2;
    private TextView tv_tip3;

    private BravivioCheckGroupHelper helper1;
    private BravivioCheckGroupHelper helper2;
    private BravivioCheckGroupHelper helper3;
    private BravivioCheckGroupHelper helper4;

    /**
     * -1 means no selection, and it makes indexOfTag return -1 so that no tag is preselected, as
     * long as no server id is itself -1.
     */
    private int houseTypeId = -1;//房屋类型Id
    private int huxingId = -1;//户型
    private int finishTypeId = -1;//装修
    private String houseArea;//面积
    private int houseAreaIndex = -1;//面积index
    /**
     * Only the value 4 changes behaviour; any other value shows all four groups.
     */
    private int leaseType;//为4时隐藏房屋类型、装修、户型

    public Apartment(Context context, int state) {
        super(context);
        leaseType = state;
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_apartment, null);
        tvDefault = view.findViewById(R.id.tvDefault);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        tv_tip1=view.findViewById(R.id.tv_tip1);
        tv_tip2=view.findViewById(R.id.tv_tip2);
        tv_tip3=view.findViewById(R.id.tv_tip3);
        flexboxLayout1 = view.findViewById(R.id.flBxLayout1);
        flexboxLayout2 = view.findViewById(R.id.flBxLayout2);
        flexboxLayout3 = view.findViewById(R.id.flBxLayout3);
        flexboxLayout4 = view.findViewById(R.id.flBxLayout4);

        helper1 = BravivioCheckGroupHelper.newInstance();
        helper2 = BravivioCheckGroupHelper.newInstance();
        helper3 = BravivioCheckGroupHelper.newInstance();
        helper4 = BravivioCheckGroupHelper.newInstance();

        tvDefault.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        initData();
        addView(view);
    }

    /**
     * Returns the position of the child whose Integer tag equals id, or -1 when the layout is
     * empty or nothing matches. For example, tags 11, 12 and 13 with id 12 give 1. Only the first
     * three groups use this, since their tags are Integers.
     */
    private int indexOfTag(FlexboxLayout layout, int id) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            Object tag = layout.getChildAt(i).getTag();
            if (tag instanceof Integer && (Integer) tag == id) {
                return i;
            }
        }
        return -1;
    }

    private void initData() {
        // Only the first three groups and their titles are hidden. Their requests below are still
        // sent and filled, and the area group stays visible.
        if (leaseType==4){
            tv_tip1.setVisibility(GONE);
            tv_tip2.setVisibility(GONE);
            tv_tip3.setVisibility(GONE);
            flexboxLayout1.setVisibility(GONE);
            flexboxLayout2.setVisibility(GONE);
            flexboxLayout3.setVisibility(GONE);
        }

        //房屋类型
        RequestServer.showEnums("PremisesBuildTypeEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String error, List<EnumEntity> enumEntities) {
                super.onCallBackEntity(success, error, enumEntities);
                // On failure, or on a null or empty list, the group keeps its current children and
                // its helper is not bound.
                if (success) {
                    if (enumEntities != null && enumEntities.size() > 0) {
                        // The group is cleared first so that a repeated response does not add the
                        // same tags twice.
                        flexboxLayout1.removeAllViews();
                        for (int index = 0; index < enumEntities.size(); index++) {
                            EnumEntity enumEntity = enumEntities.get(index);
                            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_item_tag, null);
                            textView.setText(enumEntity.getText());
                            // The enum id is stored as the tag, so onCheckedView and indexOfTag
                            // can read it back as an Integer.
                            textView.setTag(enumEntity.getId());
                            int marginSize = DensityUtils.dip2px(5);
                            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(marginSize, marginSize, marginSize, marginSize);
                            textView.setLayoutParams(layoutParams);
                            flexboxLayout1.addView(textView);
                        }
                        // Binding happens after every tag is added so the helper sees all the
                        // children. The preselected index is taken from houseTypeId as it stands
                        // when this response arrives.
                        helper1.bind(flexboxLayout1, Apartment.this, indexOfTag(flexboxLayout1, houseTypeId));
                    }
                }
            }
        });

        //装修
        RequestServer.showEnums("FinishTypeEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String error, List<EnumEntity> enumEntities) {
                super.onCallBackEntity(success, error, enumEntities);
                if (success) {
                    if (enumEntities != null && enumEntities.size() > 0) {
                        flexboxLayout2.removeAllViews();
                        for (EnumEntity enumEntity : enumEntities) {
                            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_item_tag, null);
                            textView.setText(enumEntity.getText());
                            textView.setTag(enumEntity.getId());
                            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                            int marginSize = DensityUtils.dip2px(5);
                            layoutParams.setMargins(marginSize, marginSize, marginSize, marginSize);
                            textView.setLayoutParams(layoutParams);
                            flexboxLayout2.addView(textView);
                        }
                        // The preselection comes from finishTypeId as it stands when this response
                        // arrives.
                        helper2.bind(flexboxLayout2, Apartment.this, indexOfTag(flexboxLayout2, finishTypeId));
                    }
                }
            }
        });

        //户型
        RequestServer.showEnums("HouseTypeEnum", new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String error, List<EnumEntity> enumEntities) {
                super.onCallBackEntity(success, error, enumEntities);
                if (success) {
                    if (enumEntities != null && enumEntities.size() > 0) {
                        flexboxLayout3.removeAllViews();
                        for (EnumEntity enumEntity : enumEntities) {
                            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_item_tag, null);
                            textView.setText(enumEntity.getText());
                            textView.setTag(enumEntity.getId());
                            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                            int marginSize = DensityUtils.dip2px(5);
                            layoutParams.setMargins(marginSize, marginSize, marginSize, marginSize);
                            textView.setLayoutParams(layoutParams);
                            flexboxLayout3.addView(textView);
                        }
                        // The preselection comes from huxingId as it stands when this response
                        // arrives.
                        helper3.bind(flexboxLayout3, Apartment.this, indexOfTag(flexboxLayout3, huxingId));
                    }
                }
            }
        });

        //面积
        RequestServer.showCitySquare(new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String error, List<EnumEntity> enumEntities) {
                super.onCallBackEntity(success, error, enumEntities);
                if (success) {
                    if (enumEntities != null && enumEntities.size() > 0) {
                        for (EnumEntity enumEntity : enumEntities) {
                            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_item_tag, null);
                            textView.setText(enumEntity.getSquareDisplay());
                            // The tag holds the squareMeaning string, which is what houseArea
                            // stores and what gets posted on confirm.
                            textView.setTag(enumEntity.getSquareMeaning());//接口保存的是Meaning
                            if (StringUtils.isNotEmpty(houseArea) && houseArea.equals(enumEntity.getSquareMeaning())) {
                                // The position comes from the entry's orderIndex, not from its
                                // place in the list, so an orderIndex of 3 gives position 2. When
                                // no entry matches, houseAreaIndex keeps its current value, which
                                // starts at -1.
                                houseAreaIndex = enumEntity.getOrderIndex() - 1;
                            }

                            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                            int marginSize = DensityUtils.dip2px(5);
                            layoutParams.setMargins(marginSize, marginSize, marginSize, marginSize);
                            textView.setLayoutParams(layoutParams);
                            flexboxLayout4.addView(textView);
                        }
                        helper4.bind(flexboxLayout4, Apartment.this, houseAreaIndex);
                    }
                }
            }
        });
    }

    /**
     * The helpers call this with the group and the tapped tag. It styles the tag as selected and
     * stores the tag's value in that group's field: cast to int for the first three groups and to
     * String for the area group.
     */
    @Override
    public void onCheckedView(ViewGroup viewGroup, View view) {
        //选中的 view
        TextView checkView = (TextView) view;
        checkView.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        checkView.setBackgroundResource(R.drawable.bg_orange_circle);
        if (viewGroup == flexboxLayout1) {
            houseTypeId = (int) checkView.getTag();
        } else if (viewGroup == flexboxLayout2) {
            finishTypeId = (int) checkView.getTag();
        } else if (viewGroup == flexboxLayout3) {
            huxingId = (int) checkView.getTag();
        } else if (viewGroup == flexboxLayout4) {
            houseArea = (String) checkView.getTag();
        }
    }

    /**
     * Only the unselected look is restored here; the group's field keeps the last checked value.
     */
    @Override
    public void onUnCheckView(ViewGroup viewGroup, View view) {
        //未选中的 view
        TextView unCheckView = (TextView) view;
        unCheckView.setTextColor(Color.parseColor("#444444"));
        unCheckView.setBackgroundResource(R.drawable.border_gray);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Reset sets all four values to their no-selection form, -1 for the ids and an empty
        // string for the area, and posts them straight away. Receivers therefore get a confirm
        // with an empty filter. The tags on screen are not restyled.
        if (i == R.id.tvDefault) {
            houseTypeId = -1;
            finishTypeId = -1;
            huxingId = -1;
            houseArea = "";
            Intent intent = new Intent();
            intent.putExtra("EXTRA_DO_ACTION", CommEnums.ScreenEnum.筛选.name());
            // Receivers read the values under these four keys, spelled exactly as here.
            intent.putExtra("housetypeId", houseTypeId);
            intent.putExtra("finishTypeId", finishTypeId);
            intent.putExtra("houseArea", houseArea);
            intent.putExtra("huxingId", huxingId);
            EventBus.getDefault().post(intent);
            bravivioPopupMenu.close();

        } else if (i == R.id.tvConfirm) {
            // Confirm posts the values held right now: the ones last checked, or the ones given to
            // showSelectedIndex.
            Intent intent = new Intent();
            intent.putExtra("EXTRA_DO_ACTION", CommEnums.ScreenEnum.筛选.name());
            intent.putExtra("housetypeId", houseTypeId);
            intent.putExtra("finishTypeId", finishTypeId);
            intent.putExtra("houseArea", houseArea);
            intent.putExtra("huxingId", huxingId);
            EventBus.getDefault().post(intent);
            bravivioPopupMenu.close();

        }
    }

    /**
     * This must be called before either button is tapped, because both buttons close this menu.
     */
    public void setObject(BravivioPopupMenu bravivioPopupMenu) {
        this.bravivioPopupMenu = bravivioPopupMenu;
    }

    //初始化已选条件
    public void showSelectedIndex(int houseTypeId, int finishTypeId, int hxingId, String houseArea) {
        // The values are only stored here. They take effect when each server response binds its
        // group, so calling this after a group's response has arrived does not change which tag
        // that group highlights.
        this.houseTypeId = houseTypeId;
        this.finishTypeId = finishTypeId;
        this.huxingId = hxingId;
        this.houseArea = houseArea;

    }

}
