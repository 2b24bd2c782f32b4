/*
 * Lists the rental listings returned by myPublish in a swipe-refresh list. Each row is rendered
 * with price, layout and state text chosen by the listing's build type and lease state. From each
 * row the user can take a listing off or put it back on display, edit it, delete it, refresh it or
 * open its detail. onActivityCreated looks up the list and registers the fragment as its data
 * listener; from then on the list calls getData, getItemViewLayout and onRenderView. The
 * state-change, delete and refresh requests all finish by reloading page 1 of the same list.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bravivio.dcxj.jjr.activity.rent.FabuLeaseActivity;
import com.bravivio.dcxj.jjr.activity.rent.FabuOfficebuildActivity;
import com.bravivio.dcxj.jjr.activity.rent.FabuParklotActivity;
import com.bravivio.dcxj.jjr.activity.rent.RentDetailsActivity;
import com.bravivio.dcxj.jjr.entity.RentEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import java.util.List;

public class RentFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<RentEntity> {
    /**
     * Looked up in onActivityCreated and used by the request callbacks below to reload from page
     * 1.
     */
    private BravivioSwipeRefreshRecyclerView<RentEntity> recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root.
        return inflater.inflate(R.layout.fragment_rent, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = getView(R.id.recyclerView);
        // Registration must follow the lookup; until it runs, the list has no source for pages or
        // row layouts.
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(final int page, final PageDataCallBack<RentEntity> callBack) {
        // Only the page number varies between requests; the second argument is always null here.
        RequestServer.myPublish(page, null, new SimpleHttpCallBack<List<RentEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, List<RentEntity> list) {
                super.onCallBackEntity(isSuccess, message, list);
                // loadData runs on both success and failure with whatever list the callback
                // delivered.
                callBack.loadData(page, list);

            }
        });
    }

    @Override
    public int getItemViewLayout(RentEntity rentEntity, int position, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return R.layout.item_rent_view;
    }

    @Override
    public void onRenderView(final RentEntity rent, int position, int viewType, BravivioViewHolder holder) {
        if (rent != null) {
            holder.displayImage(R.id.imgxqfcontent, rent.getHouseImageUrl());
            holder.setTextView(R.id.tvxqfcontent, rent.getTitle());
            holder.setTextView(R.id.tvXQFContentRoom, rent.getVillageName());
            holder.setTextView(R.id.tv_acreage, NumberUtils.numberFormat(rent.getHouseArea(), "#.##") + "㎡");
            holder.setTextView(R.id.tvxqfcontent2, rent.getArea() + "  " + rent.getHouseAddress());
            holder.setTextView(R.id.tv_house_type, rent.getPremisesBuildTypeStr());
            // A null view count is shown as 0 rather than the text "null".
            holder.setTextView(R.id.tv_see_count, "浏览" + (rent.getViewNumber() != null ? rent.getViewNumber() : 0) + "次");

            TextView tv_money = (TextView) holder.getView(R.id.tv_money);
            // A positive price is shown in grey with a unit. A null or non-positive price shows
            // the negotiable-rent text in the accent colour instead.
            if (rent.getPrice() != null && rent.getPrice() > 0) {
                tv_money.setTextColor(Color.GRAY);
                // Build types up to 3 are always priced per month. Above 3, amountUnit 0 selects
                // the per-square-metre-per-day unit and any other value selects per month; for
                // example, type 5 with amountUnit 0 gets the daily area unit.
                if (rent.getPremisesBuildType() <= 3) {
                    tv_money.setText(NumberUtils.numberFormat(rent.getPrice(), "#.##") + "元/月");
                } else {
                    tv_money.setText(NumberUtils.numberFormat(rent.getPrice(), "#.##") + (rent.getAmountUnit() == 0 ? "元/㎡/天" : "元/月"));
                }
            } else {
                tv_money.setTextColor(context.getResources().getColor(R.color.colorAccent));
                tv_money.setText("租金面议");
            }
            // The layout text has three cases: types below 3 show rooms and halls, type 3 shows
            // layer, unit and floor numbers, and higher types show rooms and halls again.
            if (rent.getPremisesBuildType() < 3) {
                holder.setTextView(R.id.tvXQFContentsquare, rent.getRoom() + "室" + rent.getHall() + "厅");

            } else {
                if (rent.getPremisesBuildType() == 3) {
                    holder.setTextView(R.id.tvXQFContentsquare, rent.getLayerNumber() + "层" + rent.getUnitNumber() + "区" + rent.getFloorNumber() + "号");

                } else {
                    // The null checks come first so the == -1 comparisons never unbox a null. Room
                    // and hall both -1 show the single open-plan label.
                    if (rent.getRoom() != null && rent.getHall() != null && rent.getRoom() == -1 && rent.getHall() == -1) {
                        holder.setTextView(R.id.tvXQFContentsquare, "通间");
                    } else {
                        holder.setTextView(R.id.tvXQFContentsquare, rent.getRoom() + "间" + rent.getHall() + "大厅");
                    }
                }
            }

            holder.setVisibility(R.id.ll_state, View.VISIBLE);
            holder.setTextView(R.id.tv_stateStr, rent.getLeaseStateStr());

            // The modify button is made visible on every bind, regardless of state.
            holder.setVisibility(R.id.tv_modify, View.VISIBLE);

            final TextView tv_state = (TextView) holder.getView(R.id.tv_state);
            // State 2 is treated as delisted: delete is shown, refresh is hidden, and the button
            // offers to relist. Every other state gets the opposite, and state 0 is labelled as
            // displayed.
            if (rent.getLeaseState() == 2) {
                // Both branches set delete and refresh visibility explicitly, because recycled
                // holders otherwise keep the previous row's buttons.
                holder.setVisibility(R.id.tv_delete, View.VISIBLE);
                holder.setVisibility(R.id.tv_refresh, View.GONE);
                tv_state.setText("上架");
                holder.setTextView(R.id.tv_stateStr, "已下架");
            } else {
                holder.setTextView(R.id.tv_stateStr, rent.getLeaseState() == 0 ? "显示中" : rent.getLeaseStateStr());
                holder.setVisibility(R.id.tv_delete, View.GONE);
                holder.setVisibility(R.id.tv_refresh, View.VISIBLE);
                tv_state.setText("下架");
            }
            // The listener is set directly on the view at each bind, replacing the one left by the
            // row this holder showed before.
            tv_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button's current label is read at click time and placed in the prompt,
                    // so the confirmation names the action the button shows.
                    String text = tv_state.getText().toString();
                    DialogUtils.confirm(context, "温馨提示", "是否要" + text + "此房源？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Only state 2 is sent as 0. Every other state is sent as 2.
                            forLeaseXj(rent.getHouseLeaseId(), rent.getLeaseState() == 2 ? 0 : 2);
                        }
                    });

                }
            });

            holder.onClick(R.id.tv_modify, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit screen follows the same build-type split as the layout text: below
                    // 3, exactly 3, and above 3. All three screens receive the same six extras.
                    if (rent.getPremisesBuildType() < 3) {
                        getActivity(FabuLeaseActivity.class).putExtra("lease_type", rent.getLeaseTypeStr()).putExtra("lease_type_id", rent.getLeaseType()).putExtra("house_type", rent.getPremisesBuildTypeStr()).putExtra("house_type_id", rent.getPremisesBuildType()).putExtra("city", rent.getCity()).putExtra("lease_id", rent.getHouseLeaseId()).startActivity();
                    } else if (rent.getPremisesBuildType() == 3) {
                        getActivity(FabuParklotActivity.class).putExtra("lease_type", rent.getLeaseTypeStr()).putExtra("lease_type_id", rent.getLeaseType()).putExtra("house_type", rent.getPremisesBuildTypeStr()).putExtra("house_type_id", rent.getPremisesBuildType()).putExtra("city", rent.getCity()).putExtra("lease_id", rent.getHouseLeaseId()).startActivity();
                    } else {
                        getActivity(FabuOfficebuildActivity.class).putExtra("lease_type", rent.getLeaseTypeStr()).putExtra("lease_type_id", rent.getLeaseType()).putExtra("house_type", rent.getPremisesBuildTypeStr()).putExtra("house_type_id", rent.getPremisesBuildType()).putExtra("city", rent.getCity()).putExtra("lease_id", rent.getHouseLeaseId()).startActivity();
                    }

                }
            });
            holder.onClick(R.id.tv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lease id is sent straight to the delete request from the row click.
                    deleteLease(rent.getHouseLeaseId());
                }
            });
            holder.onClick(R.id.tv_refresh, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh(rent.getHouseLeaseId());
                }
            });
            holder.onClick(R.id.llxqfcontent, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity(RentDetailsActivity.class).putExtra("rent_id", rent.getHouseLeaseId()).startActivity();
                }
            });
        }
    }

    /**
     * 修改租赁状态
     *
     * @param leaseId
     * @param leaseState
     */
    private void forLeaseXj(Integer leaseId, int leaseState) {
        // The progress indicator is hidden in the callback on every outcome, before the message is
        // shown.
        showProgress("修改状态……");
        RequestServer.setLeaseState(leaseId, leaseState, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object data) {
                super.onCallBack(isSuccess, message, data);
                hideProgress();
                ToastUtils.showToastLong(context, message);
                if (isSuccess) {
                    // Page 1 is reloaded only on success, so the row picks up the new state and
                    // its buttons are switched.
                    recyclerView.loadData(1);
                }
            }
        });
    }

    /**
     * 删除租赁
     *
     * @param leaseId
     */
    private void deleteLease(int leaseId) {
        // No progress indicator is shown, and the reload below runs whether the delete succeeded
        // or not.
        RequestServer.delMemberLease(leaseId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object data) {
                super.onCallBack(isSuccess, message, data);
                ToastUtils.showToastLong(context, message);
                recyclerView.loadData(1);
            }
        });
    }

    /**
     * 刷新
     *
     * @param leaseId
     */
    private void refresh(Integer leaseId) {
        RequestServer.refreshLease(leaseId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object data) {
                super.onCallBack(isSuccess, message, data);
                toast(message);
                // As with the state change, the list is reloaded only when the server reports
                // success; otherwise only the message is shown.
                if (isSuccess) {
                    recyclerView.loadData(1);
                }

            }
        });
    }

}
