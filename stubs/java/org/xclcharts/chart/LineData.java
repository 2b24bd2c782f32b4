// Stand-in for XCL-Charts' LineData: one series of values with its colour, dot style and value labels.
package org.xclcharts.chart;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.List;

public class LineData {
    final List<Double> values;
    final PlotLine plotLine;
    final Paint dotLabelPaint;
    final PlotLabel labelOptions = new PlotLabel();
    XEnum.DotStyle dotStyle = XEnum.DotStyle.DOT;
    boolean labelVisible;

    // key is the legend text; no legend is drawn here.
    public LineData(String key, List<Double> values, int color) {
        this.values = values;
        plotLine = new PlotLine(color);
        dotLabelPaint = LineChart.paint(color, 24);
        dotLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDotStyle(XEnum.DotStyle style) {
        dotStyle = style;
    }

    public PlotLine getPlotLine() {
        return plotLine;
    }

    public Paint getDotLabelPaint() {
        return dotLabelPaint;
    }

    public void setLabelVisible(boolean visible) {
        labelVisible = visible;
    }

    public PlotLabel getLabelOptions() {
        return labelOptions;
    }
}
