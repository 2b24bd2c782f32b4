// Stand-in for XCL-Charts' DyLine (crosshair line): keeps the touch point and whether it moved.
package org.xclcharts.chart;

public class DyLine {
    private float x, y;
    private boolean moved;

    public void setCurrentXY(float x, float y) {
        moved = x != this.x || y != this.y;
        this.x = x;
        this.y = y;
    }

    public boolean isInvalidate() {
        return moved;
    }
}
