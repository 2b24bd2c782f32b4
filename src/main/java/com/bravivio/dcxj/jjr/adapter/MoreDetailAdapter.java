/*
 * Fills a ListView-style list of premises tags, each row showing a label, a value and a unit.
 * getView reuses recycled rows through a holder kept in the view's tag, so findViewById runs only
 * when a row is first inflated.
 */
package com.bravivio.dcxj.jjr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.PremisesTagEntity;

import java.util.List;

/**
 * @Description: 楼盘详情中 查看更多适配器
 */
public class MoreDetailAdapter extends BaseAdapter {
    private Context context;
    private List<PremisesTagEntity> list;

    public MoreDetailAdapter(Context context, List<PremisesTagEntity> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id does not stay with its entry if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoreViewHolder holder ;
        if (convertView==null){
            holder = new MoreViewHolder();
            convertView = View.inflate(context, R.layout.item_detail_more,null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvParameter = (TextView) convertView.findViewById(R.id.tvParameter);
            holder.tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
            convertView.setTag(holder);
        }else {
            holder = (MoreViewHolder) convertView.getTag();
        }
        PremisesTagEntity entity = list.get(position);
        // The label gets " :" appended, so a mark named Area shows as "Area :".
        holder.tvName.setText(entity.getMarkName() + " :");
        holder.tvParameter.setText(entity.getValue());

        // The unit is set on every bind, so a recycled row does not keep the previous entry's
        // unit.
        holder.tv_unit.setText(entity.getUnit());

        return convertView;
    }

    public static class MoreViewHolder{
        private TextView tvName, tvParameter,tv_unit;
    }
}
