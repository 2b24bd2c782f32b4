// Stand-in for XCL-Charts' LineChart: keeps categories and series and draws axes, labels and one
// polyline per LineData on a Canvas.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Draws a line chart by scaling every value linearly against the data axis maximum: y = b - (b -
 * t) * v / max, where max is axisMax, or 1 when axisMax is not positive, and x spaces points
 * evenly from the left edge to the right. For example, with t = 0, b = 200 and max = 100, the
 * value 25 lands at y = 150. render first draws tick labels from 0 to max in axisSteps, then the
 * axes and category labels, then each series as a path with dots and optional boxed value labels.
 * It returns false when the padding leaves no drawing area.
 */
public class LineChart extends XChart {
    private final AxisRender dataAxis = new AxisRender();
    private final AxisRender categoryAxis = new AxisRender();
    private final DyLine dyLine = new DyLine();
    private List<String> categories = new ArrayList<>();
    private volatile List<LineData> dataSource = new LinkedList<>();
    private boolean axesClosed;

    static Paint paint(int color, float textSize) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextSize(textSize);
        p.setStrokeWidth(2);
        return p;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public AxisRender getDataAxis() {
        return dataAxis;
    }

    public AxisRender getCategoryAxis() {
        return categoryAxis;
    }

    public void setAxesClosed(boolean closed) {
        axesClosed = closed;
    }

    // Panning is never enabled here.
    public void disablePanMode() {
    }

    public void setDataSource(List<LineData> data) {
        dataSource = data;
    }

    // CustomLineData carries no values in this stand-in, so there is nothing to draw.
    public void setCustomLines(List<CustomLineData> lines) {
    }

    // The crosshair line is off unless turned on, and the app never turns it on.
    public boolean getDyLineVisible() {
        return false;
    }

    public DyLine getDyLine() {
        return dyLine;
    }

    public boolean render(Canvas canvas) {
        float l = paddingLeft, t = paddingTop, r = width - paddingRight, b = height - paddingBottom;
        if (r <= l || b <= t) return false;
        double max = dataAxis.axisMax > 0 ? dataAxis.axisMax : 1;
        double step = dataAxis.axisSteps > 0 ? dataAxis.axisSteps : max;
        Paint label = dataAxis.tickLabelPaint;
        label.setTextAlign(Paint.Align.RIGHT);
        for (double v = 0; v <= max + step / 1e6; v += step) {
            float y = y(v, max, t, b);
            if (dataAxis.tickMarksVisible) canvas.drawLine(l - 10, y, l, y, dataAxis.tickMarksPaint);
            String s = String.valueOf(v);
            canvas.drawText(dataAxis.formatter == null ? s : dataAxis.formatter.textFormatter(s), l - 15, y + label.getTextSize() / 3, label);
        }
        canvas.drawLine(l, t, l, b, dataAxis.axisPaint);
        canvas.drawLine(l, b, r, b, categoryAxis.axisPaint);
        if (axesClosed) {
            canvas.drawLine(r, t, r, b, dataAxis.axisPaint);
            canvas.drawLine(l, t, r, t, categoryAxis.axisPaint);
        }
        int n = categories.size();
        label = categoryAxis.tickLabelPaint;
        label.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            float x = x(i, n, l, r);
            if (categoryAxis.tickMarksVisible) canvas.drawLine(x, b, x, b + 10, categoryAxis.tickMarksPaint);
            int rows = categoryAxis.lineFeed == XEnum.LabelLineFeed.ODD_EVEN && i % 2 == 1 ? 2 : 1;
            canvas.drawText(categories.get(i), x, b + categoryAxis.tickLabelMargin + label.getTextSize() * rows, label);
        }
        for (LineData data : dataSource) {
            int m = data.values.size(), cols = n > 0 ? n : m, k = Math.min(m, cols);
            Path path = new Path();
            for (int i = 0; i < k; i++) {
                float x = x(i, cols, l, r), y = y(data.values.get(i), max, t, b);
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            canvas.drawPath(path, data.plotLine.linePaint);
            for (int i = 0; i < k; i++) {
                double v = data.values.get(i);
                float x = x(i, cols, l, r), y = y(v, max, t, b);
                drawDot(canvas, data, x, y);
                if (data.labelVisible) {
                    String s = v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
                    Paint p = data.dotLabelPaint;
                    float w = p.measureText(s) / 2 + 4, base = y - data.labelOptions.offsetY;
                    canvas.drawRect(x - w, base - p.getTextSize(), x + w, base + 6, data.labelOptions.box.backgroundPaint);
                    canvas.drawText(s, x, base, p);
                }
            }
        }
        return true;
    }

    private static void drawDot(Canvas canvas, LineData data, float x, float y) {
        float d = 8;
        Paint p = data.plotLine.dotPaint;
        if (data.dotStyle == XEnum.DotStyle.RECT) {
            canvas.drawRect(x - d, y - d, x + d, y + d, p);
        } else if (data.dotStyle == XEnum.DotStyle.PRISMATIC) {
            Path path = new Path();
            path.moveTo(x, y - d);
            path.lineTo(x + d, y);
            path.lineTo(x, y + d);
            path.lineTo(x - d, y);
            path.close();
            canvas.drawPath(path, p);
        } else {
            canvas.drawCircle(x, y, d, p);
        }
    }

    private static float x(int i, int count, float l, float r) {
        return count <= 1 ? l : l + (r - l) * i / (count - 1);
    }

    private static float y(double v, double max, float t, float b) {
        return (float) (b - (b - t) * v / max);
    }
}
