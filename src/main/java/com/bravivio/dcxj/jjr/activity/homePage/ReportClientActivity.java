/*
 * Gathers the details needed to report a customer to a chosen property and sends them to the
 * server. onCreate reads an optional customer from the launching intent, and initData copies it
 * into the views and into reportDetailEntity. Clicks open the customer list, the
 * purchase-intention screen and the premises list. Their results come back as named events in
 * onDefaultEvent, which update the same fields. reportDetailEntity is the shared state: it
 * collects client data, sex, the hidden-phone flag, the premises and the look time until submit
 * checks them and calls RequestServer.reportClient.
 */
package com.bravivio.dcxj.jjr.activity.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.EditUtils;
import com.bravivio.android.base.utils.SelfDateTimeUtils;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.activity.customPage.BuyHouseIntentionActivity;
import com.bravivio.dcxj.jjr.activity.customPage.CustomerListActivity;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.entity.ReportDetailEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.view.BravivioPickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 报备 xxx  客户
 */

public class ReportClientActivity extends BravivioBaseSlidingActivity {
    /**
     * Intent extra key for a serialized CustomerEntity. When the screen is started without it,
     * customerEntity stays null and the name and phone fields stay blank until a customer is
     * picked from the list.
     */
    public final static String EXTRA_CLIENT_INFO = "client_info";
    /**
     * Used in two places: as the "back_page_action" extra handed to the intention screen, and as
     * the event name that onDefaultEvent matches to receive that screen's results.
     */
    public static final String EXTRA_RECEIVER_RETURN_DATA_ACTION = "return_data_action";

    private TextView tvUserName;
    private TextView tvUserPhone;
    private TextView text_sir;
    private TextView text_miss;

