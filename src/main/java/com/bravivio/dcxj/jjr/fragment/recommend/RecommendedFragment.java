/*
 * Shows the second-hand listings that are already recommended, as a paged pull-to-refresh list,
 * and lets the user withdraw or re-submit each recommendation. The list asks this fragment for
 * pages through getData and for row views through onRenderView. onRenderView also wires each row's
 * two buttons. Withdrawing goes through a confirm dialog to noRecommend. Re-submitting opens a
 * custom dialog whose two options write the shared recommendState field, which recommend then
 * sends. Both requests reload the list from page 1 on success, so recyclerView must already be
 * bound in onActivityCreated.
 */
package com.bravivio.dcxj.jjr.fragment.recommend;

import android.content.DialogInterface;
import android.os.Bundle;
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

/**
 * 推荐二手房(已推荐)
 */
public class RecommendedFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<SecondPremisesEntity> {

    /**
     * Bound in onActivityCreated; the success callbacks of noRecommend and recommend call loadData
     * on it, so they depend on that binding.
     */
    private BravivioSwipeRefreshRecyclerView<SecondPremisesEntity> recyclerView;

    // 重新推荐时选择的推荐类型  0 - ll_recommend 选项; 1 - ll_second 选项
    private int recommendState = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommended, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = (BravivioSwipeRefreshRecyclerView<SecondPremisesEntity>) getView(R.id.recyclerView);
        // Registers this fragment as the source the list calls for pages (getData) and for row
        // layouts and contents (getItemViewLayout, onRenderView).
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public int getItemViewLayout(SecondPremisesEntity bravivioModel, int index, int type) {
        // Every row uses one layout, whatever the entity, index or type; SecondHouseFragment and
        // RentHouseFragment use the same layout and hide parts of it.
        return R.layout.item_hosue_view;
    }

