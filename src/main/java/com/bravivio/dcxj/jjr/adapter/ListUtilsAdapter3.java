/*
 * Lists roles by name. Tapping a role sends one request holding the action id of every broker in
 * the staff list and the tapped role's code. doBroker fills two reused lists and calls
 * RequestServer.doBroker, then shows the server message as a toast. On success it posts an Intent
 * carrying "modifyRoleAction" on the default EventBus.
 */
package com.bravivio.dcxj.jjr.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.entity.LocationEntity;
import com.bravivio.dcxj.jjr.entity.RoleEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ListUtilsAdapter3 extends RecyclerView.Adapter<ListUtilsAdapter3.ListUtilView> {
    private List<RoleEntity> list;
    private List<BrokerInfo> stafflist;
    private Context context;
    /**
     * These are kept as fields and refilled on each tap before being handed to
     * RequestServer.doBroker.
     */
    private List<Integer> actionIds = new ArrayList<>();
    private List<String> roleCodes = new ArrayList<>();

    public ListUtilsAdapter3(Context context, List<RoleEntity> list, List<BrokerInfo> stafflist) {
        this.context = context;
        this.list = list;
        this.stafflist = stafflist;
    }

    @Override
    public ListUtilView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_listutils, parent, false);
        return new ListUtilView(view);
    }


    @Override
    public void onBindViewHolder(ListUtilView holder, final int position) {
        holder.text_utils_name.setText(list.get(position).getRoleName());
        // The listener captures the position from bind time, and doBroker uses it to pick the role
        // code.
        holder.ll_list_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBroker(position);
            }
        });
    }

    public void doBroker(int position) {
        // only the current selection is sent, not the ones of earlier clicks
        actionIds.clear();
        roleCodes.clear();
        // stafflist must not be null, and each broker must carry a BrokerAction, because
        // getActionId is called on it directly. With three staff members and the second role
        // tapped, actionIds holds three ids and roleCodes holds one code.
        for (int i = 0; i < stafflist.size(); i++) {
            actionIds.add(stafflist.get(i).getBrokerAction().getActionId());
        }
        roleCodes.add(list.get(position).getRoleCode());
        RequestServer.doBroker(2, actionIds, roleCodes, new SimpleHttpCallBack<List<LocationEntity>>() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object data) {
                super.onCallBack(isSuccess, message, data);
                // The toast shows the message whether or not the request succeeded.
                ToastUtils.showToastLong(context, message);
                if (isSuccess) {
                    Intent intent = new Intent();
                    // The Intent is never started as an activity; it only carries the
                    // "EXTRA_DO_ACTION" extra that names the event on EventBus.
                    intent.putExtra("EXTRA_DO_ACTION", "modifyRoleAction");
                    EventBus.getDefault().post(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ListUtilView extends RecyclerView.ViewHolder {
        private TextView text_utils_name;
        private LinearLayout ll_list_store;

        public ListUtilView(View itemView) {
            super(itemView);
            text_utils_name = (TextView) itemView.findViewById(R.id.text_utils_name);
            ll_list_store = (LinearLayout) itemView.findViewById(R.id.ll_list_store);
        }
    }
}
