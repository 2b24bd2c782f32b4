// Stand-in for XCL-Charts' XEnum: the option enums the line chart reads.
package org.xclcharts.renderer;

public class XEnum {
    public enum LabelLineFeed { NORMAL, ODD_EVEN }

    public enum DotStyle { DOT, PRISMATIC, RECT }
}