    @Override
    public void getData(final int page, final PageDataCallBack<SecondPremisesEntity> callBack) {
        // The fixed 1, 1 pair is the same pair SecondHouseFragment sends when its targetType is 0;
        // RentHouseFragment sends 2 as the second argument for its lease list.
        RequestServer.secondPremisesList(page, 1, 1, new SimpleHttpCallBack<List<SecondPremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String message, List<SecondPremisesEntity> list) {
                super.onCallBackEntity(success, message, list);
                // The requested page is handed back with the received list whether or not success
                // is true.
                callBack.loadData(page, list);
            }
        });

    }

    @Override
    public void onRenderView(final SecondPremisesEntity obj, int position, int type, BravivioViewHolder holder) {
        holder.displayImage(R.id.img_logo, obj.getPremisesImageUrl(), R.mipmap.logo);
        holder.setTextView(R.id.tv_item_title, obj.getTitle());
        holder.setTextView(R.id.tv_village_name, obj.getVillageName());
        // Area and total price both go through NumberUtils.numberFormat with the "#.##" pattern;
        // here the price gets 万, while SecondHouseFragment appends 万元.
        holder.setTextView(R.id.tv_acreage, NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + "㎡");
        holder.setTextView(R.id.tv_area, obj.getArea());    // 区域
        holder.setTextView(R.id.tv_village_address, obj.getVillageAddress());
        holder.setTextView(R.id.tv_type, obj.getPremisesBuildTypeStr());
        holder.setTextView(R.id.tv_price, NumberUtils.numberFormat(obj.getTotalPrice(), "#.##") + "万");
        // 多种不同户型
        if (obj.getPremisesBuildType() < 3) {
            // 室 / 厅
            holder.setTextView(R.id.tv_room, obj.getRoom() + getString(R.string.room) + obj.getHall() + getString(R.string.hall));
        } else if (obj.getPremisesBuildType() == 3) {
            // 层 / 区 / 号
            holder.setTextView(R.id.tv_room, obj.getLayerNumber() + "层" + obj.getFloorNumber() + "区" + obj.getUnitNumber() + "号");
        } else {
            // 栋/号
            holder.setTextView(R.id.tv_room, obj.getFloorNumber() + getString(R.string.tung) + obj.getRoomNumber() + "号");
            // For build type 6, the 栋/号 text set just above is overwritten with room, hall and
            // toilet counts, e.g. room 2, hall 1, toilet 1 gives "2间1大厅1" followed by the toilet
            // string; the null checks keep the -1 comparison from unboxing a null, and only room
            // and hall both -1 switch the text to 通间.
            if (obj.getPremisesBuildType() == 6) {
                // 间 / 大厅 / 卫
                holder.setTextView(R.id.tv_room, obj.getRoom() + "间" + obj.getHall()+"大厅"+ obj.getToilet() + getString(R.string.toilet));
                // 间和大厅都为 -1 时显示为通间
                if (obj.getRoom() != null && obj.getHall() != null && obj.getRoom() == -1 && obj.getHall() == -1)
                    holder.setTextView(R.id.tv_room, "通间");
            }
        }

        // 标签
        LinearLayout tagContainer = (LinearLayout) holder.getView(R.id.ll_tag_container);
        PremisesTagUtils.setSecondTags(context,tagContainer,obj.getLabel());

        // Tapping the row opens the detail screen keyed by the listing's secondhand premises id,
        // while the two buttons below act on the separate recommendation id.
        holder.onClick(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity(RecommendSecondPremisesDetailActivity.class).putExtra("second_premises_id", obj.getSecondhandPremisesId()).startActivity();
            }
        });

        TextView leftButton = (TextView) holder.getView(R.id.tv_left_button);
        TextView rightButton = (TextView) holder.getView(R.id.tv_right_button);
        // Both labels and listeners are set again on each bind, so a recycled holder always gets
        // this row's obj.
        leftButton.setText("取消推荐");
        rightButton.setText("重新推荐");
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless the user confirms in the dialog; the recommendation id
                // comes from this row's obj captured at bind time.
                DialogUtils.confirm(context, "温馨提示", "确定取消推荐吗？取消推荐后此房源将不再展示！", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        noRecommend(obj.getRecommendId());
                    }
                });
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh view is inflated on each tap, so no listener or icon state carries over
                // from an earlier dialog; only recommendState, being a field, outlives it.
                View dialogView = LayoutInflater.from(context).inflate(R.layout.item_second_recommend, null);
                recommendState = 0;

                LinearLayout recommendLayout = (LinearLayout) dialogView.findViewById(R.id.ll_recommend);
                LinearLayout secondLayout = (LinearLayout) dialogView.findViewById(R.id.ll_second);

                final ImageView img_recommend = (ImageView) dialogView.findViewById(R.id.img_recommend);
                final ImageView img_second = (ImageView) dialogView.findViewById(R.id.img_second);

                // The two option rows act as a single choice: each click writes recommendState and
                // swaps the selected and unselected icons, so after any click exactly one option
                // shows selected.
                recommendLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // recommendState is a fragment field, reset to 0 each time a dialog
                        // opens so it matches the default selection shown.
                        recommendState = 0;
                        img_recommend.setImageResource(R.mipmap.icon_selected);
                        img_second.setImageResource(R.mipmap.icon_unselect);
                    }
                });
                secondLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recommendState = 1;
                        img_recommend.setImageResource(R.mipmap.icon_unselect);
                        img_second.setImageResource(R.mipmap.icon_selected);
                    }
                });

                TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
                TextView confirmView = (TextView) dialogView.findViewById(R.id.tv_confirm);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(dialogView);
                // show() builds, displays and returns the dialog, so the layout's own tv_cancel
                // and tv_confirm handlers below can dismiss it.
                final AlertDialog dialog = builder.show();

                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first, then sends; recommend reads recommendState at this
                        // moment, so it gets the option last tapped in this dialog, or 0 if
                        // neither was tapped.
                        dialog.dismiss();
                        recommend(obj.getRecommendId());
                    }
                });
            }
        });
    }


    /**
     * 取消推荐
     *
     * @param id 推荐ID
     */
    private void noRecommend(int id) {
        // The progress indicator is hidden and the server message toasted whether the request
        // succeeds or fails; only success triggers a reload.
        showProgress("提交……");
        RequestServer.notRecommend(id, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String message, Object entity) {
                super.onCallBack(success, message, entity);
                hideProgress();
                toast(message);
                if (success) {
                    // Reloads from page 1 so the list shows the server's state after the
                    // withdrawal.
                    recyclerView.loadData(1);
                }
            }
        });
    }

    /**
     * 重新推荐
     *
     * @param id 推荐ID
     */
    private void recommend(int id) {
        showProgress("提交……");
        // Sends the option currently held in recommendState with a fixed 1 as the third argument;
        // the callback follows the same hide, toast and reload-on-success steps as noRecommend.
        RequestServer.remmond(id, recommendState, 1, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String message, Object entity) {
                super.onCallBack(success, message, entity);
                hideProgress();
                toast(message);
                if (success) {
                    recyclerView.loadData(1);
                }

            }
        });
    }
}
