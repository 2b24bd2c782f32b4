// Stand-in for XCL-Charts' CustomLineData: type only, the app passes an empty list of them.
package org.xclcharts.chart;

public class CustomLineData {
}
