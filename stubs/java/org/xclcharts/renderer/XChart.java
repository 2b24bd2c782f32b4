// Stand-in for XCL-Charts' XChart: a chart's drawing range and padding.
package org.xclcharts.renderer;

public class XChart {
    protected float width, height, paddingLeft, paddingTop, paddingRight, paddingBottom;

    public void setChartRange(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setPadding(float left, float top, float right, float bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }
}
