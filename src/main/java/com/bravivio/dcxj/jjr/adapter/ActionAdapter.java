/*
 * Renders a timeline of broker actions in a RecyclerView, one row per BrokerActionEntity showing
 * its time and type text. Each row has three alternative connector sections (top, center, bottom),
 * and the bind step shows exactly one of them based on the row's position. The first row gets
 * bottom, the last row gets top, and the rows in between get center. A list of one gets top plus
 * an empty-circle image. The first or only row is tinted blue, and the holder keeps the layout's
 * original color lists so a recycled row can be reset before that choice.
 */
package com.bravivio.dcxj.jjr.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.BrokerActionEntity;

import java.util.List;

public class ActionAdapter extends  RecyclerView.Adapter<ActionAdapter.ActionView> {

    private Context context;
    private List<BrokerActionEntity> list;

    public ActionAdapter(Context context, List<BrokerActionEntity>  list) {
        this.context = context;
        this.list= list;
    }

    @Override
    public  ActionAdapter.ActionView  onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_action, parent, false);
        return new  ActionView(view);
    }

    @Override
    public void onBindViewHolder( ActionAdapter.ActionView   holder, int position) {
        // Reset all three sections and both text colors first, because a recycled holder may still
        // carry the visibility and blue tint from the position it was last bound to.
        holder.ll_top.setVisibility(View.GONE);
        holder.ll_center.setVisibility(View.GONE);
        holder.ll_bottom.setVisibility(View.GONE);
        holder.text_actionTime.setTextColor(holder.defaultActionTimeColors);
        holder.text_actionTypeStr.setTextColor(holder.defaultActionTypeStrColors);
        // The single-entry case is checked before position 0, so a list of one shows the top
        // section rather than the bottom one used for a first row. Example: size 1, position 0
        // gives top; size 3 gives 0 bottom, 1 center, 2 top.
        if (list.size()==1){
            holder.image_first.setImageResource(R.mipmap.img_null_circle);
            holder.ll_top.setVisibility(View.VISIBLE);
            holder.ll_bottom.setVisibility(View.GONE);
            holder.ll_center.setVisibility(View.GONE);
            holder.text_actionTime.setTextColor(context.getResources().getColor(R.color.colorBlue));
            holder.text_actionTypeStr.setTextColor(context.getResources().getColor(R.color.colorBlue));
        }else if (position==0){
            holder.ll_top.setVisibility(View.GONE);
            holder.ll_bottom.setVisibility(View.VISIBLE);
            holder.ll_center.setVisibility(View.GONE);
            holder.text_actionTime.setTextColor(context.getResources().getColor(R.color.colorBlue));
            holder.text_actionTypeStr.setTextColor(context.getResources().getColor(R.color.colorBlue));
        }else if (position==list.size()-1){
            holder.ll_top.setVisibility(View.VISIBLE);
            holder.ll_bottom.setVisibility(View.GONE);
            holder.ll_center.setVisibility(View.GONE);
        }else {
            holder.ll_top.setVisibility(View.GONE);
            holder.ll_bottom.setVisibility(View.GONE);
            holder.ll_center.setVisibility(View.VISIBLE);
        }
        holder.text_actionTime.setText(list.get(position).getActionTime());
        holder.text_actionTypeStr.setText(list.get(position).getActionTypeStr());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }
    public class ActionView extends RecyclerView.ViewHolder {
        private TextView text_actionTime;
        private TextView text_actionTypeStr;
        private LinearLayout ll_top;
        private LinearLayout ll_center;
        private LinearLayout ll_bottom;
        private ImageView image_first;
        /**
         * Color lists are captured from the freshly inflated layout before any tint is applied.
         * onBindViewHolder uses them to undo the blue color when a holder is reused.
         */
        private ColorStateList defaultActionTimeColors;
        private ColorStateList defaultActionTypeStrColors;
        public ActionView( View itemView) {
            super(itemView);
            text_actionTime=itemView.findViewById(R.id.text_actionTime);
            text_actionTypeStr=itemView.findViewById(R.id.text_actionTypeStr);
            defaultActionTimeColors=text_actionTime.getTextColors();
            defaultActionTypeStrColors=text_actionTypeStr.getTextColors();
            ll_top=itemView.findViewById(R.id.ll_top);
            ll_center=itemView.findViewById(R.id.ll_center);
            ll_bottom=itemView.findViewById(R.id.ll_bottom);
            image_first=itemView.findViewById(R.id.image_first);
        }
    }
}
