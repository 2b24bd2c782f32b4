/*
 * Draws a two-series line chart with one category per month, from January to the current month,
 * and reveals the series one at a time. Construction builds the labels and the two LineData
 * entries, then starts a background thread. Every 150 ms that thread hands the chart a growing
 * prefix of the series list and requests a redraw. Axis styling and the Ymax axis maximum are
 * applied once, when the view is attached to a window. The thread, the attach step and drawing all
 * synchronize on the chart object, because the chart is changed off the UI thread while render
 * reads it.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.bravivio.android.base.utils.DensityUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.CustomLineData;
import org.xclcharts.chart.LineChart;
import org.xclcharts.chart.LineData;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.info.AnchorDataPoint;

public class LineChart02View extends DemoView implements Runnable {
    private String TAG = "LineChart02View";
    private LineChart chart = new LineChart();    //图表

    /**
     * Filled once at construction, so its length follows the month at that time.
     */
    private LinkedList<String> labels = new LinkedList<String>();//图表标签队列，存放X标签队列

    private LinkedList<LineData> chartData = new LinkedList<LineData>();//图表的数据源，数据点集合

    private List<CustomLineData> mCustomLineDataset = new LinkedList<CustomLineData>();//自定义的分割线

    List<AnchorDataPoint> mAnchorSet = new ArrayList<AnchorDataPoint>();//标记区域线
    /**
     * Read only in chartRender, so a value set after the view is attached to a window does not
     * change the axis maximum.
     */
    public double Ymax;


    public double getYmax() {
        return Ymax;
    }

    public void setYmax(double ymax) {
        Ymax = ymax;
    }

    //线1的数据源
    public LinkedList<Double> dataSeries1 = new LinkedList<Double>();

    //线2的数据源
    public LinkedList<Double> dataSeries2 = new LinkedList<Double>();

    public LineChart02View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public LineChart02View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LineChart02View(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        chartLabels();
        chartDataSet();
        // chartDataSet must already have run, because the thread reads the size of chartData once
        // when it starts.
        new Thread(this).start();
        bindTouch(this, chart);//绑定触摸事件
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the chart's drawing range equal to the view's current size.
        chart.setChartRange(w, h);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Locked because the animation thread may be replacing the data source at the same moment.
        synchronized (chart) {
            chartRender();
        }
    }

    private void chartRender() {
        try {
            int[] barLnDefaultSpadding = getBarLnDefaultSpadding();
            chart.setPadding(barLnDefaultSpadding[0]
                    , barLnDefaultSpadding[1]
                    , barLnDefaultSpadding[2]
                    , barLnDefaultSpadding[3]);
            chart.setCategories(labels);
            chart.getDataAxis().setAxisMax(Ymax);
            chart.getDataAxis().setAxisSteps(100);
            chart.getDataAxis().setDetailModeSteps(5);

            chart.getDataAxis().getAxisPaint().setStrokeWidth(3);//设置粗细度
            chart.getDataAxis().getTickMarksPaint().setStrokeWidth(3);//设置粗细度
            chart.getDataAxis().showAxisLabels();

            chart.getCategoryAxis().getAxisPaint().setStrokeWidth(3);//设置粗细度

            chart.getCategoryAxis().hideTickMarks();//隐藏刻度线
            chart.getCategoryAxis().getTickLabelPaint().setTextSize(28);//刻度文字设置
            chart.getCategoryAxis().setTickLabelMargin(30);//文字间距离
            // Data-axis labels are shown without decimals, e.g. "250.0" becomes "250" and "12.6"
            // becomes "13".
            chart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {
                @Override
                public String textFormatter(String value) {
                    Double tmp = Double.parseDouble(value);
                    DecimalFormat df = new DecimalFormat("#0");
                    String label = df.format(tmp).toString();
                    return (label);
                }
            });//自定义格式化标签显示
            chart.setAxesClosed(false);
            chart.getCategoryAxis().setLabelLineFeed(XEnum.LabelLineFeed.ODD_EVEN);//标签奇偶错行显示

            //图其它设置
            chart.disablePanMode();//禁用拖动
        } catch (Exception e) {
            // A failure while styling is only logged, and the settings applied before it stay in
            // place.
            Log.e(TAG, e.toString());
        }
    }

    private void chartDataSet() {
        //线1
        LineData lineData_12 = new LineData("", dataSeries1, Color.parseColor("#4F81BD"));
        lineData_12.setDotStyle(XEnum.DotStyle.PRISMATIC);
        lineData_12.getPlotLine().getDotPaint().setColor(Color.parseColor("#4F81BD"));
        lineData_12.getDotLabelPaint().setColor(Color.parseColor("#4F81BD"));
        lineData_12.getDotLabelPaint().setTextSize(DensityUtils.dip2px(13));
        lineData_12.setLabelVisible(true);
        lineData_12.getLabelOptions().getBox().getBackgroundPaint().setColor(Color.WHITE);
        lineData_12.getLabelOptions().setOffsetY(50);


        //线2
        LineData lineData_11 = new LineData("", dataSeries2, Color.parseColor("#BE4B48"));
        lineData_11.setDotStyle(XEnum.DotStyle.RECT);
        lineData_11.getPlotLine().getDotPaint().setColor(Color.parseColor("#BE4B48"));
        lineData_11.getDotLabelPaint().setColor(Color.parseColor("#BE4B48"));
        lineData_11.getDotLabelPaint().setTextSize(DensityUtils.dip2px(9));
        lineData_11.setLabelVisible(true);
        lineData_11.getLabelOptions().getBox().getBackgroundPaint().setColor(Color.WHITE);

        chartData.add(lineData_12);
        chartData.add(lineData_11);

    }

    private void chartLabels() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based. In March it returns 2, month becomes 3, and the loop adds
        // "1月份", "2月份" and "3月份".
        int month = calendar.get(Calendar.MONTH) + 1;
        Log.e(TAG, "chartLabels: " + month);
        for (int i = 0; i < month; i++) {
            labels.add((i + 1) + "月份");
        }
    }

    @Override
    public void render(Canvas canvas) {
        try {
            synchronized (chart) {
                // Uses the same lock as the animation thread, so a frame is never drawn while the
                // data source is being swapped.
                chart.render(canvas);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void run() {
        try {
            chartAnimation();
        } catch (Exception e) {
            // Restores the interrupt flag, and the thread then ends.
            Thread.currentThread().interrupt();
        }
    }

    private void chartAnimation() {
        try {
            int count = chartData.size();
            for (int i = 0; i < count; i++) {
                Thread.sleep(150);
                // A fresh list on each pass, so the chart never holds a list that this loop is
                // still filling.
                LinkedList<LineData> animationData = new LinkedList<LineData>();
                for (int j = 0; j <= i; j++)
                    animationData.add(chartData.get(j));
                synchronized (chart) {
                    chart.setDataSource(animationData);
                    // The data axis, its labels and the custom line set are switched on only in
                    // the last pass, so they appear together with the full data.
                    if (i == count - 1) {
                        chart.getDataAxis().show();
                        chart.getDataAxis().showAxisLabels();//错过动画时，显示坐标轴
                        chart.setCustomLines(mCustomLineDataset);
                    }
                }
                // postInvalidate is used rather than invalidate because this runs off the UI
                // thread.
                this.postInvalidate();
            }

        } catch (Exception e) {
            // An interruption during a sleep ends the reveal early and leaves the chart at the
            // last prefix set.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A finger lift moves the chart's dynamic line to the touch point only when that line
            // is visible, and a redraw follows only if the chart reports that the line changed.
            if (chart.getDyLineVisible()) {
                chart.getDyLine().setCurrentXY(event.getX(), event.getY());
                if (chart.getDyLine().isInvalidate())
                    this.invalidate();
            }
        }
        // Returning true consumes every touch event, including those that are not ACTION_UP.
        return true;
    }

}
