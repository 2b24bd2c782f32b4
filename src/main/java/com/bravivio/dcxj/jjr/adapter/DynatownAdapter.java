/*
 * Lists brokers with their avatar, name and branch, plus a message button and a call button.
 * Tapping the row itself opens the broker's online shop. The message button opens ChatActivity
 * with the broker's Easemob user id and the two premises entities given to the constructor. The
 * call button passes the phone number to CallphoneUtils.callPhone with no prompt text. The row tap
 * starts OnlineShopActivity with the broker id under "broker_id".
 */
package com.bravivio.dcxj.jjr.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.chat.ChatActivity;
import com.bravivio.dcxj.jjr.activity.homePage.OnlineShopActivity;
import com.bravivio.dcxj.jjr.entity.DynatownEntity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.utils.CallphoneUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DynatownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DynatownEntity> list;
    /**
     * Both premises entities are stored as given and attached unchanged to every chat Intent.
     */
    private PremisesEntity premisesEntity;
    private SecondPremisesEntity secondPremisesEntity;

    public DynatownAdapter(Context context, List<DynatownEntity> list, PremisesEntity premisesEntity, SecondPremisesEntity secondPremisesEntity) {
        this.context = context;
        this.list = list;
        this.premisesEntity = premisesEntity;
        this.secondPremisesEntity = secondPremisesEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynatown_view, parent, false);
        return new DynatownViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only DynatownViewHolder is ever created, so the cast guarded here always succeeds.
        if (holder instanceof DynatownViewHolder) {
            ((DynatownViewHolder) holder).setData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private class DynatownViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView img_head;
        private TextView tv_name;
        private TextView tv_state;
        private ImageView img_send_msg;
        private ImageView img_callphone;

        public DynatownViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_state = itemView.findViewById(R.id.tv_state);
            img_send_msg = itemView.findViewById(R.id.img_send_msg);
            img_callphone = itemView.findViewById(R.id.img_callphone);
        }

        public void setData(final DynatownEntity dynatownEntity) {
            // A null entry skips binding, leaving the recycled row's previous text and listeners
            // in place.
            if (null != dynatownEntity){
                ImageUtils.displayImage(img_head, dynatownEntity.getBrokerImageUrl(), R.mipmap.icon_headdefault_me);
                tv_name.setText(dynatownEntity.getBrokerName());
                // Any branch name containing the free-broker label is shortened to just that
                // label, so a name with extra text around it shows only the label. getBranchName
                // must be non-null here.
                if (dynatownEntity.getBranchName().contains("自由经纪人")){
                    tv_state.setText("自由经纪人");
                }else {
                    tv_state.setText(dynatownEntity.getBranchName());
                }

                // All three listeners are rebuilt on each bind and capture this entity, so actions
                // always target the broker currently shown.
                img_send_msg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ChatActivity.class);
                        intent.putExtra("userId", dynatownEntity.getEasemobUserId());
                        intent.putExtra("new_house_infos", premisesEntity);
                        intent.putExtra("second_house_infos", secondPremisesEntity);
                        context.startActivity(intent);
                    }
                });
                img_callphone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallphoneUtils.callPhone(context, dynatownEntity.getBrokerPhone());
                    }
                });
                // The whole row opens the shop. The two image buttons have their own listeners, so
                // a tap on either icon runs that listener instead of this one.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OnlineShopActivity.class);
                        intent.putExtra("broker_id", dynatownEntity.getBrokerId());
                        context.startActivity(intent);
                    }
                });
            }
        }
    }
}
