/*
 * Shows a customer's follow-up records as a vertical timeline, each row with its type, time, note
 * and attached images. The customer code comes from an intent extra; getData loads every record in
 * one request and reports it as page 1, and onRenderView reads the list's current data to decide
 * which timeline connectors to hide on the first and last rows. Tapping the write button opens
 * AddFollowActivity for the same customer, and a "refreshFollow" bus string reloads the list from
 * page 1.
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
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.FileEntity;
import com.bravivio.dcxj.jjr.entity.FollowNoteEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FollowRecordActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<FollowNoteEntity> {

    /**
     * A plain recycler view is used here, in contrast to the swipe-refresh list of the comments
     * screen.
     */
    private BravivioRecyclerView<FollowNoteEntity> recyclerView;

    private String customerCode;

    public static final String EXTRA_CUSTOMER_CODE = "customer_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_record);
        // Stays null if the extra is missing.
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
        findViewById(R.id.btn_write_follow).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_write_follow) {
            // Passes the customer code on under the same key so the new follow-up belongs to this
            // customer.
            getActivity(AddFollowActivity.class)
                    .putExtra(EXTRA_CUSTOMER_CODE, customerCode)
                    .startActivity();
        }
    }

    @Override
    public int getItemViewLayout(FollowNoteEntity bean, int position, int type) {
        return R.layout.item_follow_record;
    }

    @Override
    public void getData(final int page, final PageDataCallBack<FollowNoteEntity> callBack) {
        // The requested page is not sent; the server returns the customer's whole follow-up list
        // in one call.
        RequestServer.showCustomerFollowUp(customerCode, new SimpleHttpCallBack<List<FollowNoteEntity>>() {
            @Override
            public void onCallBackEntity(boolean success, String msg, List<FollowNoteEntity> entity) {
                super.onCallBackEntity(success, msg, entity);
                // Always reports page 1, whatever page was asked for, and adds a true flag; the
                // callback fires whether or not the request succeeded.
                callBack.loadData(1, entity,true);
            }
        });
    }

    @Override
    public void onRenderView(FollowNoteEntity bean, int position, int type, BravivioViewHolder holder) {
        holder.setTextView(R.id.tv_follow_type, bean.getFollowUpTypeStr());
        // Time and note are shown after fixed label prefixes.
        holder.setTextView(R.id.tv_follow_time, "时间：" + bean.getCreateTime());
        holder.setTextView(R.id.tv_remarks, "备注：" + bean.getNote());
        // reset both timeline connectors, since recycled rows may have one hidden
        holder.setVisibility(R.id.view_node_bottom, View.VISIBLE);
        holder.setVisibility(R.id.view_node_top, View.VISIBLE);
        // Only the first row hides its top connector and only the last hides its bottom one. A
        // single-row list matches position 0 first, so that branch hides both connectors.
        if (position == 0) {
            holder.setVisibility(R.id.view_node_top, View.GONE);
            if (recyclerView.getData().size() - 1 == position) {
                holder.setVisibility(R.id.view_node_bottom, View.GONE);
            }
        } else if (recyclerView.getData().size() - 1 == position) {
            holder.setVisibility(R.id.view_node_bottom, View.GONE);
        } else {
            holder.setVisibility(R.id.view_node_bottom, View.VISIBLE);
            holder.setVisibility(R.id.view_node_top, View.VISIBLE);
        }
        // Follow-up images go into this row's flexbox through the same rebuild-on-bind helper as
        // the comments screen.
        final FlexboxLayout flexboxImg = holder.getView(R.id.flexbox_path);
        showFileImgs(context, flexboxImg, bean.getFollowUpImgs());
    }

    @Subscribe
    public void onEvent(String action) {
        if ("refreshFollow".equals(action)) {
            // Reloading page 1 refetches the full list, because getData ignores the page number.
            recyclerView.loadData(1);
        }
    }

    /**
     * Has the same body as EvaluationAdviceActivity.showFileImgs: clears the flexbox, then adds
     * one tappable thumbnail per file, and each tap opens the viewer on that file with every URL
     * of the row. The viewer array is complete by the time a tap can happen, because taps only
     * come after the loop ends. A null or empty list leaves the flexbox with no children.
     */
    public static void showFileImgs(final Context context, FlexboxLayout flexboxLayout, List<FileEntity> fileEntities) {
        flexboxLayout.removeAllViews();
        if (fileEntities != null && fileEntities.size() > 0) {
            final String[] showImg = new String[fileEntities.size()];
            for (int i = 0; i < fileEntities.size(); i++) {
                final FileEntity entity = fileEntities.get(i);
                showImg[i] = entity.getFilePathUrl();
                View view = LayoutInflater.from(context).inflate(R.layout.item_default_img, null);
                ImageView img_upload = view.findViewById(R.id.img_upload);
                ImageUtils.displayImage(img_upload, entity.getFilePathUrl(), R.mipmap.logo);
                img_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AIntent.startShowImage(context, entity.getFilePathUrl(), showImg);
                    }
                });
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                // 10dp on the left, top and bottom, none on the right, converted to pixels.
                layoutParams.setMargins(DensityUtils.dip2px(10), DensityUtils.dip2px(10), 0, DensityUtils.dip2px(10));
                view.setLayoutParams(layoutParams);
                flexboxLayout.addView(view);
            }
        }
    }
}
