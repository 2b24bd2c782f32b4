/*
 * A popup panel that collects a typed reason and sends it, with the premises id and state it was
 * built with, to RequestServer.setSecondHouseState. The constructor inflates the layout, sets the
 * title and wires both buttons. Cancel closes the passed-in popup menu. Confirm checks the reason,
 * sends the request, and on a successful reply closes the menu and then calls the callback set
 * through setOnFinishCallback. That callback is read only inside the server reply, so it can be
 * set after construction but must be in place before a successful reply arrives.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

public class NoExplorationView extends FrameLayout {
    private onFinishCallback onFinishCallback;

    public NoExplorationView(final Context context, final BravivioPopupMenu bravivioPopupMenu, final int secondPremisesId, final int secondHandState){
        super(context);
        View reasonViews = LayoutInflater.from(context).inflate(R.layout.item_no_exploration_view, null);
        addView(reasonViews);
        TextView tvNoExplorationReason= (TextView) reasonViews.findViewById(R.id.tv_reason_title);
        final EditText et_reason= (EditText) reasonViews.findViewById(R.id.et_reason);
        // A positive state (for example 1) switches the title to the input-reason prompt; zero or
        // negative states keep the layout's own title text.
        if(secondHandState> Integer.valueOf("0")){
            tvNoExplorationReason.setText(context.getResources().getString(R.string.inputReason));
        }
        reasonViews.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bravivioPopupMenu.close();
            }
        });
        reasonViews.findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = et_reason.getText().toString();
                // An empty reason stops here with a toast and no request is made; whitespace-only
                // text is not empty to StringUtils.isEmpty and passes.
                if (StringUtils.isEmpty(reason)) {
                    ToastUtils.showToastLong(context, context.getResources().getString(R.string.inputReason));
                    return;
                }
                RequestServer.setSecondHouseState(secondPremisesId, secondHandState, reason, new SimpleHttpCallBack() {
                    @Override
                    public void onCallBack(boolean status, String msg, Object obj) {
                        super.onCallBack(status, msg, obj);
                        // The server message is shown either way; on failure the popup stays open
                        // so the user can edit and confirm again.
                        ToastUtils.showToastLong(context, msg);
                        if (status) {
                            bravivioPopupMenu.close();
                            onFinishCallback.onFinish();
                        }
                    }
                });
            }
        });
    }

    public onFinishCallback getOnFinishCallback() {
        return onFinishCallback;
    }

    public void setOnFinishCallback(onFinishCallback onFinishCallback) {
        this.onFinishCallback = onFinishCallback;
    }

    /**
     * The caller implements this to react once the state has been saved.
     */
    public interface onFinishCallback{
        public void onFinish();
    }
}
