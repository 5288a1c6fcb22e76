/*
 * Holds an x and y offset; both constructors ignore the chart view.
 */
package com.ralvalix.bloodpressure;

final class TouchPoint 
{
	float offsetX;
	float offsetY;

	private TouchPoint(PressureChartView v)
	{		
	}

	TouchPoint(PressureChartView v, byte unused)
	{
		this(v);
	}
}
