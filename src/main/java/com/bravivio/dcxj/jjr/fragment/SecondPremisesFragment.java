/*
 * Shows a paged list of second-hand premises whose data source and row buttons depend on the
 * integer passed under EXTRA_TYPE. Type 0 loads through showSecondHouse, types 1 and 3 load the
 * shop's list filtered by a state string, and type 2 loads a list filtered by the states 0,2,3,4.
 * onActivityCreated must run first: it reads the arguments, derives the state filter and registers
 * this fragment as the list's data source, after which the list calls getData for each page and
 * getItemViewLayout and onRenderView for each row. Row buttons start other screens or call
 * refresh, modifyState or cancelFollow, and each of those toasts the server's message and reloads
 * page 1 on success.
 */
package com.bravivio.dcxj.jjr.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.fragment.BravivioBaseFragment;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.SecondPremisesDetailActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.AboutSeeingCustomerActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.FabuSecondHouseActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.FabuSecondParklotActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.HouseExplorationActivity;
import com.bravivio.dcxj.jjr.activity.middleJia.UndercarriagePremisesActivity;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

public class SecondPremisesFragment extends BravivioBaseFragment implements OnBravivioRecyclerDataListener<SecondPremisesEntity> {

    /**
     * Argument keys read in onActivityCreated; a caller must put them into the fragment's
     * arguments Bundle before the fragment is shown.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_USER_INFO = "user_info";
    private BravivioSwipeRefreshRecyclerView<SecondPremisesEntity> recyclerView;
    /**
     * Only forwarded to AboutSeeingCustomerActivity under "user_info" when the yuekan button opens
     * that screen.
     */
    private CustomerEntity customerEntity;
    /**
     * Chooses the request in getData and which buttons onRenderView shows; a missing EXTRA_TYPE
     * reads as 0, since Bundle.getInt defaults to 0.
     */
    private int type;
    /**
     * Set only for types 1 and 3 and stays null otherwise; getData reads it only in the type 1 and
     * 3 branch.
     */
    private String state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_second_premises, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments Bundle.
        customerEntity = (CustomerEntity) getArguments().getSerializable(EXTRA_USER_INFO);
        type = getArguments().getInt(EXTRA_TYPE);
        // Example: type 3 gives "8,9,10", which getData sends as the state filter; type 1 sends
        // "4".
        if (type == 1)
            state = "4";
        else if (type == 3)
            state = "8,9,10";
        recyclerView = (BravivioSwipeRefreshRecyclerView<SecondPremisesEntity>) getView(R.id.recyclerView);
        // From here on the list drives loading by calling getData with page numbers and renders
        // rows through the two callbacks below.
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(final int page, final PageDataCallBack<SecondPremisesEntity> callBack) {
        // Each branch hands the parsed list to callBack.loadData with the requested page whether
        // or not success is true; a type outside 0 to 3 never calls the callback.
        if (type == 0) {
            RequestServer.showSecondHouse(page, new SimpleHttpCallBack<List<SecondPremisesEntity>>() {
                @Override
                public void onCallBackEntity(boolean success, String responseInfo, List<SecondPremisesEntity> obj) {
                    super.onCallBackEntity(success, responseInfo, obj);
                    callBack.loadData(page, obj);
                }
            });
        } else if (type == 1 || type == 3) {
            // The shop id comes from the user info held by JJRApplication; type 1 also sends the
            // "city" value kept in OKHttpUtils' final parameters, while type 3 sends null for it.
            RequestServer.userMemberSecondhandList(page, JJRApplication.getInstance().getUserInfo().getShopId(), state, type == 3 ? null : (String) OKHttpUtils.getFinalParams("city"), new SimpleHttpCallBack<List<SecondPremisesEntity>>() {
                @Override
                public void onCallBackEntity(boolean success, String responseInfo, List<SecondPremisesEntity> obj) {
                    super.onCallBackEntity(success, responseInfo, obj);
                    callBack.loadData(page, obj);
                }
            });
        } else if (type == 2) {
            // Type 2 ignores the state field and always asks for states 0,2,3,4 with a null third
            // argument.
            RequestServer.showSecondHouseIndexList(page, "0,2,3,4", null, new SimpleHttpCallBack<List<SecondPremisesEntity>>() {
                @Override
                public void onCallBackEntity(boolean success, String responseInfo, List<SecondPremisesEntity> obj) {
                    super.onCallBackEntity(success, responseInfo, obj);
                    callBack.loadData(page, obj);
                }
            });
        }
    }

    @Override
    public int getItemViewLayout(SecondPremisesEntity obj, int position, int viewType) {
        // Every list type uses this one row layout; the differences come only from the visibility
        // changes in onRenderView.
        return R.layout.item_follow_second_premises_view;
    }

