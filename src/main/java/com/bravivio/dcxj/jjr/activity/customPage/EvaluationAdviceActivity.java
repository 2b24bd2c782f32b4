/*
 * Shows a paged list of comments left on one customer, whose code arrives as an intent extra and
 * is used both in each page request and when opening the screen for adding a comment. The base
 * recycler view asks this listener for a page through getData, which hands the server result back
 * through the page callback, then calls onRenderView once per row to fill its text and rebuild its
 * image strip with showFileImgs. isEvent is set before the views are built, and a bus string equal
 * to "evaluateAction" reloads the list from page 1.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.EvaluateEntity;
import com.bravivio.dcxj.jjr.entity.FileEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class EvaluationAdviceActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<EvaluateEntity> {

    private BravivioSwipeRefreshRecyclerView<EvaluateEntity> recyclerView;

    private String customerCode;

    /**
     * The same key is used to read the code here and to pass it on to AddEvaluateActivity, so both
     * screens must agree on it.
     */
    public static final String EXTRA_CUSTOMER_CODE = "customer_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_advice);
        // getStringExtra returns null when the extra is missing, and that null is then sent with
        // every page request.
        customerCode = getIntent().getStringExtra(EXTRA_CUSTOMER_CODE);
        isEvent = true;
        initView();
        initData();
        initListener();
    }

    private void initView() {
        recyclerView = getView(R.id.recyclerView);
    }

    private void initData() {

    }

    private void initListener() {
        recyclerView.setOnBravivioRecyclerDataListener(this);
        // The activity is the click listener, so taps reach onClick below, which runs the base
        // handling first.
        findViewById(R.id.btn_write_follow).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_write_follow) {
            // Forwards the current customer code under the same key, so the new comment is tied to
            // this customer.
            getActivity(AddEvaluateActivity.class)
                    .putExtra(EXTRA_CUSTOMER_CODE, customerCode)
                    .startActivity();
        }
    }

    @Override
    public int getItemViewLayout(EvaluateEntity bean, int position, int type) {
        // Every row uses one layout, whatever its position or view type.
        return R.layout.item_evaluate_advice_view;
    }

    @Override
    public void getData(final int page, final PageDataCallBack<EvaluateEntity> callBack) {
        // The requested page number and the customer code go to the server; the callback calls
        // loadData regardless of the success flag.
        RequestServer.customerComments(page, customerCode, new SimpleHttpCallBack<List<EvaluateEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String msg, List<EvaluateEntity> entity) {
                super.onCallBackEntity(success, msg, entity);
                // Echoing the page number lets the list tell a first page (replace rows) from a
                // later page it asked for.
                callBack.loadData(page, entity);
            }
        });
    }

    @Override
    public void onRenderView(EvaluateEntity bean, int position, int type, BravivioViewHolder holder) {
        holder.displayImage(R.id.cir_head, bean.getBrokerImageUrl(), R.mipmap.icon_headdefault_me);
        holder.setTextView(R.id.tv_name, bean.getBrokerName());
        holder.setTextView(R.id.tv_time, bean.getCommentTime());
        holder.setTextView(R.id.tv_comments, bean.getContent());
        // Recycled rows keep their old thumbnails, so the image strip is rebuilt on every bind
        // instead of only once.
        final FlexboxLayout flexboxImg=holder.getView(R.id.flexbox_img);
        showFileImgs(context,flexboxImg,bean.getContentImgs());

    }

    @Subscribe
    public void onEvent(String action) {
        // Putting the literal first keeps a null event string from throwing.
        if ("evaluateAction".equals(action)) {
            recyclerView.loadData(1);
        }
    }
    /**
     * Clears the flexbox, then adds one thumbnail per file with the logo image as a fallback;
     * tapping a thumbnail opens the viewer on that file's URL with all URLs of the row, so the
     * user can page through them. With three files, showImg has three entries and tapping the
     * second opens on showImg[1]. A null or empty list just leaves the flexbox empty.
     */
    public static void showFileImgs(final Context context, FlexboxLayout flexboxLayout, List<FileEntity> fileEntities){
        flexboxLayout.removeAllViews();
        if (fileEntities != null && fileEntities.size() > 0) {
            // The array is filled during the loop but only read when a thumbnail is tapped, after
            // the loop has finished, so every slot is set by then.
            final String[] showImg=new String[fileEntities.size()];
            for (int i = 0; i < fileEntities.size(); i++) {
                final FileEntity entity = fileEntities.get(i);
                showImg[i]=entity.getFilePathUrl();
                // Inflating with no parent drops the layout params of the item's root, which is
                // why params are built and set below.
                View view = LayoutInflater.from(context).inflate(R.layout.item_default_img, null);
                ImageView img_upload = view.findViewById(R.id.img_upload);
                ImageUtils.displayImage(img_upload, entity.getFilePathUrl(), R.mipmap.logo);
                img_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AIntent.startShowImage(context,entity.getFilePathUrl(),showImg);
                    }
                });
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                // Gives each thumbnail 10dp on the left, top and bottom and none on the right,
                // converted to pixels for the device density.
                layoutParams.setMargins(DensityUtils.dip2px(10), DensityUtils.dip2px(10), 0, DensityUtils.dip2px(10));
                view.setLayoutParams(layoutParams);
                flexboxLayout.addView(view);
            }
        }
    }
}
