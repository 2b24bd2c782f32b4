// Stand-in for XCL-Charts' AnchorDataPoint: type only, the app keeps an unused list of them.
package org.xclcharts.renderer.info;

public class AnchorDataPoint {
}
