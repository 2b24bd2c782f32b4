/*
 * Builds a popup panel that shows a property's name, its advert text and the score it awards, and
 * lets the user earn that score by typing the advert text back. The constructor inflates the
 * layout, finds the views, fills the labels and then wires both buttons, in that order, because
 * initData and initClick use the views that initView finds. The money button checks the input
 * against premisesAdvert before calling the server. The next button only closes the popup menu
 * passed in at construction.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;

/**
 * 广告获得积分页面
 */

public class AdvertEarnPointsView extends FrameLayout implements View.OnClickListener {

    private Context context;
    private BravivioPopupMenu bravivioPopupMenu;
    private String premisesName;
    private String premisesAdvert;
    private int premisesId;
    private int advertScore;

    private TextView tvHouse;
    private TextView tvScore;
    private TextView tv_advert_name;
    private EditText etInput;
    private Button btnMoney;
    private Button btnNext;

    public AdvertEarnPointsView(Context context, BravivioPopupMenu bravivioPopupMenu, int premisesId, String premisesName, String premisesAdvert, int advertScore) {
        super(context);
        this.context = context;
        this.bravivioPopupMenu = bravivioPopupMenu;
        this.premisesId = premisesId;
        this.premisesName = premisesName;
        this.premisesAdvert = premisesAdvert;
        this.advertScore = advertScore;

        // The layout is inflated without a parent and then added to this frame, so its root
        // becomes this view's only child.
        View view = LayoutInflater.from(context).inflate(R.layout.item_advert_earn_points_view, null);
        addView(view);
        initView(view);

        initData();
        initClick();
    }

    private void initView(View view) {
        tvHouse = view.findViewById(R.id.tvHouse);
        tvScore = view.findViewById(R.id.tvScore);
        tv_advert_name = view.findViewById(R.id.tv_advert_name);
        etInput = view.findViewById(R.id.etInput);
        btnMoney = view.findViewById(R.id.btnMoney);
        btnNext = view.findViewById(R.id.btnNext);
    }

    private void initData() {
        tvHouse.setText(premisesName);
        // The score is turned into text because setText with an int would be read as a string
        // resource id.
        tvScore.setText(String.valueOf(advertScore));
        tv_advert_name.setText(premisesAdvert);
    }

    private void initClick() {
        btnMoney.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMoney:
                makeMoney();
                break;
            case R.id.btnNext:
                bravivioPopupMenu.close();
                break;
        }
    }

    /**
     * 赚积分
     */
    private void makeMoney() {
        // Only the input is trimmed, and the comparison is exact and case-sensitive: an input of "
        // Park View  " matches an advert stored as "Park View" but not one stored as "park view".
        if (!etInput.getText().toString().trim().equals(premisesAdvert)) {
            ToastUtils.showToastLong(context, context.getResources().getString(R.string.pleaseInputAdvertName));
            return;
        }

        // The server's reply message is shown as a toast whether or not the request succeeded; the
        // constant arguments are passed as they stand.
        RequestServer.addUserScore(advertScore, premisesId, 2, -1, "", new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String message, Object o) {
                super.onCallBack(isSuccess, message, o);
                ToastUtils.showToastLong(context, message);
            }
        });
    }
}
