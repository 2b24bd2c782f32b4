/*
 * Shows an image loaded from the group URL extra. Tapping btn_bm opens a centred popup holding a
 * GroupActionView, built from the project id, project code and details text that onCreate read
 * from the intent.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.view.GroupActionView;

public class GroupActionActivity extends BravivioBaseSlidingActivity {

    public static final String EXTRA_PREMISES_ID = "premises_id";
    public static final String EXTRA_PREMISES_CODE = "premises_code";
    public static final String EXTRA_GROUP_URL = "group_url";
    public static final String EXTRA_GROUP_DETAILS = "group_details";
    private ImageView img_action;
    private String groupUrl, groupDetails;
    private int premisesId;
    private String premisesCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_action);
        // getInt on the extras bundle returns 0 when the key is absent.
        premisesId = getIntent().getExtras().getInt(EXTRA_PREMISES_ID);
        premisesCode = getIntent().getStringExtra(EXTRA_PREMISES_CODE);
        groupUrl = getIntent().getStringExtra(EXTRA_GROUP_URL);
        groupDetails = getIntent().getStringExtra(EXTRA_GROUP_DETAILS);
        initView();
        initData();
        initClick();

    }

    private void initView() {
        img_action = getView(R.id.img_action);
    }

    private void initData() {
        ImageUtils.displayImage(img_action, groupUrl);
    }

    private void initClick() {
        findViewById(R.id.btn_bm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BravivioPopupMenu menu = BravivioPopupMenu.newInstance(context);
                // LayoutParams(-1, -1) means MATCH_PARENT both ways, so the view fills the popup.
                // The popup is DensityUtils.getWidthInPx() minus 120 pixels wide; for example, a
                // value of 1080 gives 960.
                menu.addItem(new GroupActionView(context, menu, premisesId, premisesCode, groupDetails), new LinearLayout.LayoutParams(-1, -1))
                        .setMenuWidth((int)(DensityUtils.getWidthInPx() - 120))
                        .showFromCenterMask();
            }
        });
    }
}