    @Override
    public void onRenderView(final SecondPremisesEntity obj, int position, int viewType, BravivioViewHolder holder) {
        holder.displayImage(R.id.img_photo, obj.getPremisesImageUrl(), R.mipmap.logo);
        holder.setTextView(R.id.tv_title, obj.getTitle());
        holder.setTextView(R.id.tv_village_name, obj.getVillageName());
        holder.setTextView(R.id.tv_village_hosueArea, NumberUtils.numberFormat(obj.getHouseArea(), "#.##") + getString(R.string.acreageUnit));
        holder.setTextView(R.id.tv_area, obj.getArea());
        holder.setTextView(R.id.tv_load, obj.getVillageAddress());
        holder.setTextView(R.id.tv_house_type, obj.getPremisesBuildTypeStr());
        holder.setTextView(R.id.tv_money, NumberUtils.numberFormat(obj.getTotalPrice(), "#.##") + getString(R.string.rentUnit));
        // These two fields are cleared first so that a build type whose branch does not fill them
        // shows empty text instead of text left on the views by an earlier row.
        holder.setTextView(R.id.tv_village_bigsmall, "");
        holder.setTextView(R.id.tvintermediary3, "");
        // Build types below 3 show room and hall counts, exactly 3 shows layer, floor and unit
        // numbers, and anything above 3 always fills tvintermediary3 with floor and room number;
        // only type 6 also fills the room, hall and toilet text.
        if (obj.getPremisesBuildType() < 3) {
            holder.setTextView(R.id.tv_village_bigsmall, obj.getRoom() + getString(R.string.room) + obj.getHall() + getString(R.string.hall));
        } else if (obj.getPremisesBuildType() == 3) {
            holder.setTextView(R.id.tv_village_bigsmall, obj.getLayerNumber() + "层"
                    + obj.getFloorNumber() + "区"
                    + obj.getUnitNumber() + "号");
        } else {
            if (obj.getPremisesBuildType() == 6) {
                holder.setTextView(R.id.tv_village_bigsmall, obj.getRoom() + "间" +
                        obj.getHall() + "大厅" + obj.getToilet() + getString(R.string.toilet));
                // Room and hall are objects, so they are null-checked before the -1 comparison
                // unboxes them; when both are -1 the counts are replaced by a fixed label.
                if (obj.getRoom() != null && obj.getHall() != null && obj.getRoom() == -1 && obj.getHall() == -1)
                    holder.setTextView(R.id.tv_village_bigsmall, "通间");
            }
            holder.setTextView(R.id.tvintermediary3, obj.getFloorNumber() + getString(R.string.tung) + obj.getRoomNumber() + "号");
        }

        // Types 1 and 3 hide cancel-follow, yuekan and modify, which leaves the row tap and the
        // refresh button as their actions.
        if (type == 1 || type == 3) {
            holder.setVisibility(R.id.tv_cancel_follow, View.GONE);
            holder.setVisibility(R.id.tv_yuekan, View.GONE);
            holder.setVisibility(R.id.tv_modify, View.GONE);
        } else if (type == 2) {
            // A null view count is shown as 0.
            holder.setTextView(R.id.tv_see_count, "浏览" + (obj.getViewNumber() != null ? obj.getViewNumber() : 0) + "次");
            holder.setTextView(R.id.tv_state, obj.getSecondHandSaleStateStr());
            // Type 2 first shows modify, refresh and cancel-follow, then the sale state adjusts
            // them: state 0 hides yuekan and cancel-follow, 2 shows both with new labels, 3 hides
            // yuekan and relabels cancel-follow, and 4 relabels both and hides refresh.
            holder.setVisibility(R.id.tv_modify, View.VISIBLE);
            holder.setVisibility(R.id.tv_refresh, View.VISIBLE);
            holder.setVisibility(R.id.tv_cancel_follow, View.VISIBLE);
            if (obj.getSecondHandSaleState() == 0) {
                holder.setVisibility(R.id.tv_yuekan, View.GONE);
                holder.setVisibility(R.id.tv_cancel_follow, View.GONE);
            } else if (obj.getSecondHandSaleState() == 2) {
                holder.setVisibility(R.id.tv_yuekan, View.VISIBLE);
                holder.setTextView(R.id.tv_yuekan, "约看");
                holder.setTextView(R.id.tv_cancel_follow, "下架");
            } else if (obj.getSecondHandSaleState() == 3) {
                holder.setVisibility(R.id.tv_yuekan, View.GONE);
                holder.setTextView(R.id.tv_cancel_follow, "删除");
            } else if (obj.getSecondHandSaleState() == 4) {
                //已下架
                holder.setTextView(R.id.tv_state, "已下架");
                holder.setVisibility(R.id.tv_yuekan, View.VISIBLE);
                holder.setTextView(R.id.tv_yuekan, "删除");
                holder.setTextView(R.id.tv_cancel_follow, "上架");
                holder.setVisibility(R.id.tv_refresh, View.GONE);
            }
        } else if (type == 0) {
            // Type 0 shows yuekan and cancel-follow, labelling the latter with the cancelFollow
            // string, and hides modify.
            holder.setVisibility(R.id.tv_yuekan, View.VISIBLE);
            holder.setVisibility(R.id.tv_cancel_follow, View.VISIBLE);
            holder.setTextView(R.id.tv_cancel_follow, getString(R.string.cancelFollow));
            holder.setVisibility(R.id.tv_modify, View.GONE);
        }
        holder.onClick(R.id.tv_yuekan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type 2 rows in state 4 this button was relabelled in onRenderView, so it
                // sets state 5 instead of opening the appointment screen.
                if (type == 2 && obj.getSecondHandSaleState() == 4) {
                    modifyState(obj.getSecondhandPremisesId(), 5);
                } else {
                    // Type 1 rows pass getSecondhandId as "second_id", every other type passes
                    // getSecondhandPremisesId; page_type is always 0.
                    getActivity(AboutSeeingCustomerActivity.class).putExtra("second_id", type == 1 ? obj.getSecondhandId() : obj.getSecondhandPremisesId())
                            .putExtra("village_name", obj.getVillageName()).putExtra("page_type", 0).putExtra("user_info", customerEntity).startActivity();
                }
            }
        });
        holder.onClick(R.id.tv_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refresh reloads page 1 only when the server reports success.
                refresh(obj.getSecondhandPremisesId());
            }
        });
        holder.onClick(R.id.tv_cancel_follow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {//type为0代表关注的二手房列表
                    // cancelFollow runs only from the listener passed to DialogUtils.confirm, so
                    // the follow is removed only after the user confirms.
                    DialogUtils.confirm(context, getString(R.string.wenxinDialog), getString(R.string.confirmCancelSecondPremisesFollow), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelFollow(obj.getSecondhandPremisesId());
                        }
                    });
                } else if (type == 2) {
                    // Type 2 maps sale states to actions: 2 opens UndercarriagePremisesActivity, 3
                    // sets state 5 and 4 sets state 2; other states, and types 1 and 3, do nothing
                    // here.
                    if (obj.getSecondHandSaleState() == 2) {
                        getActivity(UndercarriagePremisesActivity.class).putExtra("second_id", obj.getSecondhandPremisesId()).startActivity();
                    } else if (obj.getSecondHandSaleState() == 3) {
                        modifyState(obj.getSecondhandPremisesId(), 5);
                    } else if (obj.getSecondHandSaleState() == 4) {//已下架
                        modifyState(obj.getSecondhandPremisesId(), 2);
                    }
                }
            }
        });
        holder.onClick(R.id.tv_modify, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows whose build type text is the parking-space label go to the parking-space
                // form; both forms get the same extras, including the whole entity under
                // "release_second_info".
                if (obj.getPremisesBuildTypeStr().equals("车位")) {
                    getActivity(FabuSecondParklotActivity.class).putExtra("house_type_id", obj.getPremisesBuildType())
                            .putExtra("house_type", obj.getPremisesBuildTypeStr())
                            .putExtra("second_premises_id", obj.getSecondhandPremisesId())
                            .putExtra("release_second_info", obj).startActivity();
                } else {
                    getActivity(FabuSecondHouseActivity.class).putExtra("house_type_id", obj.getPremisesBuildType())
                            .putExtra("house_type", obj.getPremisesBuildTypeStr())
                            .putExtra("second_premises_id", obj.getSecondhandPremisesId())
                            .putExtra("release_second_info", obj).startActivity();
                }
            }
        });
        holder.onClick(R.id.ll_follow_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 rows open HouseExplorationActivity with getSecondhandId and sruveyed_type
                // 1; other types open the detail screen, passing type 2 only for list type 2 and
                // -1 otherwise.
                if (type == 1) {
                    getActivity(HouseExplorationActivity.class).putExtra("second_premises_id", obj.getSecondhandId())
                            .putExtra("sruveyed_type", 1).startActivity();
                } else {
                    getActivity(SecondPremisesDetailActivity.class).putExtra("second_premises_id", obj.getSecondhandPremisesId())
                            .putExtra("type", type == 2 ? 2 : -1).startActivity();
                }
            }
        });
    }

    //刷新二手房时间
    private void refresh(Integer secondhandPremisesId) {
        // The server's message is toasted on success and on failure; on success page 1 is reloaded
        // so the rows reflect the change.
        RequestServer.refurbishTime(secondhandPremisesId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String responseInfo, Object obj) {
                super.onCallBack(success, responseInfo, obj);
                toast(responseInfo);
                if (success) {
                    recyclerView.loadData(1);
                }
            }
        });
    }

    //修改二手房的状态
    private void modifyState(int secondhandPremisesId, int stateCode) {
        // The third argument is always null here; stateCode is 5 or 2, chosen by the click
        // handlers in onRenderView.
        RequestServer.setSecondHouseState(secondhandPremisesId, stateCode, null, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String responseInfo, Object obj) {
                super.onCallBack(success, responseInfo, obj);
                toast(responseInfo);
                if (success) {
                    recyclerView.loadData(1);
                }
            }
        });
    }

    //取消关注
    private void cancelFollow(int secondhandPremisesId) {
        // The request used for cancelling is addMemberCollect with only the premises id; a
        // successful reply reloads page 1, so the removed row disappears if the server no longer
        // returns it.
        RequestServer.addMemberCollect(secondhandPremisesId, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean success, String responseInfo, Object obj) {
                super.onCallBack(success, responseInfo, obj);
                toast(responseInfo);
                if (success) {
                    recyclerView.loadData(1);
                }
            }
        });
    }
}
