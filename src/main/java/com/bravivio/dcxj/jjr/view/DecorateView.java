/*
 * Supplies popup content listing the options of one enum category, named by menuName and fetched
 * from the server when the recycler asks for data. type selects the title and is echoed back on
 * selection. Tapping a row posts an Intent on the default EventBus with action "selectTypeAction",
 * the type, and the option's text and id, then closes the popup. The cancel button only closes the
 * popup.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.EnumEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DecorateView extends FrameLayout implements OnBravivioRecyclerDataListener<EnumEntity> {

    private BravivioPopupMenu bravivioPopupMenu;
    private String menuName;
    private int type;

    /**
     * bravivioPopupMenu is required, since both the cancel button and row clicks close it.
     */
    public DecorateView(Context context, BravivioPopupMenu bravivioPopupMenu, int type, String menuName) {
        super(context);
        this.type = type;
        this.menuName = menuName;
        this.bravivioPopupMenu = bravivioPopupMenu;
        View layoutInflater = LayoutInflater.from(context).inflate(R.layout.decorate_view, this);
        TextView tv_title = layoutInflater.findViewById(R.id.tv_title);
        BravivioRecyclerView recyclerView = layoutInflater.findViewById(R.id.recyclerView);
        recyclerView.setOnBravivioRecyclerDataListener(this);
        // Types 0 and 4 share the gender title; any other type outside 0 to 3 keeps whatever title
        // the layout defines.
        if (type == 0 || type == 4) {
            tv_title.setText("选择性别");
        } else if (type == 1) {
            tv_title.setText("选择婚姻状况");
        } else if (type == 2) {
            tv_title.setText("选择装修意向");
        } else if (type == 3) {
            tv_title.setText("选择跟进方式");
        }

        layoutInflater.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bravivioPopupMenu.close();
            }
        });
    }

    @Override
    public void getData(int pageIndex, final PageDataCallBack<EnumEntity> callBack) {
        RequestServer.showEnums(menuName, new SimpleHttpCallBack<List<EnumEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String resultMsg, List<EnumEntity> resultEntity) {
                super.onCallBackEntity(success, resultMsg, resultEntity);
                callBack.loadData(1, resultEntity, true);
            }
        });
    }

    @Override
    public void onRenderView(EnumEntity obj, int i, int dataItemType, BravivioViewHolder holder) {
        holder.setTextView(R.id.tv_content, obj.getText());
        holder.onClick(R.id.ll_select_content, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers recognise this event by EXTRA_DO_ACTION and use type to tell which
                // field the chosen name and id belong to.
                Intent intent = new Intent();
                intent.putExtra("EXTRA_DO_ACTION", "selectTypeAction");
                intent.putExtra("type", type);
                intent.putExtra("name", obj.getText());
                intent.putExtra("id", obj.getId());
                EventBus.getDefault().post(intent);
                bravivioPopupMenu.close();
            }
        });
    }

    @Override
    public int getItemViewLayout(EnumEntity obj, int i, int dataItemType) {
        return R.layout.item_decorate_view;
    }


}
