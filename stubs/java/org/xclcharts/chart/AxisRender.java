// Stand-in for XCL-Charts' data and category axis renderers: the settings LineChart draws an axis with.
package org.xclcharts.chart;

import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XEnum;

public class AxisRender {
    final Paint axisPaint = LineChart.paint(Color.BLACK, 0);
    final Paint tickMarksPaint = LineChart.paint(Color.BLACK, 0);
    final Paint tickLabelPaint = LineChart.paint(Color.DKGRAY, 24);
    boolean tickMarksVisible = true;
    double axisMax, axisSteps;
    int tickLabelMargin = 10;
    IFormatterTextCallBack formatter;
    XEnum.LabelLineFeed lineFeed = XEnum.LabelLineFeed.NORMAL;

    public void setAxisMax(double max) {
        axisMax = max;
    }

    public void setAxisSteps(double steps) {
        axisSteps = steps;
    }

    // There is no zoomed detail mode here.
    public void setDetailModeSteps(double steps) {
    }

    public Paint getAxisPaint() {
        return axisPaint;
    }

    public Paint getTickMarksPaint() {
        return tickMarksPaint;
    }

    public Paint getTickLabelPaint() {
        return tickLabelPaint;
    }

    // The axis and its labels are always drawn.
    public void show() {
    }

    public void showAxisLabels() {
    }

    public void hideTickMarks() {
        tickMarksVisible = false;
    }

    public void setTickLabelMargin(int margin) {
        tickLabelMargin = margin;
    }

    public void setLabelFormatter(IFormatterTextCallBack callBack) {
        formatter = callBack;
    }

    public void setLabelLineFeed(XEnum.LabelLineFeed feed) {
        lineFeed = feed;
    }
}
