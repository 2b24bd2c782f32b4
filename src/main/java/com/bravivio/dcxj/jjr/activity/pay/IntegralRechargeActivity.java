/*
 * Lets a logged-in broker buy score points. A three-column grid lists recharge panels fetched from
 * the server. Tapping a cell records its panel id and shows the amount due. The recharge button
 * passes that id and the chosen pay type to PayUtils, but only if the agreement box is ticked and
 * a panel is chosen. On success it opens IntegralResultActivity with the order code and re-fetches
 * the broker's score. The score is also refreshed on every onResume and written back into the
 * cached user info, and a "finish" string event closes the screen.
 */
package com.bravivio.dcxj.jjr.activity.pay;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.entity.RechargeEntity;
import com.bravivio.dcxj.jjr.interfaces.OnPayListener;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.PayUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 大城币充值
 */
public class IntegralRechargeActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<RechargeEntity> {
    private BravivioRecyclerView<RechargeEntity> recyclerView;
    private TextView tv_integral;
    private CircleImageView cir_head;
    private TextView tv_name;
    private TextView tv_shouldpay;
    private ImageView img_alipay;
    private ImageView img_wxpay;
    private CheckBox cb_xieyi;
    private TextView tv_xieyi;
    /**
     * Starts at 1 so the first option counts as chosen without a tap; onClick switches it between
     * 1 and 2 and swaps the two check icons to match.
     */
    private int payType = 1;//支付方式（1.支付宝，2.微信）
    /**
     * Mirrors cb_xieyi through its change listener; it starts true, so recharge passes the
     * agreement check until the box is unticked.
     */
    private boolean isXieyi = true;
    /**
     * 0 means no panel chosen, and recharge refuses to pay while it is 0; onRenderView compares
     * each row's id with it to draw the selected background.
     */
    private int rechargePanelId;//充值面板ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isEvent = true;
        setContentView(R.layout.activity_integral_recharge);
        // initView must run first, because initData and initClick use the views it binds.
        initView();
        initData();
        initClick();
    }

    private void initView() {
        cir_head = getView(R.id.cir_head);
        tv_name = getView(R.id.tv_name);
        tv_integral = getView(R.id.tv_integral);
        tv_shouldpay = getView(R.id.tv_shouldpay);
        tv_xieyi = getView(R.id.tv_xieyi);
        img_alipay = getView(R.id.img_alipay);
        img_wxpay = getView(R.id.img_wxpay);
        cb_xieyi = getView(R.id.cb_xieyi);
        recyclerView = getView(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        // Registering this activity as the list's data listener is what makes the list call
        // getData, getItemViewLayout and onRenderView below.
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    private void initData() {
        BrokerInfo userInfo = JJRApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            ImageUtils.displayImage(cir_head, userInfo.getBrokerImageUrl(), R.mipmap.icon_headdefault_me);
            tv_name.setText(userInfo.getBrokerName());
            // Shows the cached score at once; showUserInfo later replaces it with the value from
            // the server.
            tv_integral.setText(String.valueOf("我的大城币积分：" + userInfo.getScore()));
        }
        tv_xieyi.setText(Html.fromHtml("已阅读并同意 <font color='#1E94C3'>《充值服务协议》</font>"));
    }

    private void initClick() {
        // All four views share this activity's onClick, which routes by view id.
        findViewById(R.id.ll_alipay).setOnClickListener(this);
        findViewById(R.id.ll_wxpay).setOnClickListener(this);
        findViewById(R.id.tv_recharge).setOnClickListener(this);
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        cb_xieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isXieyi = isChecked;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first; ids not matched below fall through to the empty
        // default.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_alipay:
                payType = 1;
                img_alipay.setImageResource(R.mipmap.icon_choose);
                img_wxpay.setImageResource(R.mipmap.icon_unchoose);
                break;
            case R.id.ll_wxpay:
                payType = 2;
                img_alipay.setImageResource(R.mipmap.icon_unchoose);
                img_wxpay.setImageResource(R.mipmap.icon_choose);
                break;
            case R.id.tv_recharge:
                recharge();
                break;
            case R.id.tv_xieyi:
                AIntent.startBrowser(context, "https://www.service.example/app/mobile/sysset/jumpXieYi?set=7");
                break;
            default:
                break;

        }
    }

    /**
     * 充值
     */
    private void recharge() {
        if (!isXieyi) {
            toast("请同意充值服务协议");
            return;
        }
        // Without this check a payment would be started for panel id 0.
        if (rechargePanelId == 0) {
            toast("请选择充值数量");
            return;
        }
        PayUtils.getInstance().pay(this, rechargePanelId, payType, new OnPayListener() {
            @Override
            public void onPay(boolean success, String message, String orderCode) {
                // Views are updated and activities started only from the UI thread, whatever
                // thread the pay listener is called on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            // The order code goes to the result screen as an extra; showUserInfo
                            // then reloads the score, which the payment should have changed.
                            getActivity(IntegralResultActivity.class).putExtra(IntegralResultActivity.EXTRA_ORDER_CODE, orderCode).startActivity();
                            showUserInfo();
                        } else {
                            toast(message);
                        }
                    }
                });


            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here also covers coming back from the result screen or any other activity.
        showUserInfo();
    }

    private void showUserInfo() {
        RequestServer.brokerInfo(new SimpleHttpCallBack<BrokerInfo>() {
            @Override
            public void onCallBackEntity(boolean success, String msg, BrokerInfo obj) {
                super.onCallBackEntity(success, msg, obj);
                if (success) {
                    // The label and the cached user info are updated only on success; only the
                    // score field of the cached object is replaced before it is saved again.
                    tv_integral.setText(String.valueOf("我的大城币积分：" + obj.getScore()));
                    BrokerInfo userInfo = JJRApplication.getInstance().getUserInfo();
                    if (userInfo != null) {
                        userInfo.setScore(obj.getScore());
                        JJRApplication.getInstance().saveUserInfo(userInfo);
                    }
                }
            }
        });
    }

    @Override
    public void getData(int pageIndex, PageDataCallBack<RechargeEntity> dataCallBack) {
        RequestServer.rechargePanel(new SimpleHttpCallBack<List<RechargeEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String msg, List<RechargeEntity> obj) {
                super.onCallBackEntity(success, msg, obj);
                // The list is always reported as page 1, whatever pageIndex was asked for, so all
                // panels load as a single page.
                dataCallBack.loadData(1, obj, true);
            }
        });
    }

    @Override
    public int getItemViewLayout(RechargeEntity rechargeEntity, int viewType, int pageIndex) {
        // Every row uses the same layout whatever its type or page.
        return R.layout.item_recharge;
    }

    @Override
    public void onRenderView(final RechargeEntity obj, int itemId, int pageIndex, BravivioViewHolder holder) {
        holder.setTextView(R.id.tv_integral, "积分：" + obj.getRechargeValue());
        // The "#.##" pattern prints at most two decimals and drops trailing zeros, e.g. a payMoney
        // of 30.50 shows as "30.5" and 30.00 as "30".
        holder.setTextView(R.id.tv_money, "金额：" + NumberUtils.numberFormat(obj.getPayMoney(), "#.##") + "元");
        holder.setTextView(R.id.tv_before_money, NumberUtils.numberFormat(obj.getShowMoney(), "#.##") + "元");
        TextView textView = holder.getView(R.id.tv_before_money);
        //添加删除线
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The crossed-out price row is shown only when showMoney is positive; 0 or below hides it
        // entirely with GONE.
        if (obj.getShowMoney() > 0) {
            holder.setVisibility(R.id.ll_before_money, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.ll_before_money, View.GONE);
        }
        final LinearLayout ll_item = (LinearLayout) holder.getView(R.id.ll_item);
        // The highlight comes from the rechargePanelId field and not from the view, so recycled
        // rows are redrawn with the right background.
        if (obj.getRechargePanelId() == rechargePanelId) {
            ll_item.setBackgroundResource(R.mipmap.icon_choose_recharge);
        } else {
            ll_item.setBackground(getResources().getDrawable(R.drawable.shape_integral_recharge_bg));
        }
        holder.onClick(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the tapped cell at once; the full rebind below then clears the
                // highlight on the previous choice.
                ll_item.setBackgroundResource(R.mipmap.icon_choose_recharge);
                rechargePanelId = obj.getRechargePanelId();
                // Builds the "应付 X 元" line with the amount wrapped in a font tag, e.g. a payMoney
                // of 12.5 shows 12.5 in the accent colour.
                String text = "应付 <font color='" + getResources().getColor(R.color.colorAccent) +
                        "'>" + NumberUtils.numberFormat(obj.getPayMoney(), "#.##") + "</font> 元";
                tv_shouldpay.setText(Html.fromHtml(text));
                // Rebinding every row lets the check in onRenderView reset the previously selected
                // cell to the normal background.
                recyclerView.notifyDataChanged();
            }
        });
    }


    @Subscribe
    public void onEvent(String event) {
        // Matches the exact "finish" string posted by IntegralResultActivity's return button, so
        // this screen closes together with the result screen.
        if ("finish".equals(event)) {
            finish();
        }
    }


}
