/*
 * Chart base view that gives XCL-Charts padding arrays for bar and line charts and for pie charts,
 * converting dp to pixels for the current screen density; all drawing and sizing is left to
 * ChartView.
 */
package com.bravivio.dcxj.jjr.view;

import android.content.Context;
import android.util.AttributeSet;

import org.xclcharts.common.DensityUtil;
import org.xclcharts.view.ChartView;

public class DemoView extends ChartView {

	public DemoView(Context context) 
	{
		super(context);
	}
	
	public DemoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

	}
	
	public DemoView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
	/**
	 * 使用BarChart,LineChart内置的默认布局周边距。
	 */
	protected int[] getBarLnDefaultSpadding() 
    {
		// 30, 10, 20 and 35 dp are converted to pixels by DensityUtil, so on a 2x density screen
		// the first entry becomes 60.
		int[] ret = new int[4];
		ret[0] = DensityUtil.dip2px(getContext(), 30);
		ret[1] = DensityUtil.dip2px(getContext(), 10);
		ret[2] = DensityUtil.dip2px(getContext(), 20);
		ret[3] = DensityUtil.dip2px(getContext(), 35);
		return ret;
	}   
	

	/**
	 * Pie charts get 20, 65, 20 and 20 dp, so their second entry is much larger than in the bar
	 * and line padding.
	 */
	protected int[] getPieDefaultSpadding() 
    {
		int[] ret = new int[4];
		
		ret[0] = DensityUtil.dip2px(getContext(), 20);
		ret[1] = DensityUtil.dip2px(getContext(), 65);
		ret[2] = DensityUtil.dip2px(getContext(), 20);
		ret[3] = DensityUtil.dip2px(getContext(), 20);
		
		return ret;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) 
	{
		super.onSizeChanged(w, h, oldw, oldh);
	}

	
}
