/*
 * Lists the premises a member follows in a paged swipe-refresh list, with two tabs that switch
 * between new premises and second-hand listings. A tab click stores the choice in `type` and
 * reloads from page 1. getData reads `type` to pick which RequestServer call to make, and copies
 * the typed results into a List<Object>. onRenderView then picks a renderer by each item's runtime
 * class, and both renderers fill the same row layout, including at most four coloured tags.
 * Because `type` is only read when a page is requested, it has to be set before loadData is
 * called.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.utils.DensityUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioSwipeRefreshRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.NewPremiseDetailActivity;
import com.bravivio.dcxj.jjr.activity.homePage.SecondPremisesDetailActivity;
import com.bravivio.dcxj.jjr.entity.LableEntity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的楼盘
 */
public class GuanzhuPremisesActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<Object> {

    /**
     * Intent extra key for the member whose followed premises are listed.
     */
    public static final String EXTRA_MEMBER_ID = "member_id";

    private int memberId;

    private BravivioSwipeRefreshRecyclerView<Object> recyclerView;
    private TextView tv_new_premises;
    private View viewOne;
    private TextView tv_secondhand_premises;
    private View viewSecond;
    /**
     * Chooses the data source in getData: 0 means new premises and any other value means
     * second-hand listings. It starts at 0.
     */
    private int type;

