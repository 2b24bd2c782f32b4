/*
 * Builds everything in the constructor. It sets the title, then makes a vertical RecyclerView,
 * whose adapter gets the context, the roles and the staff list, the whole content view. The dialog
 * keeps no reference of its own to the list or the data.
 */
package com.bravivio.dcxj.jjr.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bravivio.dcxj.jjr.adapter.ListUtilsAdapter3;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.entity.RoleEntity;

import java.util.List;

/**
 * Dialog listing the roles; a tap changes the role of the brokers in stafflist (ListUtilsAdapter3).
 */
public class ListUtils3 extends Dialog {

    public ListUtils3(Context context, List<RoleEntity> roles, List<BrokerInfo> stafflist) {
        super(context);
        setTitle("修改职位");
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new ListUtilsAdapter3(context, roles, stafflist));
        setContentView(recyclerView);
    }
}
