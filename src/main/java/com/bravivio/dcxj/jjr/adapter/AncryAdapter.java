/*
 * Lists the brokers for a property, showing an avatar and name for each AncryEntity, with a chat
 * button and a call button on every row. The chat button opens ChatActivity with the broker's
 * Easemob user id and both premises entities given to the constructor, under the new_house_infos
 * and second_house_infos keys. The call button hands the broker's phone to CallphoneUtils together
 * with a fixed prompt text. Binding goes through the holder's setData, which reads the entry at
 * the bound position.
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
import com.bravivio.dcxj.jjr.entity.AncryEntity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.utils.CallphoneUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 楼盘经纪人
 */
public class AncryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AncryEntity> list;
    /**
     * Both premises entities are stored as given and forwarded unchanged into every chat Intent
     * this adapter starts.
     */
    private PremisesEntity premisesEntity;
    private SecondPremisesEntity secondPremisesEntity;

    public AncryAdapter(Context context, List<AncryEntity> list, PremisesEntity premisesEntity, SecondPremisesEntity secondPremisesEntity) {
        this.context = context;
        this.list = list;
        this.premisesEntity = premisesEntity;
        this.secondPremisesEntity = secondPremisesEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ancry_view, parent, false);
        return new AncryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates AncryViewHolder, so this check always passes; it
        // guards the cast from the generic holder type.
        if (holder instanceof AncryViewHolder) {
            ((AncryViewHolder) holder).setData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private class AncryViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView userHeadImg;
        private TextView tv_user_name;
        private ImageView img_chat;
        private ImageView img_callphone;

        public AncryViewHolder(View itemView) {
            super(itemView);
            userHeadImg = itemView.findViewById(R.id.userHeadImg);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            img_chat = itemView.findViewById(R.id.img_chat);
            img_callphone = itemView.findViewById(R.id.img_callphone);
        }

        public void setData(final AncryEntity ancryEntity) {
            // A null entry skips all binding, so a recycled row keeps whatever it showed before,
            // listeners included.
            if (null != ancryEntity){
                ImageUtils.displayImage(userHeadImg, ancryEntity.getBrokerImageUrl(), R.mipmap.icon_headdefault_me);
                tv_user_name.setText(ancryEntity.getBrokerName());
                // Listeners are replaced on each bind and capture this entity. A recycled row
                // therefore chats with or calls the broker it currently shows, not the one it held
                // earlier.
                img_chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ChatActivity.class);
                        intent.putExtra("userId", ancryEntity.getEasemobUserId());
                        intent.putExtra("new_house_infos", premisesEntity);
                        intent.putExtra("second_house_infos", secondPremisesEntity);
                        context.startActivity(intent);
                    }
                });
                img_callphone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallphoneUtils.callPhoneDialogMsg(context, ancryEntity.getBrokerPhone(), "经纪人了解楼盘详情可拔打平台楼盘经理电话：");
                    }
                });
            }
        }
    }
}
