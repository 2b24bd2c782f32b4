/*
 * Lists brokers by name. Tapping one posts a "searchBrokerAction" event on the default EventBus
 * with that broker's id and name, plus the type given to the constructor. No activity is started;
 * the Intent only carries these extras to EventBus subscribers.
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

import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ListUtilsAdapter4 extends RecyclerView.Adapter<ListUtilsAdapter4.ListUtilView> {
    private List<BrokerInfo> list;
    private Context context;
    /**
     * It is passed on unchanged as the "storeState" extra of every posted event.
     */
    private int type;

    public ListUtilsAdapter4(Context context, List<BrokerInfo> list,int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public ListUtilView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_listutil_04, parent, false);
        return new ListUtilView(view);
    }

    @Override
    public void onBindViewHolder(ListUtilView holder, final int position) {
        holder.text_name.setText(list.get(position).getBrokerName());
        // position is captured at bind time, so if the list changes without a rebind, a tap reads
        // whatever entry now sits at that index.
        holder.ll_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("EXTRA_DO_ACTION","searchBrokerAction");
                intent.putExtra("searchBrokerId",list.get(position).getBrokerId());
                intent.putExtra("searchName",list.get(position).getBrokerName());
                intent.putExtra("storeState",type);
                EventBus.getDefault().post(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ListUtilView extends RecyclerView.ViewHolder {
        private TextView text_name;
        private LinearLayout ll_name;

        public ListUtilView(View itemView) {
            super(itemView);
            text_name = (TextView) itemView.findViewById(R.id.text_name);
            ll_name = (LinearLayout) itemView.findViewById(R.id.ll_name);
        }
    }
}
