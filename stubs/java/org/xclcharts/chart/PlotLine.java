// Stand-in for XCL-Charts' PlotLine: the paints of one series' line and dots.
package org.xclcharts.chart;

import android.graphics.Paint;

public class PlotLine {
    final Paint linePaint, dotPaint;

    PlotLine(int color) {
        linePaint = LineChart.paint(color, 0);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3);
        dotPaint = LineChart.paint(color, 0);
    }

    public Paint getDotPaint() {
        return dotPaint;
    }
}
