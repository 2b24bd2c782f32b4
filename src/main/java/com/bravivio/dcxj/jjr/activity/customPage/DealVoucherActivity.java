/*
 * Collects a deal voucher for a second-hand house order. It reads the viewing record id, the type,
 * the type name, an order and earlier transaction records from the launching Intent. House details
 * come from the passed order, or are fetched by viewing record id when no order is passed. The
 * total price follows the unit price as the user types. An image picked in the album comes back
 * through onDefaultEvent and is kept in filePath, which submit requires. Submit then checks the
 * fields in a fixed order, sends everything through RequestServer.secondhandCloseDeal and, on
 * success, posts a refresh Intent on EventBus and closes.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bravivio.android.base.AConstant;
import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.ImageUtils;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.android.base.utils.SelfDateTimeUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.EnterEntity;
import com.bravivio.dcxj.jjr.entity.OrderDealEntity;
import com.bravivio.dcxj.jjr.entity.OrderEntity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.utils.ToastUtils;
import com.bravivio.dcxj.jjr.view.BravivioPickerView;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 联卖凭证
 *
 */

public class DealVoucherActivity extends BravivioBaseSlidingActivity {

    /**
     * Keys the launching Intent uses; the viewing record id and the type fall back to 0 when their
     * extras are absent.
     */
    public static final String EXTRA_LOOKHOUSE_NOTEID="lookhousenoteId";
    public static final String EXTRA_TYPE="type";
    public static final String EXTRA_TYPE_NAME="type_name";
    public static final String EXTRA_ORDER_INFO="order_info";
    public static final String EXTRA_COMMISSION_RECORD="commission_record";

    private TextView tv_name, tv_house_code, tv_house_type, tv_house_acreage, tv_handover_time, tv_deal_time, tv_dealvoucher, tv_now_handover_top, tv_handover_time_top, tv_upload_type;

    private EditText et_single_price, et_all_price, et_customer_handover, et_now_handover, et_remark;

    private ImageView img_voucher;

    private LinearLayout ll_customer_handover;//客户交易金额

    private LinearLayout ll_deal_container;

    //交易信息
    private List<OrderDealEntity> commissionRecord;

    /**
     * Set only from the passed order; when no order is passed it stays 0, because the fetched
     * viewing record does not fill it.
     */
    private int secondHandOrderId;//二手房联卖id

    /**
     * Multiplier for the total price. It stays 0 until the order is read or the fetch returns, so
     * a total typed before then comes out as 0.
     */
    private double houseAcreage;//房屋面积

    private int lookhousenoteId;

    /**
     * 0 keeps the layout's default wording and the customer amount row; 1 and 2 each switch the
     * labels and hints in initData.
     */
    private int type;

    private String typeName;

    private OrderEntity orderEntity;

