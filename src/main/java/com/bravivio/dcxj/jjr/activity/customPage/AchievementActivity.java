/*
 * Shows the broker's viewing and closed-deal performance from one request to the ranking service.
 * The response fills the month, quarter and year counters, builds a two-series line chart inside
 * fl_view, and stores both ranking lists. The rank area shows one list at a time. Tapping the
 * viewing or deal header recolors the two headers and rebuilds ll_rank_container from the stored
 * list. A row whose broker id equals the logged-in user's id gets a marker, and that tab's "my
 * rank" label shows its 1-based position.
 */
package com.bravivio.dcxj.jjr.activity.customPage;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivio.android.base.activity.BravivioBaseSlidingActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.R;
import com.bravivio.dcxj.jjr.entity.AchievementAllData;
import com.bravivio.dcxj.jjr.entity.AchievementEntity;
import com.bravivio.dcxj.jjr.entity.AchievementUserRankEntity;
import com.bravivio.dcxj.jjr.server.RequestServer;
import com.bravivio.dcxj.jjr.view.LineChart02View;

import java.util.List;

/**
 * @desc : 业绩统计与排行
 */
public class AchievementActivity extends BravivioBaseSlidingActivity {

    private FrameLayout fl_view;
    /**
     * tv_look_myRank and tv_deal_myRank are hidden when the other tab is chosen, and shown again
     * only when a rebuilt list contains the user.
     */
    private TextView tv_look_month, tv_look_season, tv_look_year, tv_deal_month, tv_deal_season, tv_deal_year, tv_look_title, tv_deal_title,tv_look_myRank,tv_deal_myRank;
    private LinearLayout ll_look, ll_deal, ll_rank_container;
    private LineChart02View lineChart02View;
    /**
     * Kept from the response so tab switches can rebuild rows without a new request; while still
     * null, rebuilding leaves the list area empty.
     */
    private List<AchievementUserRankEntity> lookList, closeDealList;
    /**
     * Compared with each row's broker id to find the user's own rank; read from the application's
     * user info in initData.
     */
    private int brokerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and views must be bound before
        // initData's callback writes into them.
        setContentView(R.layout.activity_achievement);
        initView();
        initData();
        initClick();
    }


    private void initView() {
        fl_view = getView(R.id.fl_view);
        tv_look_month = getView(R.id.tv_look_month);
        tv_look_season = getView(R.id.tv_look_season);
        tv_look_year = getView(R.id.tv_look_year);
        tv_deal_month = getView(R.id.tv_deal_month);
        tv_deal_season = getView(R.id.tv_deal_season);
        tv_deal_year = getView(R.id.tv_deal_year);
        ll_look = getView(R.id.ll_look);
        ll_deal = getView(R.id.ll_deal);
        ll_rank_container = getView(R.id.ll_rank_container);
        tv_look_title = getView(R.id.tv_look_title);
        tv_deal_title = getView(R.id.tv_deal_title);
        tv_look_myRank = getView(R.id.tv_look_myRank);
        tv_deal_myRank = getView(R.id.tv_deal_myRank);
    }

    private void initData() {
        //请求业绩排行接口
        RequestServer.showPerformanceRanking(new SimpleHttpCallBack<AchievementEntity>() {
            @Override
            public void onCallBackEntity(boolean isSuccess, String message, AchievementEntity dataEntity) {
                super.onCallBackEntity(isSuccess, message, dataEntity);
                // A failed request or a null body leaves the counters, chart and list untouched;
                // the base callback above runs in every case.
                if (isSuccess) {
                    if (dataEntity != null) {
                        //设置月度，季度，年度的业绩统计
                        setAchievement(dataEntity.getPerformance());
                        //设置折线图
                        setChart(dataEntity);
                        //带看排行
                        lookList = dataEntity.getLookList();
                        //成交排行
                        closeDealList = dataEntity.getCloseDealList();
                        // Starts on the viewing list (type 0); brokerId must already hold the
                        // user's id when this runs, or the user's row is not matched.
                        setRankList(0);
                    }
                }
            }
        });
        //获取到用户的id
        brokerId = JJRApplication.getInstance().getUserInfo().getBrokerId();
    }

    private void setChart(AchievementEntity dataEntity) {
        //做一个避免最大值超标的算法：
        //带看次数与成交统计的最大值是：
        List<Double> lookStatistics = dataEntity.getLookStatistics();
        List<Double> closeDealStatistics = dataEntity.getCloseDealStatistics();
        // Largest value across both series, truncated to int; it starts at 0, so negative or
        // missing data leave it at 0. Example: 345.7 sets max to 345.
        int max = 0;
        if(null!=lookStatistics && lookStatistics.size()>0){
            for(double d:lookStatistics){
                if(d>max){
                    max = (int)d;
                }
            }
        }
        if(null!=closeDealStatistics && closeDealStatistics.size()>0){
            for(double d:closeDealStatistics){
                if(d>max){
                    max = (int)d;
                }
            }
        }
        //设置Y轴最大值Ymax
        String maxText = String.valueOf(max);
        // Y max is the leading digit plus one, times a unit that is the power of ten below the
        // digit count, with a floor of 100. Example: max 345 gives "345", unit max(100,100)=100,
        // ymax 3*100+100=400. Max 12345 gives unit 10000 and ymax 20000. Max 42 gives unit
        // max(100,10)=100 and ymax 500. Max 0 gives 100.
        int unit = Math.max(100, (int) Math.pow(10, maxText.length() - 1));
        int ymax = Integer.valueOf(maxText.substring(0,1))*unit+unit;
        // A new chart is created and added on each call; setChart runs once per successful
        // response.
        lineChart02View = new LineChart02View(context);
        lineChart02View.setYmax(ymax);
        if (lookStatistics != null) {
            lineChart02View.dataSeries1.addAll(lookStatistics);
        }
        if (closeDealStatistics != null) {
            lineChart02View.dataSeries2.addAll(closeDealStatistics);
        }
        fl_view.addView(lineChart02View);
        Log.e("TAG", "setChart: "+ymax);
    }

    private void setAchievement(AchievementAllData performance) {
        // Viewing counts are shown as plain numbers, while deal amounts go through NumberUtils
        // with the "#.##" pattern; a null performance leaves the counters as the layout set them.
        if (performance != null) {
            tv_look_month.setText(String.valueOf(performance.getLookMonth()));
            tv_look_season.setText(String.valueOf(performance.getLookQuarter()));
            tv_look_year.setText(String.valueOf(performance.getLookYear()));

            //变更显示的小数点
            tv_deal_month.setText(NumberUtils.numberFormat(performance.getCloseDealMonth(), "#.##"));
            tv_deal_season.setText(NumberUtils.numberFormat(performance.getCloseDealQuarter(), "#.##"));
            tv_deal_year.setText(NumberUtils.numberFormat(performance.getCloseDealYear(), "#.##"));
        }
    }

    private void initClick() {
        ll_look.setOnClickListener(this);
        ll_deal.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both branches swap the highlight, hide the other tab's my-rank label and rebuild the
        // list; any other clicked id reaches only the base handler.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_look:
                ll_look.setBackgroundColor(getResourceColor(R.color.colorAccent));
                tv_look_title.setTextColor(getResourceColor(R.color.white));
                ll_deal.setBackgroundColor(getResourceColor(R.color.white));
                tv_deal_title.setTextColor(getResourceColor(R.color.black));
                tv_deal_myRank.setVisibility(View.GONE);
                setRankList(0);
                break;
            case R.id.ll_deal:
                ll_look.setBackgroundColor(getResourceColor(R.color.white));
                tv_look_title.setTextColor(getResourceColor(R.color.black));
                tv_look_myRank.setVisibility(View.GONE);
                ll_deal.setBackgroundColor(getResourceColor(R.color.colorAccent));
                tv_deal_title.setTextColor(getResourceColor(R.color.white));
                setRankList(1);
                break;
        }
    }

    private void setRankList(int type) {
        // Cleared first so switching tabs replaces rows instead of appending to them; any type
        // other than 0 shows deals.
        ll_rank_container.removeAllViews();
        if (type == 0) {
            setLookInfo();
        } else {
            setDealInfo();
        }
    }

    private void setDealInfo() {
        // Rows are added in list order, so list position is the rank shown; a null or empty list
        // leaves the container empty.
        if (null != closeDealList && closeDealList.size() > 0) {
            for (int i = 0; i < closeDealList.size(); i++) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_rank, null);
                TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
                TextView tv_count = (TextView) inflate.findViewById(R.id.tv_count);
                TextView tv_my_rank = (TextView) inflate.findViewById(R.id.tv_my_rank);

                ImageView img_rank = (ImageView) inflate.findViewById(R.id.img_rank);
                TextView tv_rank_order = (TextView) inflate.findViewById(R.id.tv_rank_order);
                // The first three rows show medal images instead of a number. From the fourth row
                // on, the number is i+1, e.g. i=3 shows 4.
                if (i < 3) {
                    tv_rank_order.setVisibility(View.GONE);
                    img_rank.setVisibility(View.VISIBLE);
                    if (i == 0) {
                        img_rank.setImageResource(R.mipmap.number_one);
                    } else if (i == 1) {
                        img_rank.setImageResource(R.mipmap.number_two);
                    } else {
                        img_rank.setImageResource(R.mipmap.number_three);
                    }
                } else {
                    tv_rank_order.setVisibility(View.VISIBLE);
                    img_rank.setVisibility(View.GONE);
                    tv_rank_order.setText(String.valueOf(i + 1));
                }
                tv_name.setText(closeDealList.get(i).getBrokerName());

                //数字格式变化
                tv_count.setText(NumberUtils.numberFormat(closeDealList.get(i).getMoney(),"#.##"));

                // Non-matching rows use INVISIBLE rather than GONE, so every row reserves the
                // marker's space. A match also sets the deal tab's label; if several rows matched,
                // the last one's rank remains.
                if (brokerId == closeDealList.get(i).getBrokerId()) {
                    tv_my_rank.setVisibility(View.VISIBLE);
                    tv_deal_myRank.setVisibility(View.VISIBLE);
                    tv_deal_myRank.setText(String.valueOf("我的排名："+(i+1)));
                } else {
                    tv_my_rank.setVisibility(View.INVISIBLE);
                }
                ll_rank_container.addView(inflate);
            }
        }
    }

    /**
     * Builds rows the same way as setDealInfo, but the count is the raw viewing count and a match
     * updates the viewing tab's label.
     */
    private void setLookInfo() {
        //带看的排行
        if (null != lookList && lookList.size() > 0) {
            for (int i = 0; i < lookList.size(); i++) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_rank, null);
                TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
                TextView tv_count = (TextView) inflate.findViewById(R.id.tv_count);
                TextView tv_my_rank = (TextView) inflate.findViewById(R.id.tv_my_rank);

                ImageView img_rank = (ImageView) inflate.findViewById(R.id.img_rank);
                TextView tv_rank_order = (TextView) inflate.findViewById(R.id.tv_rank_order);
                if (i < 3) {
                    tv_rank_order.setVisibility(View.GONE);
                    img_rank.setVisibility(View.VISIBLE);
                    if (i == 0) {
                        img_rank.setImageResource(R.mipmap.number_one);
                    } else if (i == 1) {
                        img_rank.setImageResource(R.mipmap.number_two);
                    } else {
                        img_rank.setImageResource(R.mipmap.number_three);
                    }
                } else {
                    tv_rank_order.setVisibility(View.VISIBLE);
                    img_rank.setVisibility(View.GONE);
                    tv_rank_order.setText(String.valueOf(i + 1));
                }
                tv_name.setText(lookList.get(i).getBrokerName());
                tv_count.setText(String.valueOf(lookList.get(i).getCount()));

                if (brokerId == lookList.get(i).getBrokerId()) {
                    tv_my_rank.setVisibility(View.VISIBLE);
                    tv_look_myRank.setVisibility(View.VISIBLE);
                    tv_look_myRank.setText(String.valueOf("我的排名："+(i+1)));
                } else {
                    tv_my_rank.setVisibility(View.INVISIBLE);
                }
                ll_rank_container.addView(inflate);
            }
        }
    }
}
