/*
 * Lists the records that RequestServer.brokerFieldList returns for one type value and opens the
 * linked property's detail page when a row is tapped. The type comes from the intent. A value of
 * 23 selects the enterNewPremises title, new-premises row rendering and NewPremiseDetailActivity.
 * Every other value, including the default 0, selects the second-hand title, rendering and detail
 * screen. The recycler view pulls rows through getData, takes the single row layout from
 * getItemViewLayout and fills each row in onRenderView. There, each row's targetModel is converted
 * to PremisesEntity or SecondPremisesEntity to match the type.
 */
package com.bravivio.dcxj.jjr.activity.my;

import android.os.Bundle;
import android.view.View;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.listener.OnBravivioRecyclerDataListener;
import com.bravivio.android.base.listener.PageDataCallBack;
import com.bravivio.android.base.views.control.BravivioViewHolder;
import com.bravivio.android.base.views.list.BravivioRecyclerView;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.homePage.NewPremiseDetailActivity;
import com.bravivio.dcxj.jjr.activity.homePage.SecondPremisesDetailActivity;
import com.bravivio.dcxj.jjr.entity.EnterEntity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;

import java.util.List;

public class EnterPremisesActivity extends BravivioBaseSlidingActivity implements OnBravivioRecyclerDataListener<EnterEntity> {
    public static final String EXTRA_TYPE = "type";
    /**
     * Fixed for the lifetime of the activity. The title, the conversion target class, the
     * rendering and the click destination all branch on it.
     */
    private int type;
    private BravivioRecyclerView<EnterEntity> recyclerView;
    /**
     * Scratch field that every rendered row overwrites. After a render it holds the id of the last
     * row drawn, not the id of any particular visible row.
     */
    private int objectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_premises);
        // Falls back to 0 when the extra is absent, which takes the non-23 path everywhere.
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);


        initView();
        initData();
        initClick();

    }

    private void initView() {
        recyclerView = getView(R.id.recyclerView);
    }

    private void initData() {
        // The same test as in onRenderView and the click handler. Only exactly 23 selects the
        // new-premises texts.
        if (type == 23) {
            setTitle(getString(R.string.enterNewPremises));
        } else {
            setTitle(getString(R.string.enterSecondPremises));
        }
    }

    private void initClick() {
        // Hands data loading and row rendering to this activity's getData, onRenderView and
        // getItemViewLayout.
        recyclerView.setOnBravivioRecyclerDataListener(this);
    }

    @Override
    public void getData(int page, final PageDataCallBack<EnterEntity> callBack) {
        // The page argument is not sent, so every call requests the same list for this type. The
        // list is passed to loadData whether or not isSuccess is true.
        RequestServer.brokerFieldList(type, new SimpleHttpCallBack<List<EnterEntity>>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String showMsg, List<EnterEntity> object) {
                super.onCallBackEntity(isSuccess, showMsg, object);
                callBack.loadData(object, true);
            }
        });
    }

    @Override
    public void onRenderView(EnterEntity object, int position, int viewType, BravivioViewHolder bravivioViewHolder) {
        if (object != null) {
            bravivioViewHolder.setTextView(R.id.tv_house_type, "到期时间：" + object.getExpireDate());
            bravivioViewHolder.setTextView(R.id.tv_hosue_acreage, "入驻时间：" + object.getFieldDate());
            bravivioViewHolder.setTextView(R.id.tv_enter_type, "入驻类型：" + object.getFieldTypeStr());
            bravivioViewHolder.setTextView(R.id.tv_enter_score, "入驻积分：" + object.getUseScore());
            if (type == 23) {
                // targetModel is converted into a PremisesEntity. Its id, image, name, and its
                // area and address joined by two tabs fill the row.
                PremisesEntity premisesEntity = EnterEntity.fromModelToEntity(object.getTargetModel(), PremisesEntity.class);
                objectId = premisesEntity.getPremisesId();
                bravivioViewHolder.displayImage(R.id.imgPremisePic, premisesEntity.getPremisesImageUrl(), R.mipmap.logo);
                bravivioViewHolder.setTextView(R.id.tv_premises_name, premisesEntity.getPremisesName());
                bravivioViewHolder.setTextView(R.id.tv_premises_address, premisesEntity.getArea() + "\t\t" + premisesEntity.getPremisesAddress());

            } else {
                SecondPremisesEntity secondPremisesEntity = EnterEntity.fromModelToEntity(object.getTargetModel(), SecondPremisesEntity.class);
                objectId = secondPremisesEntity.getSecondhandPremisesId();
                // Second-hand rows hide tv_house_type, which holds the expiry text set above.
                // Because type never changes during the activity, a recycled row never needs that
                // view shown again.
                bravivioViewHolder.setVisibility(R.id.tv_house_type,View.GONE);
                bravivioViewHolder.displayImage(R.id.imgPremisePic, secondPremisesEntity.getPremisesImageUrl(), R.mipmap.logo);
                bravivioViewHolder.setTextView(R.id.tv_premises_name, secondPremisesEntity.getVillageName());
                bravivioViewHolder.setTextView(R.id.tv_premises_address, secondPremisesEntity.getArea() + "\t\t" + secondPremisesEntity.getVillageAddress());
            }
            // id of this row, so a click opens the item it belongs to
            final int targetId = objectId;
            // The two detail screens take differently named id extras: "premises_id" with
            // "detail_type" 1, or "second_premises_id" with "type" 1.
            bravivioViewHolder.onClick(R.id.llPremisesDetails, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 23) {
                        getActivity(NewPremiseDetailActivity.class)
                                .putExtra("premises_id", targetId)
                                .putExtra("detail_type", 1)
                                .startActivity();
                    } else {
                        getActivity(SecondPremisesDetailActivity.class)
                                .putExtra("second_premises_id", targetId)
                                .putExtra("type", 1)
                                .startActivity();
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewLayout(EnterEntity object, int position, int viewType) {
        // One layout serves both kinds of row. The differences are handled entirely in
        // onRenderView.
        return R.layout.item_enter_new_premises_view;
    }

}
