// Stand-in for XCL-Charts' PlotLabel: where a point's value label sits and the box drawn behind it.
package org.xclcharts.chart;

import android.graphics.Color;
import android.graphics.Paint;

public class PlotLabel {
    final Box box = new Box();
    float offsetY = 15;

    public Box getBox() {
        return box;
    }

    public void setOffsetY(float offset) {
        offsetY = offset;
    }

    public static class Box {
        final Paint backgroundPaint = LineChart.paint(Color.WHITE, 0);

        public Paint getBackgroundPaint() {
            return backgroundPaint;
        }
    }
}