    /**
     * Set only in onDefaultEvent after an album pick; while null, submit stops at its first check.
     */
    private File filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_voucher);
        // Both ints default to 0 when the extra is missing.
        lookhousenoteId = getIntent().getIntExtra(EXTRA_LOOKHOUSE_NOTEID, 0);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        typeName = getIntent().getStringExtra(EXTRA_TYPE_NAME);
        orderEntity = (OrderEntity) getIntent().getSerializableExtra(EXTRA_ORDER_INFO);
        // Raw cast of the serialized list; element types are not checked here.
        commissionRecord = (List) getIntent().getSerializableExtra(EXTRA_COMMISSION_RECORD);

        isEvent = true;

        // initView must run first, because initData and initClick use the views it looks up.
        initView();
        initData();
        initClick();
    }

    private void initView() {
        img_voucher = getView(R.id.img_voucher);
        tv_name = getView(R.id.tv_name);
        tv_house_code = getView(R.id.tv_house_code);
        tv_dealvoucher = getView(R.id.tv_dealvoucher);
        tv_house_type = getView(R.id.tv_house_type);
        tv_house_acreage = getView(R.id.tv_house_acreage);
        tv_handover_time = getView(R.id.tv_handover_time);
        tv_now_handover_top = getView(R.id.tv_now_handover_top);
        tv_handover_time_top = getView(R.id.tv_handover_time_top);
        tv_upload_type = getView(R.id.tv_upload_type);
        tv_deal_time = getView(R.id.tv_deal_time);

        et_single_price = getView(R.id.et_single_price);
        et_all_price = getView(R.id.et_all_price);
        et_customer_handover = getView(R.id.et_customer_handover);
        et_now_handover = getView(R.id.et_now_handover);
        et_remark = getView(R.id.et_remark);

        ll_customer_handover = getView(R.id.ll_customer_handover);
        ll_deal_container = getView(R.id.ll_deal_container);
    }

    private void initData() {
        tv_dealvoucher.setText(typeName);
        // Any positive type hides the customer amount row, but only 1 and 2 change the text, so 3
        // would hide the row and keep the default wording.
        if (type > 0) {//按类型切换页面文案
            ll_customer_handover.setVisibility(View.GONE);
            if (type == 1) {
                tv_now_handover_top.setText(getString(R.string.nowGiveupBond));
                et_now_handover.setHint(getString(R.string.inputNowgiveupBondCount));
                tv_handover_time_top.setText(getString(R.string.nowgiveupBondTime));
                tv_handover_time.setHint(getString(R.string.selectNowgiveupBond));
                tv_upload_type.setText(getString(R.string.pleaseUploadCustomerVoucher));

            } else if (type == 2) {
                tv_now_handover_top.setText(getString(R.string.nowDaishouHousePrice));
                et_now_handover.setHint(getString(R.string.pleaseInputNowdaishouHousePrice));
                tv_handover_time_top.setText(getString(R.string.nowdaishouTime));
                tv_handover_time.setHint(getString(R.string.selectNowdaishouBondTime));
                tv_upload_type.setText(getString(R.string.pleaseUploadCustomerSecondHouseVoucher));
            }
        }

        //有业务交易凭证
        if (commissionRecord != null && commissionRecord.size() > 0) {
            showDealBusiness(commissionRecord);
        }


        // With an order, every field fills at once; without one, the fields fill later, when the
        // asynchronous viewing record lookup answers.
        if (orderEntity != null) {
            secondHandOrderId = orderEntity.getSecondhandOrderId();
            houseAcreage = orderEntity.getHouseArea();
            tv_name.setText(orderEntity.getClientName());
            tv_house_code.setText(orderEntity.getSecHouCodeName());
            tv_house_type.setText(orderEntity.getHouseType());
            tv_deal_time.setText(orderEntity.getHouseDateTime());
            tv_house_acreage.setText(NumberUtils.numberFormat(orderEntity.getHouseArea(), "#.##") + "㎡");
            et_single_price.setText(NumberUtils.numberFormat(orderEntity.getHousePrice(), "#.##"));
            et_all_price.setText(NumberUtils.numberFormat(orderEntity.getHouseTotalPrice(), "#.##"));
            // Written unformatted, unlike the prices above, which use the "#.##" pattern.
            et_customer_handover.setText(String.valueOf(orderEntity.getServiceTotalMoney()));
        } else {
            RequestServer.lookHouseDetail(lookhousenoteId, new SimpleHttpCallBack<EnterEntity>() {
                @Override
                public void onCallBackEntity(boolean isSuccess, String msg, EnterEntity enterEntity) {
                    super.onCallBackEntity(isSuccess, msg, enterEntity);
                    if (isSuccess && enterEntity != null) {
                        tv_name.setText(enterEntity.getClientName());

                        // The viewing record carries its house as a generic target model,
                        // converted here to read the house fields.
                        SecondPremisesEntity secondPremisesEntity = EnterEntity.fromModelToEntity(enterEntity.getTargetModel(), SecondPremisesEntity.class);

                        tv_house_code.setText(secondPremisesEntity.getSecHouCodeName());
                        // Builds the text as room count, room label, hall count and hall label.
                        tv_house_type.setText(secondPremisesEntity.getRoom() + getString(R.string.room) + secondPremisesEntity.getHall() + getString(R.string.hall));
                        //房屋面积
                        houseAcreage = secondPremisesEntity.getHouseArea();
                        // Area is shown as the raw double here, while the order path formats it
                        // with "#.##".
                        tv_house_acreage.setText(houseAcreage + getString(R.string.acreageUnit));
                    }
                }
            });
        }

        // Registered after the order prices are set, so that initial fill does not recompute the
        // total; only later edits do.
        et_single_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = et_single_price.getText().toString();
                if (StringUtils.isNotEmpty(money)) {
                    double singlePrice;
                    try {
                        // Partial input such as "." throws and clears the total, while "12."
                        // parses as 12.0.
                        singlePrice = Double.valueOf(money);
                    } catch (NumberFormatException e) {
                        et_all_price.setText("");
                        return;
                    }
                    // Total price is the unit price times the area. For example, 12000 × 89.5
                    // gives 1074000.0, which is written as "1074000.0".
                    double allPrice = singlePrice * houseAcreage;//合计总价
                    // toPlainString keeps large totals out of scientific notation: 1.0E7 becomes
                    // "10000000" rather than the "1.0E7" that Double.toString would give.
                    et_all_price.setText(BigDecimal.valueOf(allPrice).toPlainString());
                } else {
                    et_all_price.setText("");
                }

            }
        });
    }


    /**
     * 处理交易信息
     *
     * @param commissionRecord
     */
    private void showDealBusiness(List<OrderDealEntity> commissionRecord) {
        // Clearing first keeps a repeated call from stacking duplicate rows.
        ll_deal_container.removeAllViews();
        for (int i = 0; i < commissionRecord.size(); i++) {
            OrderDealEntity entity = commissionRecord.get(i);
            // Inflated without a parent and added to the container at the end of the loop.
            View view = LayoutInflater.from(context).inflate(R.layout.item_deal_business, null);
            TextView tv_handover_money = (TextView) view.findViewById(R.id.tv_handover_money);
            TextView tv_handover_time = (TextView) view.findViewById(R.id.tv_handover_time);
            TextView tv_remark = (TextView) view.findViewById(R.id.tv_remark);
            View view_line = view.findViewById(R.id.view_line);
            // The divider is hidden on the last row only, so a single record shows no divider.
            if (i == commissionRecord.size() - 1) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }

            tv_handover_money.setText(String.valueOf(entity.getMoney()));
            tv_handover_time.setText(entity.getRecordDatetime());
            tv_remark.setText(entity.getComment());

            ll_deal_container.addView(view);
        }
    }

    private void initClick() {
        // All four targets share this activity as listener and are told apart in onClick.
        img_voucher.setOnClickListener(this);
        findViewById(R.id.ll_handover_time).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.ll_deal_time).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle its own views before the ids below are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_voucher://凭证
                Bundle bundle = new Bundle();
                // Limits the album to one image; the chosen path comes back as an event handled in
                // onDefaultEvent.
                bundle.putInt(AConstant.BravivioAlbumActivity.EXTRA_MAX_SELECT.name(), 1);
                AIntent.startAlbum(context, bundle);
                break;
            case R.id.ll_handover_time://客户交易时间
                // A picked date replaces the text as yyyy-MM-dd, and submit later reads that text
                // back.
                BravivioPickerView.getInstance().showTime(context, getString(R.string.pleaseChooseTime), TimePickerView.Type.YEAR_MONTH_DAY, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_handover_time.setText(SelfDateTimeUtils.formatMillisecond(date.getTime(), "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.ll_deal_time://成交时间
                // Deal time may be prefilled from the order; submit does not require it and sends
                // whatever text is shown.
                BravivioPickerView.getInstance().showTime(context, "请选择成交时间", TimePickerView.Type.YEAR_MONTH_DAY, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_deal_time.setText(SelfDateTimeUtils.formatMillisecond(date.getTime(), "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.btn_submit://提交
                submit();
                break;
        }
    }

    /**
     * 提交凭证
     */
    private void submit() {
        // All values go to the request as the raw text on screen; none is parsed or range-checked
        // here.
        String singlePrice = et_single_price.getText().toString();
        String allPrice = et_all_price.getText().toString();
        String customerHandover = et_customer_handover.getText().toString();
        String nowHandover = et_now_handover.getText().toString();
        String handoverTime = tv_handover_time.getText().toString();
        String dealTime = tv_deal_time.getText().toString();
        String remark = et_remark.getText().toString();

        // The checks run in this order, and the first one that fails shows its toast and stops the
        // submit.
        if (filePath == null){
            ToastUtils.showToastLong(context,getString(R.string.pleaseUploadCommissionVoucher));
            return;
        }

        if (StringUtils.isEmpty(singlePrice)) {
            ToastUtils.showToastLong(context, getString(R.string.inputSinglePriceHint));
            return;
        }

        if (StringUtils.isEmpty(allPrice)) {
            ToastUtils.showToastLong(context, getString(R.string.inputAllPriceHint));
            return;
        }

        // The customer amount is required only for type 0, where its row is visible.
        if(type==0) {
            if (StringUtils.isEmpty(customerHandover)) {
                ToastUtils.showToastLong(context, getString(R.string.pleaseInputCustomerPrice));
                return;
            }
        }

        if (StringUtils.isEmpty(nowHandover)) {
            // Reusing the hint as the message makes it match the type-specific wording set in
            // initData.
            ToastUtils.showToastLong(context, et_now_handover.getHint().toString());
            return;
        }

        if (StringUtils.isEmpty(handoverTime)) {
            // For type 0 this shows the layout's default hint, since initData changes the hint
            // only for types 1 and 2.
            ToastUtils.showToastLong(context, tv_handover_time.getHint().toString());
            return;
        }

        // Hidden again in the callback whether or not the request succeeds.
        showProgress("");
        RequestServer.secondhandCloseDeal(secondHandOrderId, filePath,singlePrice, allPrice, type, nowHandover, customerHandover, handoverTime, dealTime, lookhousenoteId, remark, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccess, String msg, Object result) {
                super.onCallBack(isSuccess, msg, result);
                hideProgress();
                // The server message is shown on both success and failure.
                ToastUtils.showToastLong(context, msg);
                if (isSuccess) {
                    Intent intent = new Intent();
                    // The refresh action travels in an Intent posted on EventBus, so any
                    // subscriber listening for Intent objects receives it.
                    intent.putExtra("EXTRA_DO_ACTION", "refreshSecondHouseMangagerAction");
                    EventBus.getDefault().post(intent);
                    // The screen closes only on success; on failure the user keeps the entered
                    // values and can try again.
                    finish();
                }
            }
        });

    }


    @Override
    public void onDefaultEvent(String action, Intent intent) {
        super.onDefaultEvent(action, intent);
        // Only album results are handled here; other actions are left to the base class.
        if (AConstant.BravivioAlbumActivity.class.getSimpleName().equals(action)) {
            String path = intent.getStringExtra(AConstant.BravivioAlbumActivity.RESULT_SINGLE_IMAGES_PATH.name());
            filePath = new File(path);
            // Shows the picked image in place of the add icon, which serves as the placeholder.
            ImageUtils.displayImage(img_voucher, path, R.mipmap.icon_add);
        }
    }
}
