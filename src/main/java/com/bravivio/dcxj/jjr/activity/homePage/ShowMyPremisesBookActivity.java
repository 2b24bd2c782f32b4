/*
 * Shows a saved premises book image and lets the user share, edit, delete or enlarge it. The image
 * url and pictorial id come from the launching intent's extras, which are read directly and so
 * must be present. Edit opens StartMakeActivity in modify mode, and a successful submit there
 * posts "finish" on EventBus, which onFinishEvent here receives to close this screen too. Deleting
 * asks for confirmation and calls the server; on success it posts "refreshing" and closes.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.android.base.views.menu.BravivioPopupMenu;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.view.ShareView;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShowMyPremisesBookActivity extends BravivioBaseSlidingActivity {

    public static final String EXTRA_IMG_URL = "img_url";
    public static final String EXTRA_PIC_TORIAL_ID = "pic_torial_id";
    private ImageView img_premises_book;
    private String url;
    private int pictorialId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_my_premises_book);
        url = getIntent().getExtras().getString(EXTRA_IMG_URL);
        pictorialId = getIntent().getExtras().getInt(EXTRA_PIC_TORIAL_ID);
        isEvent = true;
        initView();
        initData();
        initClick();
    }

    private void initView() {
        img_premises_book = (ImageView) getView(R.id.img_premises_book);
    }

    private void initData() {
        ImageUtils.displayImage(img_premises_book, url, R.mipmap.logo);
    }

    private void initClick() {
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_modity).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        img_premises_book.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_share:
                BravivioPopupMenu menu = BravivioPopupMenu.newInstance(context);
                // Share panel receives the image url and pictorial id and is shown from the bottom
                // over a mask.
                ShareView view2 = new ShareView(context, menu, 5, "楼书_经纪人楼书分享", url, pictorialId);
                menu.addItem(view2).showFromBottomMask();
                break;
            case R.id.tv_modity:
                // Passing "Y" makes StartMakeActivity prefill existing text and send isUpdate.
                getActivity(StartMakeActivity.class)
                        .putExtra(StartMakeActivity.EXTRA_IS_MODIFY, "Y")
                        .putExtra(StartMakeActivity.EXTRA_PICTORIAL_ID, pictorialId)
                        .startActivity();
                break;
            case R.id.tv_delete:
                DialogUtils.confirm(context, getString(R.string.wenxinDialog), getString(R.string.isSubmitDeletePremisesBook), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dialog closes before the request; the server message is toasted whether
                        // or not deletion succeeded.
                        dialog.dismiss();
                        RequestServer.delPictorial(pictorialId, new SimpleHttpCallBack() {
                            @Override
                            public void onCallBack(boolean isRequestSuccess, String message, Object entity) {
                                super.onCallBack(isRequestSuccess, message, entity);
                                toast(message);
                                if (isRequestSuccess) {
                                    // "refreshing" is posted only after a successful delete, just
                                    // before this screen finishes.
                                    EventBus.getDefault().post("refreshing");
                                    finish();
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.img_premises_book:
                AIntent.startShowImage(context, url);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK so share flows started from ShareView
        // can complete.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
    @Subscribe
    public void onFinishEvent(String event) {
        // Other string events are ignored; "finish" is posted by StartMakeActivity after a
        // successful submit.
        if (event.equals("finish")) {
            finish();
        }
    }
}
