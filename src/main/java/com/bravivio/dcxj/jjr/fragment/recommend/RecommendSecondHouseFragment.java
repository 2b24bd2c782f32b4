/*
 * Shows a paged list of second-hand property recommendations whose rows depend on a target type
 * passed in the fragment arguments. onActivityCreated reads that type, looks up the list view and
 * registers the fragment as its data listener. getData fetches pages from RequestServer, and
 * onRenderView fills each row and wires its buttons. The cancel button confirms and calls
 * noRecommend. The re-recommend button opens a dialog whose two options write the shared
 * recommendState field, which recommend sends on confirm. Both requests reload the list from page
 * 1 on success.
 */
package com.bravivio.dcxj.jjr.fragment.recommend;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.RecommendSecondPremisesDetailActivity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.PremisesTagUtils;

import java.util.List;

public class RecommendSecondHouseFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<SecondPremisesEntity> {

    /**
     * Argument key read in onActivityCreated. Callers must supply an arguments bundle, and if this
     * key is missing, getInt yields 0.
     */
    public static final String EXTRA_TARGET_TYPE = "target_type";

    private BravivioSwipeRefreshRecyclerView<SecondPremisesEntity> recyclerView;
    /**
     * Chooses both the request filter and the row style. A value of 0 sends 1 to the server and
     * any other value sends -1. Exactly 1 also swaps the action buttons for a state label.
     */
    private int targetType;
    /**
     * Set by the re-recommend dialog and sent by recommend(). Each new dialog resets it to 0.
     */
    private int recommendState = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_recommend_second_house, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        targetType = getArguments().getInt(EXTRA_TARGET_TYPE);
        // initView must run before initListener, which uses the recyclerView field that initView
        // assigns.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        recyclerView = (BravivioSwipeRefreshRecyclerView<SecondPremisesEntity>) getView(R.id.recyclerView);
    }

    private void initListener() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    private void initData() {

    }

    @Override
    public void getData(final int page, final PageDataCallBack<SecondPremisesEntity> callBack) {
        // The third argument is derived from targetType: 0 gives 1 and any other value gives -1,
        // so targetType 1 requests with -1. The middle argument is fixed at 0. The list goes to
        // the pager under the requested page whether or not isSuccess is true.
        RequestServer.secondPremisesList(page, 0, targetType == 0 ? 1 : -1, new SimpleHttpCallBack<List<SecondPremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<SecondPremisesEntity> recommendSecondPremisesEntities) {
                super.onCallBackEntity(isSuccess, message, recommendSecondPremisesEntities);
                callBack.loadData(page, recommendSecondPremisesEntities);
            }
        });
    }

    @Override
    public void onRenderView(final SecondPremisesEntity obj, int position, int viewType, BravivioViewHolder holder) {
        holder.displayImage(R.id.img_logo, obj.getPremisesImageUrl(), R.mipmap.logo);
        holder.setTextView(R.id.tv_item_title, obj.getTitle());
        holder.setTextView(R.id.tv_village_name, obj.getVillageName());
        holder.setTextView(R.id.tv_acreage, obj.getHouseArea() != null ? NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + "㎡" : "");
        holder.setTextView(R.id.tv_area, obj.getArea());
        holder.setTextView(R.id.tv_village_address, obj.getVillageAddress());
        holder.setTextView(R.id.tv_type, obj.getPremisesBuildTypeStr());
        // A null area or null total price leaves its text empty. The total price is formatted with
        // "#.##" and suffixed with the ten-thousand unit.
        holder.setTextView(R.id.tv_price, obj.getTotalPrice() != null ? NumberUtils.numberFormat(obj.getTotalPrice(), "#.##") + "万" : "");
        // tv_room is written only when the building type is non-null. Types below 3 show room and
        // hall counts; for example, room 3 and hall 2 give 3, the room string, 2, then the hall
        // string. Type 3 shows layer, floor and unit numbers. Higher types show floor and room
        // number.
        if (obj.getPremisesBuildType() != null)
            if (obj.getPremisesBuildType() < 3) {
                holder.setTextView(R.id.tv_room, obj.getRoom() + getString(R.string.room) + obj.getHall() + getString(R.string.hall));
            } else if (obj.getPremisesBuildType() == 3) {
                holder.setTextView(R.id.tv_room, obj.getLayerNumber() + "层" + obj.getFloorNumber() + "区" + obj.getUnitNumber() + "号");
            } else {
                holder.setTextView(R.id.tv_room, obj.getFloorNumber() + getString(R.string.tung) + obj.getRoomNumber() + "号");
                // Type 6 replaces the text just set with rooms, halls and toilets. When both room
                // and hall are -1, it becomes the 通间 label instead.
                if (obj.getPremisesBuildType() == 6) {
                    holder.setTextView(R.id.tv_room, obj.getRoom() + "间" + obj.getHall() + "大厅" + obj.getToilet() + getString(R.string.toilet));
                    if (obj.getRoom() != null && obj.getHall() != null && obj.getRoom() == -1 && obj.getHall() == -1) {
                        holder.setTextView(R.id.tv_room, "通间");
                    }
                }
            }
        // In this mode the button bar is hidden and the row shows its recommendation state: 0 as
        // pending review and 1 as recommended. Any other state leaves the label's text as it was.
        if (targetType == 1) {
            holder.setVisibility(R.id.ll_bottom_button, View.GONE);
            holder.setVisibility(R.id.tv_state, View.VISIBLE);
            if (obj.getRecommendState() == 0) {
                holder.setTextView(R.id.tv_state, "待审核");
            } else if (obj.getRecommendState() == 1) {
                holder.setTextView(R.id.tv_state, "已推荐");
            }
        }

        LinearLayout llTagContainer = holder.getView(R.id.ll_tag_container);
        PremisesTagUtils.setSecondTags(context, llTagContainer, obj.getLabel());

        holder.onClick(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recommendation detail screen keyed by the second-hand property id. No
                // target type is passed here.
                getActivity(RecommendSecondPremisesDetailActivity.class).putExtra("second_premises_id", obj.getSecondhandPremisesId())
                        .startActivity();
            }
        });

        TextView tvLeftButton = holder.getView(R.id.tv_left_button);
        TextView tvRightButton = holder.getView(R.id.tv_right_button);
        // Both buttons are labelled and wired on every render, including rows whose button bar is
        // hidden when targetType is 1.
        tvLeftButton.setText("取消推荐");
        tvRightButton.setText("重新推荐");
        tvLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Withdrawal goes through a confirmation dialog and is identified by the row's
                // recommendId.
                DialogUtils.confirm(context, "温馨提示", "确定取消推荐吗？取消推荐后此房源将不再展示！", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        noRecommend(obj.getRecommendId());
                    }
                });
            }
        });
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新推荐：
                View recommendView = LayoutInflater.from(context).inflate(R.layout.item_second_recommend, null);
                final LinearLayout layout_recommend = recommendView.findViewById(R.id.ll_recommend);
                final LinearLayout layout_second = recommendView.findViewById(R.id.ll_second);
                final ImageView img_recommend = recommendView.findViewById(R.id.img_recommend);
                final ImageView img_second = recommendView.findViewById(R.id.img_second);
                // A fresh dialog view is inflated on every tap. Resetting the icons together with
                // the state keeps the shown selection matching the value recommend will send.
                recommendState = 0;
                img_recommend.setImageResource(R.mipmap.icon_selected);
                img_second.setImageResource(R.mipmap.icon_unselect);
                // The two option rows are mutually exclusive: each writes its value into
                // recommendState and swaps the two icons.
                layout_recommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recommendState = 0;
                        img_recommend.setImageResource(R.mipmap.icon_selected);
                        img_second.setImageResource(R.mipmap.icon_unselect);
                    }
                });
                layout_second.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recommendState = 1;
                        img_recommend.setImageResource(R.mipmap.icon_unselect);
                        img_second.setImageResource(R.mipmap.icon_selected);
                    }
                });
                TextView tv_cancel = recommendView.findViewById(R.id.tv_cancel);
                TextView tv_confirm = recommendView.findViewById(R.id.tv_confirm);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(recommendView);
                // show() both creates and displays the dialog. The returned instance is kept final
                // so the cancel and confirm handlers can dismiss it.
                final AlertDialog dialog = builder.show();
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm closes the dialog before sending, then passes the row's
                        // recommendId to recommend, which reads the option chosen at that moment.
                        dialog.dismiss();
                        recommend(obj.getRecommendId());
                    }
                });

            }
        });
    }

    /**
     * Shows a progress indicator, then on the response hides it and toasts the server message
     * whatever the outcome. Only a success fetches the list again from page 1.
     */
    private void noRecommend(int recommendId) {
        showProgress("提交……");
        RequestServer.notRecommend(recommendId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object obj) {
                super.onCallBack(isSuccess, message, obj);
                hideProgress();
                toast(message);
                if (isSuccess) {
                    recyclerView.loadData(1);
                }
            }
        });
    }

    /**
     * Sends the re-recommend request for one recommendation id, with a fixed trailing argument of
     * 1.
     */
    private void recommend(int id) {
        showProgress("提交……");
        // Sends whichever option recommendState currently holds. That is 0 if the user never
        // tapped an option in this dialog.
        RequestServer.remmond(id, recommendState, 1, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object obj) {
                super.onCallBack(isSuccess, message, obj);
                hideProgress();
                toast(message);
                // As in noRecommend, a success reloads the list from page 1, while a failure only
                // shows the server message.
                if (isSuccess) {
                    recyclerView.loadData(1);
                }
            }
        });
    }

    @Override
    public int getItemViewLayout(SecondPremisesEntity obj, int position, int viewType) {
        // Every item uses the same row layout. The targetType differences are applied in
        // onRenderView by showing or hiding views.
        return R.layout.item_hosue_view;
    }
}