    /**
     * Holds the tab labels so selectTextBgColor can reset them all. It is filled in initData,
     * after initView has looked the views up.
     */
    private List<TextView> textViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanzhu_premises);
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent, so a missing extra queries member 0.
        memberId = bundle.getInt(EXTRA_MEMBER_ID);
        initView();
        // initData must follow initView, because it stores the views initView finds.
        initData();
        initClick();
    }

    private void initView() {
        tv_new_premises = getView(R.id.tv_new_premises);
        tv_secondhand_premises = getView(R.id.tv_secondhand_premises);
        viewOne = getView(R.id.viewOne);
        viewSecond = getView(R.id.viewSecond);
        recyclerView = getView(R.id.recyclerView);
    }

    private void initData() {
        textViews.add(tv_new_premises);
        textViews.add(tv_secondhand_premises);
    }

    /**
     * Resets every tab label to black, then highlights the chosen one. The first view passed is
     * shown and the second hidden, so callers pass the chosen tab's indicator first. The parameter
     * names shadow the fields.
     */
    private void selectTextBgColor(TextView selectTextView, View viewOne, View viewTwo) {
        for (TextView textView : textViews) {
            textView.setTextColor(getResources().getColor(R.color.black));
        }
        selectTextView.setTextColor(getResources().getColor(R.color.colorAccent));
        viewOne.setVisibility(View.VISIBLE);
        viewTwo.setVisibility(View.GONE);

    }

    private void initClick() {
        findViewById(R.id.ll_new_premises).setOnClickListener(this);
        findViewById(R.id.ll_secondhand_premises).setOnClickListener(this);
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_new_premises:
                // `type` is set before loadData so that getData issues the new-premises request.
                type = 0;
                selectTextBgColor(tv_new_premises, viewOne, viewSecond);
                // Reloading from page 1 replaces the rows of the previous tab instead of appending
                // to them.
                recyclerView.loadData(1);
                break;
            case R.id.ll_secondhand_premises:
                // Any value other than 0 sends getData down the second-hand branch.
                type = 1;
                selectTextBgColor(tv_secondhand_premises, viewSecond, viewOne);
                recyclerView.loadData(1);
                break;
        }
    }

    @Override
    public void getData(final int page, final PageDataCallBack<Object> callBack) {
        if (type == 0) {
            RequestServer.showMemberCollectPremises(page, memberId, new SimpleHttpCallBack<List<PremisesEntity>>() {
                @Override
                public void onCallBackEntity(boolean isSuccess, String message, List<PremisesEntity> premisesEntities) {
                    super.onCallBackEntity(isSuccess, message, premisesEntities);
                    // On failure callBack is never called, so the list receives no page for this
                    // request.
                    if (isSuccess) {
                        // The typed list is copied into a List<Object> because the recycler is
                        // typed Object and shows both entity kinds.
                        List<Object> list = new ArrayList<>();
                        list.addAll(premisesEntities);
                        callBack.loadData(page, list);
                    }
                }
            });
        } else {
            RequestServer.showMemberCollectHouse(page, memberId, new SimpleHttpCallBack<List<SecondPremisesEntity>>() {
                @Override
                public void onCallBackEntity(boolean isSuccess, String message, List<SecondPremisesEntity> premisesEntities) {
                    super.onCallBackEntity(isSuccess, message, premisesEntities);
                    if (isSuccess) {
                        List<Object> list = new ArrayList<>();
                        list.addAll(premisesEntities);
                        callBack.loadData(page, list);
                    }
                }
            });
        }
    }

    @Override
    public void onRenderView(Object object, int position, int layoutType, BravivioViewHolder holder) {
        // Null items leave the recycled row as it is.
        if (object == null) {
            return;
        }

        // Dispatches on the runtime class. Items of any other type are not rendered.
        if (object instanceof PremisesEntity) {
            PremisesEntity premisesEntity = (PremisesEntity) object;
            setNewPremisesData(holder, premisesEntity);
        } else if (object instanceof SecondPremisesEntity) {
            SecondPremisesEntity secondPremisesEntity = (SecondPremisesEntity) object;
            setSecondPremisesData(holder, secondPremisesEntity);
        }
    }

    private void setNewPremisesData(BravivioViewHolder holder, final PremisesEntity entity) {
        holder.displayImage(R.id.imgPremisePic, entity.getPremisesImageUrl(), R.mipmap.logo);
        holder.setTextView(R.id.tv_premises_name, entity.getPremisesName());
        holder.setTextView(R.id.tv_premises_address, entity.getPremisesAddress());
        // Integer.valueOf parses the price text, so a non-integer string throws
        // NumberFormatException. The result is formatted with "#.##" and a per-square-metre unit
        // is appended.
        holder.setTextView(R.id.tv_premises_price, NumberUtils.numberFormat(Integer.valueOf(entity.getPremisesPrice()), "#.##") + "元/㎡");

        holder.onClick(R.id.llPremisesDetails, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity(NewPremiseDetailActivity.class).putExtra("premises_id", entity.getPremisesId()).startActivity();
            }
        });

        FlexboxLayout flexboxLable = (FlexboxLayout) holder.getView(R.id.flexboxLable);
        flexboxLable.setVisibility(View.VISIBLE);
        // Rows are recycled, so tags from the previous item are removed before this item's tags
        // are added. The box stays visible even when the item has no tags.
        flexboxLable.removeAllViews();
        List<LableEntity> premisesLable = entity.getPremisesLable();
        if (premisesLable != null && premisesLable.size() > 0) {
            showPremisesLable(flexboxLable, premisesLable);
        }
    }

    private void setSecondPremisesData(BravivioViewHolder holder, final SecondPremisesEntity entity) {
        holder.displayImage(R.id.imgPremisePic, entity.getPremisesImageUrl(), R.mipmap.logo);
        holder.setTextView(R.id.tv_premises_name, entity.getTitle());
        holder.setTextView(R.id.tv_premises_address, entity.getVillageAddress());
        // The total price is formatted with "#.##" and the 万元 unit is appended, unlike the
        // per-area price shown for new premises.
        holder.setTextView(R.id.tv_premises_price, NumberUtils.numberFormat(entity.getTotalPrice(), "#.##") + "万元");

        holder.onClick(R.id.llPremisesDetails, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second-hand rows open the second-hand detail screen under a different extra key
                // than new premises use.
                getActivity(SecondPremisesDetailActivity.class).putExtra("second_premises_id", entity.getSecondhandPremisesId()).startActivity();
            }
        });

        FlexboxLayout flexboxLable = (FlexboxLayout) holder.getView(R.id.flexboxLable);
        flexboxLable.setVisibility(View.VISIBLE);
        flexboxLable.removeAllViews();
        List<LableEntity> label = entity.getLabel();
        if (label != null && label.size() > 0) {
            showPremisesLable(flexboxLable, label);
        }
    }

    /**
     * Adds at most four tags: `count` rises only when a tag is added, and the guard skips once it
     * exceeds 3. For example, six tags give count values 0 to 3 for the first four, and the last
     * two are skipped. Each tag's type string is parsed by Color.parseColor for both the text
     * colour and a 1dp border, so it must be a colour string that parseColor accepts.
     */
    private void showPremisesLable(FlexboxLayout flexboxLable, List<LableEntity> entity) {
        flexboxLable.removeAllViews();
        int count = 0;
        for (LableEntity lableEntity : entity) {
            if (count > 3) continue;
            View labelView = View.inflate(context, R.layout.item_tag_view, null);
            TextView tv_tag = labelView.findViewById(R.id.tvTag);
            GradientDrawable gradientDrawable = new GradientDrawable();
            tv_tag.setText(lableEntity.getName());
            tv_tag.setTextColor(Color.parseColor(lableEntity.getType()));
            gradientDrawable.setStroke(DensityUtils.dip2px(1), Color.parseColor(lableEntity.getType()));
            tv_tag.setBackgroundDrawable(gradientDrawable);
            flexboxLable.addView(labelView);
            count++;
        }
    }

    /**
     * New and second-hand items share one row layout. Only the rendering code tells them apart.
     */
    @Override
    public int getItemViewLayout(Object object, int position, int layoutType) {
        return R.layout.item_collected_view;
    }

}
