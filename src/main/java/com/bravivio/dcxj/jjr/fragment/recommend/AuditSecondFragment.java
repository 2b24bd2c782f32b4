/*
 * Lists second-hand listings awaiting review in a paged swipe-refresh list and lets the user
 * recommend or decline each one. The list calls getData for each page and onRenderView for each
 * row; each row's buttons either confirm a decline or open a dialog where one of two options sets
 * recommendState. Confirming that dialog sends recommend, which passes the chosen state to the
 * server. After any successful request the list reloads from page 1.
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
 * 待审核的二手房
 */

public class AuditSecondFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<SecondPremisesEntity> {

    /**
     * Paged list that drives getData and onRenderView once this fragment is set as its data
     * listener.
     */
    private BravivioSwipeRefreshRecyclerView<SecondPremisesEntity> recyclerView;
    /**
     * This is a field shared by every row and dialog, not a per-dialog value. Each dialog resets it
     * to 0 when it opens, matching the icons' layout state. recommend() reads it when it runs.
     */
    private int recommendState = 0;// 推荐状态，0推荐

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_audit_second, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = getView(R.id.recyclerView);
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(final int page, final PageDataCallBack<SecondPremisesEntity> callBack) {
        // Same list request as the rental review screen, but with 1 instead of 2 as the second
        // argument.
        RequestServer.secondPremisesList(page, 1, 0, new SimpleHttpCallBack<List<SecondPremisesEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<SecondPremisesEntity> bravivioEntities) {
                super.onCallBackEntity(isSuccess, message, bravivioEntities);
                // The result is handed on whether or not the request succeeded, with the page
                // number echoed back to the list.
                callBack.loadData(page, bravivioEntities);
            }
        });
    }

    @Override
    public void onRenderView(final SecondPremisesEntity obj, int position, int dataType, BravivioViewHolder holder) {
        holder.displayImage(R.id.img_logo, obj.getPremisesImageUrl(), R.mipmap.logo);
        holder.setTextView(R.id.tv_item_title, obj.getTitle());
        holder.setTextView(R.id.tv_village_name, obj.getVillageName());
        holder.setTextView(R.id.tv_acreage, NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + "㎡");
        holder.setTextView(R.id.tv_area, obj.getArea());
        holder.setTextView(R.id.tv_village_address, obj.getVillageAddress());
        holder.setTextView(R.id.tv_type, obj.getPremisesBuildTypeStr());
        // Total price is shown with the 万 suffix, e.g. 150 gives "150万".
        holder.setTextView(R.id.tv_price, NumberUtils.numberFormat(obj.getTotalPrice(), "#.##") + "万");
        // The room line depends on building type: below 3 shows rooms and halls; exactly 3 shows
        // layer, zone and unit number; above 3 shows building and room number, which type 6 then
        // overwrites with rooms, halls and toilets.
        if (obj.getPremisesBuildType() < 3) {
            holder.setTextView(R.id.tv_room, obj.getRoom() + getString(R.string.room)+obj.getHall()+getString(R.string.hall));
        } else if (obj.getPremisesBuildType() == 3) {
            holder.setTextView(R.id.tv_room, obj.getLayerNumber() + "层" + obj.getFloorNumber() + "区" + obj.getUnitNumber() + "号");
        } else {
            holder.setTextView(R.id.tv_room, obj.getFloorNumber() + getString(R.string.tung)+obj.getRoomNumber() + "号");
            if (obj.getPremisesBuildType() == 6) {
                holder.setTextView(R.id.tv_room, obj.getRoom() + "间" + obj.getHall() + "大厅" + obj.getToilet() + getString(R.string.toilet));
                // Both values are null-checked before comparing, since comparing a null Integer
                // with -1 would unbox it and throw. Room -1 with hall -1 replaces the count text
                // with "通间".
                if (obj.getRoom() != null && obj.getHall() != null && obj.getRoom() == -1 && obj.getHall() == -1) {
                    holder.setTextView(R.id.tv_room, "通间");
                }
            }
        }
        LinearLayout ll_tag_container = holder.getView(R.id.ll_tag_container);
        PremisesTagUtils.setSecondTags(context, ll_tag_container, obj.getLabel());
        holder.onClick(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the second-hand detail screen with this listing's id.
                getActivity(RecommendSecondPremisesDetailActivity.class).putExtra("second_premises_id", obj.getSecondhandPremisesId()).startActivity();
            }
        });

        TextView tvLeft = (TextView) holder.getView(R.id.tv_left_button);
        TextView tvRight = (TextView) holder.getView(R.id.tv_right_button);
        tvLeft.setText("不推荐");
        tvRight.setText("推荐");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 弹窗
                DialogUtils.confirm(context, "温馨提示", "确定取消推荐吗？取消推荐后此房源将不再展示！", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        noRecommend(obj.getRecommendId());
                    }
                });
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 弹窗
                recommendState = 0;
                // The dialog content is inflated fresh on every tap, so its icons start from the
                // layout's defaults rather than the last dialog's choice.
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_second_recommend, null);
                LinearLayout ll_recommend = view1.findViewById(R.id.ll_recommend);
                LinearLayout ll_second = view1.findViewById(R.id.ll_second);
                ImageView img_recommend = view1.findViewById(R.id.img_recommend);
                ImageView img_second = view1.findViewById(R.id.img_second);
                // The first option sets state 0 and the second sets 1, each swapping the selected
                // and unselected icons so only one looks chosen.
                ll_recommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recommendState = 0;
                        img_recommend.setImageResource(R.mipmap.icon_selected);
                        img_second.setImageResource(R.mipmap.icon_unselect);
                    }
                });
                ll_second.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recommendState = 1;
                        img_recommend.setImageResource(R.mipmap.icon_unselect);
                        img_second.setImageResource(R.mipmap.icon_selected);
                    }
                });
                TextView tv_cancel = view1.findViewById(R.id.tv_cancel);
                TextView tv_confirm = view1.findViewById(R.id.tv_confirm);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(view1);
                // show() builds and displays the dialog in one call; the returned dialog is kept
                // so both buttons can dismiss it.
                AlertDialog dialog = builder.show();

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only closes the dialog and sends nothing; the next opening resets
                        // the state to 0.
                        dialog.dismiss();
                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes before the request starts, and recommend then reads
                        // the state chosen here.
                        dialog.dismiss();
                        recommend(obj.getRecommendId());
                    }
                });
            }
        });
    }

    private void noRecommend(int recommendId) {
        // The progress indicator is hidden in the callback on both success and failure, and the
        // server's message is shown either way.
        showProgress("提交……");
        RequestServer.notRecommend(recommendId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object entity) {
                super.onCallBack(isSuccess, message, entity);
                hideProgress();
                toast(message);
                // Only a successful reply reloads from page 1, so a failed request leaves the list
                // as it was.
                if (isSuccess) {
                    // 刷新
                    recyclerView.loadData(1);
                }
            }
        });
    }

    // 推荐
    private void recommend(int recommendId) {
        // The progress indicator is shown before the request and hidden in its callback whatever
        // the outcome.
        showProgress("提交……");
        // Sends the state chosen in the current dialog; if neither row was tapped there, that is
        // the default 0.
        RequestServer.remmond(recommendId, recommendState, 1, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object entity) {
                super.onCallBack(isSuccess, message, entity);
                hideProgress();
                toast(message);
                // A successful reply reloads from page 1; a failed one leaves the list as it was.
                if (isSuccess) {
                    // 刷新
                    recyclerView.loadData(1);
                }
            }
        });
    }

    @Override
    public int getItemViewLayout(SecondPremisesEntity obj, int position, int dataType) {
        // Both review screens share this row layout; this one fills the room line that the rental
        // screen hides.
        return R.layout.item_hosue_view;
    }
}
