/*
 * Offers call and text-message actions for one phone number inside a popup menu. The number and
 * the menu are supplied later through setPhone and setBravivioPopupMenu. Both listeners read those
 * fields when tapped, so the setters must run before the user taps.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.utils.CallphoneUtils;

public class ContactInfoView extends FrameLayout {

    private BravivioPopupMenu bravivioPopupMenu;
    /**
     * This is read only when a row is tapped, so the most recently set value is the one used.
     */
    private String phone;

    public ContactInfoView(final Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_info_view, null);
        LinearLayout llCallPhone = view.findViewById(R.id.ll_call_phone);
        LinearLayout llSendMsg = view.findViewById(R.id.ll_send_msg);
        addView(view);

        llCallPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling closes the menu after starting the call, while the message action below
                // leaves the menu open.
                CallphoneUtils.callPhone(context, phone);
                bravivioPopupMenu.close();
            }
        });

        llSendMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CallphoneUtils.doSendSMSTo(context, phone);
            }
        });
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBravivioPopupMenu(BravivioPopupMenu bravivioPopupMenu) {
        this.bravivioPopupMenu = bravivioPopupMenu;
    }
}
