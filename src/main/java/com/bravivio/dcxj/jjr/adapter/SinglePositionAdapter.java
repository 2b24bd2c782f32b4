/*
 * Shows roles as a single-choice list, each row a name and a check icon driven by the role's
 * choose flag. Each bind records the row's icon in imgList. A tap calls changeChoose, which resets
 * every recorded icon and every role's flag and marks the tapped icon; then the tapped role's flag
 * is set. The choice is stored on the RoleEntity objects, so the caller can read it from the list
 * it passed in.
 */
package com.bravivio.dcxj.jjr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.RoleEntity;

import java.util.ArrayList;
import java.util.List;

public class SinglePositionAdapter extends RecyclerView.Adapter<SinglePositionAdapter.SingleView> {
    private List<RoleEntity> list;
    private Context context;
    private List<ImageView> imgList = new ArrayList<>();

    public SinglePositionAdapter(Context context, List<RoleEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public SingleView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_position, parent, false);
        return new SingleView(view);
    }


    @Override
    public void onBindViewHolder(final SingleView holder, final int position) {
        holder.text_position.setText(list.get(position).getRoleName());
        // The icon follows isChoose on every bind, so a recycled row shows the state of its
        // current role.
        holder.image_position_change.setImageResource(list.get(position).isChoose()
                ? R.mipmap.img_single_choose : R.mipmap.img_single_unchoosr);
        imgList.add(holder.image_position_change);
        holder.ll_position_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeChoose must run before setChoose(true), because it clears every flag and
                // would undo the new choice if it ran after.
                changeChoose(holder.image_position_change);
                list.get(position).setChoose(true);
            }
        });
    }

    private void changeChoose(ImageView view) {
        // imgList grows with every bind, so it can hold more entries than list
        for (int i = 0; i < imgList.size(); i++) {
            imgList.get(i).setImageResource(R.mipmap.img_single_unchoosr);
        }
        // Clearing every flag here leaves at most one role chosen once the tapped one is set.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChoose(false);
        }
        view.setImageResource(R.mipmap.img_single_choose);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class SingleView extends RecyclerView.ViewHolder {
        private TextView text_position;
        private ImageView image_position_change;
        private LinearLayout ll_position_choose;

        public SingleView(View itemView) {
            super(itemView);
            text_position = (TextView) itemView.findViewById(R.id.text_position);
            image_position_change = (ImageView) itemView.findViewById(R.id.image_position_change);
            ll_position_choose = (LinearLayout) itemView.findViewById(R.id.ll_position_choose);
        }
    }
}