    private TextView tvLookTime;
    private TextView text_intention;
    private TextView text_choosed_premises;
    private LinearLayout ll_show_number;
    private LinearLayout ll_hide_number;
    /**
     * The current customer. It is null until it is passed in or chosen from the list, and the
     * purchase-intention click refuses to go on while it is null.
     */
    private CustomerEntity customerEntity;
    /**
     * The intention values below are cached copies of customerEntity's fields. They are refreshed
     * whenever a customer is set or intention results return, and they are forwarded as extras to
     * the intention screen.
     */
    private String thinkArea;
    private String houseType;
    private String buildType;
    private String thinkPriceMin;
    private String thinkPriceMax;
    private String thinkSizeMin;
    private String thinkSizeMax;
    /**
     * Created with the activity so that sex, hidden-phone and premises choices can be recorded in
     * any order, even before a customer is chosen.
     */
    private ReportDetailEntity reportDetailEntity = new ReportDetailEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_client);
        // getSerializableExtra yields null when no customer was passed; initData then skips all
        // customer-dependent setup.
        customerEntity = (CustomerEntity) getIntent().getSerializableExtra(EXTRA_CLIENT_INFO);
        isEvent = true;
        // initView must run first, because initData and initClick both dereference the views it
        // looks up.
        initView();
        initData();
        initClick();
    }

    private void initView() {
        tvUserName = getView(R.id.tvUserName);
        tvUserPhone = getView(R.id.tvUserPhone);
        text_sir = getView(R.id.text_sir);
        text_miss = getView(R.id.text_miss);
        tvLookTime = getView(R.id.tvLookTime);
        text_intention = getView(R.id.text_intention);
        text_choosed_premises = getView(R.id.text_choosed_premises);
        ll_show_number = getView(R.id.ll_show_number);
        ll_hide_number = getView(R.id.ll_hide_number);
    }

    private void initData() {
        // The default look time is the current moment formatted down to the hour. The picker
        // callback uses the same pattern, so submit always sends tvLookTime's text in one format.
        String time1 = SelfDateTimeUtils.formatMillisecond(System.currentTimeMillis(), "yyyy-MM-dd HH");

        tvLookTime.setText(time1);

        if (customerEntity != null) {
            tvUserName.setText(customerEntity.getUserName());
            tvUserPhone.setText(customerEntity.getUserPhone());
            // Sex 0 highlights the "sir" button and stores 0. Any other value highlights "miss"
            // and stores 1, so a value such as 2 would be saved as 1.
            if (customerEntity.getUserSex() == 0) {
                text_miss.setBackgroundResource(R.drawable.gray_frame);
                text_sir.setBackgroundResource(R.drawable.green_rectangle);

                text_miss.setTextColor(getResources().getColor(R.color.black));
                text_sir.setTextColor(getResources().getColor(R.color.white));
                reportDetailEntity.setUserSex(Integer.valueOf("0"));
            } else {
                text_miss.setBackgroundResource(R.drawable.green_rectangle);
                text_sir.setBackgroundResource(R.drawable.gray_frame);
                text_miss.setTextColor(getResources().getColor(R.color.white));
                text_sir.setTextColor(getResources().getColor(R.color.black));
                reportDetailEntity.setUserSex(Integer.valueOf("1"));
            }
            thinkArea = customerEntity.getThinkArea();
            houseType = customerEntity.getHouseType();
            buildType = customerEntity.getBuildType();
            thinkPriceMin = customerEntity.getThinkPriceMin();
            thinkPriceMax = customerEntity.getThinkPriceMax();
            thinkSizeMin = customerEntity.getThinkSizeMin();
            thinkSizeMax = customerEntity.getThinkSizeMax();

            text_intention.setText(customerEntity.getClientBuyThink());

            reportDetailEntity.setClientId(customerEntity.getClientId());
            reportDetailEntity.setClientCode(customerEntity.getClientCode());
            reportDetailEntity.setClientUserType(customerEntity.getClientUserType());
            reportDetailEntity.setUserName(customerEntity.getUserName());
            reportDetailEntity.setUserPhone(customerEntity.getUserPhone());
            // A hidden-phone flag of 0 means the number is sent as visible; later toggles change
            // it through the show/hide buttons.
            reportDetailEntity.setIsHiddenPhone(0);
        }
    }

    private void initClick() {
        // The name and phone views only react with a hint, because their text comes from a
        // selected customer rather than from typing.
        tvUserName.setOnClickListener(this);
        tvUserPhone.setOnClickListener(this);
        ll_show_number.setOnClickListener(this);
        ll_hide_number.setOnClickListener(this);
        text_miss.setOnClickListener(this);
        text_sir.setOnClickListener(this);
        findViewById(R.id.ll_import_phone).setOnClickListener(this);
        findViewById(R.id.rl_purchase_intention).setOnClickListener(this);
        findViewById(R.id.ll_reported_property).setOnClickListener(this);
        findViewById(R.id.llLookTime).setOnClickListener(this);
        findViewById(R.id.text_report_client).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvUserName:
            case R.id.tvUserPhone:
                toast("请从客户列表中选择客户");
                break;
            case R.id.llLookTime:
                // The picker lets the user choose minutes, but the callback formats only to the
                // hour, so the minutes are dropped.
                BravivioPickerView.getInstance().showTime(context, "选择时间", TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvLookTime.setText(new SimpleDateFormat("yyyy-MM-dd HH").format(date));
                    }
                });
                break;
            // Hiding sets the flag sent to the server to 1 and masks the number with a password
            // transformation. It then swaps the buttons so that only the opposite action is
            // offered.
            case R.id.ll_hide_number://点击不显示电话号码
                reportDetailEntity.setIsHiddenPhone(1);
                tvUserPhone.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ll_show_number.setVisibility(View.VISIBLE);
                ll_hide_number.setVisibility(View.GONE);
                break;
            case R.id.ll_show_number://点击显示电话号码
                reportDetailEntity.setIsHiddenPhone(0);
                tvUserPhone.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ll_show_number.setVisibility(View.GONE);
                ll_hide_number.setVisibility(View.VISIBLE);
                break;
            // A manual choice here overrides the sex copied from the customer; 1 means miss and 0
            // means sir, the same mapping initData uses.
            case R.id.text_miss:
                text_miss.setBackgroundResource(R.drawable.green_rectangle);
                text_sir.setBackgroundResource(R.drawable.gray_frame);

                text_miss.setTextColor(getResources().getColor(R.color.white));
                text_sir.setTextColor(getResources().getColor(R.color.black));
                reportDetailEntity.setUserSex(Integer.valueOf("1"));

                break;
            case R.id.text_sir:
                text_miss.setBackgroundResource(R.drawable.gray_frame);
                text_sir.setBackgroundResource(R.drawable.green_rectangle);

                text_miss.setTextColor(getResources().getColor(R.color.black));
                text_sir.setTextColor(getResources().getColor(R.color.white));
                reportDetailEntity.setUserSex(Integer.valueOf("0"));
                break;
            // The customer picked in the list returns through onDefaultEvent under the
            // "customer_action" event.
            case R.id.ll_import_phone://导入已有客户
                getActivity(CustomerListActivity.class)
                        .putExtra("customer_type", 0)
                        .startActivity();
                break;
            case R.id.rl_purchase_intention://选择意向
                // A customer is required because the intention results are written into
                // customerEntity when they come back.
                if (customerEntity == null) {
                    toast("请先选择客户");
                    return;
                }
                getActivity(BuyHouseIntentionActivity.class)
                        .putExtra("intention_area", thinkArea)
                        .putExtra("house_type", houseType)
                        .putExtra("proprety_type", buildType)
                        .putExtra("intention_house_min_price", thinkPriceMin)
                        .putExtra("intention_house_max_price", thinkPriceMax)
                        .putExtra("intention_house_min_acreage", thinkSizeMin)
                        .putExtra("intention_house_max_acreage", thinkSizeMax)
                        .putExtra("back_page_action", EXTRA_RECEIVER_RETURN_DATA_ACTION)
                        .startActivity();
                break;
            case R.id.ll_reported_property://选择报备楼盘
                // The chosen premises come back as the "getPremises" event, which is what fills in
                // the premises id that submit checks.
                getActivity(MyPremiseActivity.class)
                        .startActivity();
                break;
            case R.id.text_report_client://立即报备
                submit();
                break;
        }
    }

    /**
     * 点击报备按钮
     */

    private void submit() {
        // A null result from checkNull means the field is empty, and it stops the submission.
        if (EditUtils.checkNull(tvUserName, "姓名不可为空", context) == null) {
            return;
        }
        if (EditUtils.checkNull(tvUserPhone, "号码不可为空", context) == null) {
            return;
        }
        // The premises id is set only by the "getPremises" event; a null or zero id means no
        // premises has been chosen yet.
        if (reportDetailEntity.getPremisesId() == null || reportDetailEntity.getPremisesId().equals(0)) {
            toast("请选择报备楼盘");
            return;
        }
        // The look time is read at submit time, so the latest picker choice or the default is what
        // gets sent.
        reportDetailEntity.setEstLookTime(tvLookTime.getText().toString());
        showProgress("报备中...");
        RequestServer.reportClient(reportDetailEntity, new SimpleHttpCallBack() {
            @Override
            public void onCallBack(boolean isSuccees, String msg, Object object) {
                super.onCallBack(isSuccees, msg, object);
                hideProgress();
                toast(msg);
                // On success the screen closes and an Intent carrying EXTRA_DO_ACTION
                // "reportSuccess" is posted on the default EventBus so that subscribed screens can
                // react. On failure only the toast is shown and the form stays open for another
                // try.
                if (isSuccees) {
                    finish();
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_DO_ACTION", "reportSuccess");
                    EventBus.getDefault().post(intent);
                }
            }
        });
    }

    @Override
    public void onDefaultEvent(String what, Intent intent) {
        super.onDefaultEvent(what, intent);
        //返回 选择的客户
        if (what.equals("customer_action")) {
            // A new customer replaces the old one. The client fields of reportDetailEntity are
            // overwritten, while the chosen premises and look time are kept.
            customerEntity = (CustomerEntity) intent.getSerializableExtra("customer_entity");
            if (customerEntity != null) {
                tvUserName.setText(customerEntity.getUserName());
                tvUserPhone.setText(customerEntity.getUserPhone());
                thinkArea = customerEntity.getThinkArea();
                houseType = customerEntity.getHouseType();
                buildType = customerEntity.getBuildType();
                thinkPriceMin = customerEntity.getThinkPriceMin();
                thinkPriceMax = customerEntity.getThinkPriceMax();
                thinkSizeMin = customerEntity.getThinkSizeMin();
                thinkSizeMax = customerEntity.getThinkSizeMax();
                text_intention.setText(customerEntity.getClientBuyThink());

                reportDetailEntity.setUserName(customerEntity.getUserName());
                reportDetailEntity.setUserPhone(customerEntity.getUserPhone());
                reportDetailEntity.setUserSex(customerEntity.getUserSex());
                reportDetailEntity.setClientId(customerEntity.getClientId());
                reportDetailEntity.setClientCode(customerEntity.getClientCode());
                reportDetailEntity.setClientUserType(customerEntity.getClientUserType());
                // Choosing a customer resets the phone to visible and restores the matching button
                // state, so an earlier hide choice does not carry over.
                reportDetailEntity.setIsHiddenPhone(0);
                tvUserPhone.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ll_show_number.setVisibility(View.GONE);
                ll_hide_number.setVisibility(View.VISIBLE);

                // Sex 1 highlights "miss" and anything else highlights "sir". The value itself was
                // already copied unchanged into reportDetailEntity above.
                if (customerEntity.getUserSex() == Integer.valueOf("1").intValue()) {
                    text_miss.setBackgroundResource(R.drawable.green_rectangle);
                    text_sir.setBackgroundResource(R.drawable.gray_frame);
                    text_miss.setTextColor(getResources().getColor(R.color.white));
                    text_sir.setTextColor(getResources().getColor(R.color.black));
                } else {
                    text_miss.setBackgroundResource(R.drawable.gray_frame);
                    text_sir.setBackgroundResource(R.drawable.green_rectangle);
                    text_miss.setTextColor(getResources().getColor(R.color.black));
                    text_sir.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
        //返回 报备楼盘的信息
        else if (what.equals("getPremises")) {
            // The premises name, id and code all go into the report, but only the name is shown on
            // screen.
            PremisesEntity premisesEntity = (PremisesEntity) intent.getSerializableExtra("premises");
            reportDetailEntity.setPremisesName(premisesEntity.getPremisesName());
            reportDetailEntity.setPremisesId(premisesEntity.getPremisesId());
            reportDetailEntity.setPremisesCode(premisesEntity.getPremisesCode());
            text_choosed_premises.setText(reportDetailEntity.getPremisesName());
        }
        //返回 购房意向数据
        else if (what.equals(EXTRA_RECEIVER_RETURN_DATA_ACTION)) {
            // The returned ids and display names are written into customerEntity. This depends on
            // a customer already existing, which the click guard ensures before the intention
            // screen opens.
            customerEntity.setThinkArea(intent.getStringExtra("areaIds"));
            customerEntity.setThinkAreaStr(intent.getStringExtra("areaNames"));
            customerEntity.setHouseType(intent.getStringExtra("houseTypeIds"));
            customerEntity.setHouseTypeStr(intent.getStringExtra("houseTypeNames"));
            customerEntity.setBuildType(intent.getStringExtra("buildTypeIds"));
            customerEntity.setBuildTypeStr(intent.getStringExtra("buildTypeNames"));
            customerEntity.setThinkPriceMin(intent.getStringExtra("thinkPriceMin"));
            customerEntity.setThinkPriceMax(intent.getStringExtra("thinkPriceMax"));
            customerEntity.setThinkSizeMax(intent.getStringExtra("thinkSizeMax"));
            customerEntity.setThinkSizeMin(intent.getStringExtra("thinkSizeMin"));

            // The caches are re-read so that opening the intention screen again pre-fills it with
            // these new choices.
            thinkArea = customerEntity.getThinkArea();
            houseType = customerEntity.getHouseType();
            buildType = customerEntity.getBuildType();
            thinkPriceMin = customerEntity.getThinkPriceMin();
            thinkPriceMax = customerEntity.getThinkPriceMax();
            thinkSizeMin = customerEntity.getThinkSizeMin();
            thinkSizeMax = customerEntity.getThinkSizeMax();
            // The updated customer is attached to the report so that the new intention is sent
            // along with the submission.
            reportDetailEntity.setCustomerEntity(customerEntity);
            // The label shows getClientBuyThink of the updated entity rather than the names
            // returned in the intent.
            text_intention.setText(customerEntity.getClientBuyThink());


        }
    }
}
