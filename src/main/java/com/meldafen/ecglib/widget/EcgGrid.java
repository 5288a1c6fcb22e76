package com.meldafen.ecglib.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.meldafen.ecglib.state.AppState;

/**
 * Converts samples to pixels from the display dpi and builds paths for the waves, the calibration
 * pulse and the grid. configure must run first, since until then sampleRate, gain and dpi are 0.
 */
public class EcgGrid {

	// amplitude in mm/mV (1mv = 10mm)
	private	float	mmPerMillivolt = 10;
	// speed in mm/sec (standard is 25mm/s)
	private float	paperSpeed = 25;
	// gain
	private float	gain;
	// sampling rate
	private float	sampleRate;
	// amplitude baseline, or center
	private int		baseline;
	// dpi
	private float	xdpi;
	private float	ydpi;
	//
	// cache values
	//
	private PointF		lastPoint;
	private float[]		xValues;
	private float[]		yValues;
	private float[]		extraValues;
	private float[]		cachedValues;
	private int			cachedWidth;
	private int			cachedHeight;

	// scaling factor for every sample
	private float pixelsPerSample() {
		// At 25 mm/s and 250 samples/s one sample is 0.1 mm. At xdpi 254 (10 px/mm) that is 1 px,
		// so 250 samples span 250 px.
		return (paperSpeed / sampleRate) * (xdpi / 25.4f);
	}

	// scaling factor for amplitude
	private float pixelsPerMillivolt() {
		// With gain 3.052 and ydpi 254 this is 0.3052 px per sample unit, so a sample of 100 moves
		// the trace about 30.5 px.
		return (gain * mmPerMillivolt * (ydpi / 25.4f)) / 1000.0f;
	}

	// compute width of signal for the number of samples
	public float sampleSpanToPixels(int sampleSpan) {
		return (pixelsPerSample() * sampleSpan);
	}

	// convert millimeters to pixels
	public int mmToPixels(float millimeters) {
		// The result is rounded to the nearest pixel: at xdpi 160 one millimetre is 6.30 px and
		// returns 6.
		return (int)((xdpi / 25.4f) * millimeters + 0.5f);
	}

	/**
	 * Resets the scale to 10 mm/mV, 25 mm/s and 250 samples/s, and clears the grid caches so the
	 * next grid draw at a non-zero size reallocates them.
	 */
	public void configure(float xdpi, float ydpi) {
		this.xdpi = xdpi;
		this.ydpi = ydpi;
		mmPerMillivolt = 10;
		paperSpeed = 25;
		gain = 3.052f;
		sampleRate = 250;
		lastPoint = new PointF();
		// invalidate values
		xValues = yValues = extraValues = cachedValues = null;
		cachedWidth = cachedHeight = 0;
	}

	/* 创建网格背景 */
	public void drawGridBackground(Canvas canvas,
								   int background, int outerColor, int majorColor, int minorColor,
								   float strokeWidth, int width, int height) {



		// A new size replaces the caches with empty arrays. Right after configure, a 0 by 0 size
		// leaves them null and nothing is drawn.
		if (cachedWidth != width || cachedHeight != height) {
			// render needed
			cachedWidth = width;
			cachedHeight = height;
			xValues = new float[0];
			yValues = new float[0];
			extraValues = new float[0];
			cachedValues = new float[0];
		}
		// draw background?
		if (xValues == null || yValues == null || extraValues == null)
			return;
		if (cachedValues == null)
			return;

		// 填充背景色
		canvas.drawColor(background);

		// 画出细线 背景
		Paint majorPaint = new Paint();
		majorPaint.setStrokeWidth(strokeWidth);
		majorPaint.setColor(majorColor);
		Paint minorPaint = new Paint();
		majorPaint.setStrokeWidth(strokeWidth);
		minorPaint.setStrokeWidth(strokeWidth);
		minorPaint.setColor(minorColor);

		float pixelsPerMMx = xdpi / 25.4f;
		float pixelsPerMMy = ydpi / 25.4f;


		int	majorXStep = (int)(pixelsPerMMx * 5.0f + 0.5f);
		int majorYStep = (int)(pixelsPerMMy * 5.0f + 0.5f);
		int	minorXStep = (int)(pixelsPerMMx + 0.5f);
		int minorYStep = (int)(pixelsPerMMy + 0.5f);
		// Row i spans heightPerLead * i + 10 * i down to heightPerLead * (i + 1) + 10 * i, so rows
		// keep their height and sit 10 px apart.
		int heightPerLead = (height - 40) / 4;
		int i = 0;

		int widthDouble =  width - 10;
		if (AppState.defaultDeviceType == 3) {
			widthDouble = (width - 20) / 2;
		}

		for (i = 0;i < 4;i++) {

			int tY = heightPerLead * i + i * 10;
			int bY = heightPerLead * (i +1) + 10 * i;
			int nextJump = 0;
			int t = 1;
			for (int index = majorXStep; index < widthDouble; t++, index = t * majorXStep) {
				canvas.drawLine(index, tY, index, bY, majorPaint);
				nextJump++;
				int topSplit = majorXStep * (nextJump -1);
				int dwonSplit = majorXStep * nextJump;

				// When less than one major step remains, the last cell is filled with minor lines
				// up to the right edge.
				int temp = widthDouble - dwonSplit < majorXStep ? widthDouble : dwonSplit;

				for (int i5 = 1, index2 = topSplit + minorXStep; index2 < temp; i5++, index2 = topSplit + i5 * minorXStep) {
					canvas.drawLine(index2, tY, index2, bY, minorPaint);
				}
			}

			int nextJump2 = 0;
			int t2 = 1;
			for (int index = tY + majorYStep; index < bY; t2++, index = t2 * majorYStep + tY) {
				canvas.drawLine(0, index, widthDouble, index, majorPaint);
				nextJump2++;
				int topSplit = tY + majorYStep * (nextJump2 -1);
				int dwonSplit = tY + majorYStep * nextJump2;
				int temp = bY - dwonSplit < majorYStep ? bY : dwonSplit;

				for (int i5 = 1, index2 = topSplit + minorYStep; index2 < temp; i5++, index2 = topSplit + i5 * minorYStep) {
					canvas.drawLine(0, index2, widthDouble, index2, minorPaint);
				}
			}
		}

		if (AppState.defaultDeviceType == 3) {
			for (i = 0;i < 4;i++) {
				int ltX = widthDouble + 10;
				int tY = heightPerLead * i + i * 10;
				int bY = heightPerLead * (i +1) + 10 * i;
				int nextJump = 0;
				int t = 1;
				for (int index = ltX + majorXStep; index < width - 20; t++, index = ltX + t * majorXStep) {
					canvas.drawLine(index, tY, index, bY, majorPaint);
					nextJump++;
					int topSplit = ltX + majorXStep * (nextJump -1);
					int dwonSplit = ltX + majorXStep * nextJump;
					int temp = width - 20 - dwonSplit < majorXStep ? width - 20: dwonSplit;

					for (int i5 = 1, index2 = topSplit + minorXStep; index2 < temp; i5++, index2 = topSplit + i5 * minorXStep) {
						canvas.drawLine(index2, tY, index2, bY, minorPaint);
					}
				}

				int nextJump2 = 0;
				int t2 = 1;
				for (int index = tY + majorYStep; index < bY; t2++, index = t2 * majorYStep + tY) {
					canvas.drawLine(ltX, index, width - 20, index, majorPaint);
					nextJump2++;
					int topSplit = tY + majorYStep * (nextJump2 -1);
					int dwonSplit = tY + majorYStep * nextJump2;
					int temp = bY - dwonSplit < majorYStep ? bY : dwonSplit;

					for (int i5 = 1, index2 = topSplit + minorYStep; index2 < temp; i5++, index2 = topSplit + i5 * minorYStep) {
						canvas.drawLine(ltX, index2, width - 20, index2, minorPaint);
					}
				}
			}
		}
			/*画4个圆角矩形*/
		Paint rPaint = new Paint();
		rPaint.setColor(outerColor);
		rPaint.setStyle(Paint.Style.STROKE);
		rPaint.setStrokeWidth(strokeWidth *2.0f);
		float heightPerLead2 = (height - 40) / 4;

		int j = 0;

		int widthDouble2 =  width - 10;
		if (AppState.defaultDeviceType == 3) {
			widthDouble2 = (width - 20) / 2;
		}

			/*N导联的绘图框*/
		for (j = 0;j < 4;j++) {
			float tY = 0 + heightPerLead2 * j + j * 10;
			float bY = heightPerLead2 * (j +1) + 10 * j;
			RectF rectF = new RectF(0, tY, widthDouble2, bY);
			// Frames use a 30 px corner radius and twice the grid stroke width.
			canvas.drawRoundRect(rectF, 30.0f, 30.0f, rPaint);
		}
		if (AppState.defaultDeviceType == 3) {
			for (j = 0;j < 4;j++) {
				float tY = 0 + heightPerLead2 * j + j * 10;
				float bY = heightPerLead2 * (j +1) + 10 * j;
				RectF rectF = new RectF(widthDouble2 + 10, tY, widthDouble2 * 2, bY);
				canvas.drawRoundRect(rectF, 30.0f, 30.0f, rPaint);
			}
		}
	}

	/* Add a calibration pulse to the path specified */
	public void addCalibrationPulse(Path path, float left, float top) {
		// The pulse is 1.5 mm flat, then rises mmPerMillivolt mm above top, runs 2 mm across,
		// drops back and runs 1.5 mm flat, for 5 mm in all. At 254 dpi it is 50 px wide and 100 px
		// tall.
		float	pixelsPerMMx = xdpi / 25.4f;
		float	pixelsPerMMy = ydpi / 25.4f;
		// starting point
		path.moveTo(left, top);
		// lead up to set units
		path.lineTo(left + (1.5f * pixelsPerMMx), top);
		// now lead up to the amplitude
		path.lineTo(left + (1.5f * pixelsPerMMx), top - (mmPerMillivolt * pixelsPerMMy));
		// width
		path.lineTo(left + (1.5f * pixelsPerMMx) + (2.0f * pixelsPerMMx), top - (mmPerMillivolt * pixelsPerMMy));
		// now lead down to baseline
		path.lineTo(left + (1.5f * pixelsPerMMx) + (2.0f * pixelsPerMMx), top);
		// and continue the baseline
		path.lineTo(left + (1.5f * pixelsPerMMx) + (2.0f * pixelsPerMMx) + (1.5f * pixelsPerMMx), top);
	}

	// scales the samples and creates the wave incrementally
	public void addWaveSegment(
			Path	path,
			PointF	start,
			Rect	bounds,
			short[]	samples,
			int 	offset,
			int		length) {

		// An offset outside the array leaves path and start untouched; length is cut at the array
		// end.
		if (offset < 0 || offset >= samples.length)
			return;		// can't really start if we are outside the bounds
		int last = offset + length;
		if (last > samples.length)
			last = samples.length;
		// some local vars
		float x, baseLine;
		int end, maxY, minY, prev, first;
		float pixelsPerSample = pixelsPerSample();
		float mvMult = pixelsPerMillivolt();
		baseLine = bounds.top + (bounds.height() >> 1);

		// flags
		boolean newPath = false;
		// set the first point of the path or simply continue
		if (start.x < 0) { // first time, start project at baseLine x = 0
			start.x = 0;
			// Samples are negated because screen y grows downward, so a larger sample draws
			// higher.
			start.y = (-samples[offset] - baseline) * mvMult + baseLine;
			++offset; // increment read location
			if (offset >= samples.length)
				return;		// nothing left to read
		}
		x = start.x + bounds.left;
		path.moveTo(x, start.y);
		end = (int)(x + pixelsPerSample); // this is like right section
		if (end >= bounds.right) {
			end = bounds.left;
			x = end;
			newPath = true;
		}
		// store the min and max over this pixel column to speed up rendering
		minY = maxY = prev = first = -samples[offset];
		// run through the shorts
		for (int i = offset + 1; i < last; i++) {
			int checkX = (int)((i - offset + 1) * pixelsPerSample + x); // uses equation of line y = mx + b
			if (checkX == end) { // wait until point changes
				prev = -samples[i];
				minY = minY > prev ? prev : minY;
				maxY = maxY < prev ? prev : maxY;
				continue;
			}
			// we are here because the right value has changed
			if (newPath)
				path.moveTo(end, (first - baseline) * mvMult + baseLine);
			else
				path.lineTo(end, (first - baseline) * mvMult + baseLine);
			path.lineTo(end, (minY - baseline) * mvMult + baseLine);	// draw the rest
			path.lineTo(end, (maxY - baseline) * mvMult + baseLine);
			path.lineTo(end, (prev - baseline) * mvMult + baseLine);
			newPath = false;
			// check for wraparound, etc.
			if (checkX >= bounds.right) {
				// Wrapping begins a new subpath with moveTo, so no line is drawn back across the
				// lead.
				checkX = bounds.left;
				x = checkX;
				newPath = true;
			}
			end = checkX;
			// set for next point
			minY = maxY = prev = first = -samples[i];
		}
		// start is stored relative to bounds.left, so the next call and the view's clipping
		// continue from this column.
		start.x = end - bounds.left;
		start.y = (prev - baseline) * mvMult + baseLine;
		if (newPath) // the next pixel change
			path.moveTo(end, (first - baseline) * mvMult + baseLine);
		else
			path.lineTo(end, (first - baseline) * mvMult + baseLine);
		path.lineTo(end, (minY - baseline) * mvMult + baseLine);	// draw the rest
		path.lineTo(end, (maxY - baseline) * mvMult + baseLine);
		path.lineTo(end, start.y);
	}

	// scales the samples and creates the wave incrementally, moving to the next row on wraparound
	public void addWaveSegmentWrapping(
			Path	path,
			PointF	start,
			Rect	bounds,
			short[]	samples,
			int 	offset,
			int		length, RectF rectF, int mHeight) {

		// 顶部边距下
		float topDrawerDown;

		if (offset < 0 || offset >= samples.length)
			return;		// can't really start if we are outside the bounds
		int last = offset + length;
		if (last > samples.length)
			last = samples.length;
		// some local vars
		float x;
		int end, maxY, minY, prev, first;
		float pixelsPerSample = pixelsPerSample();
		float mvMult = pixelsPerMillivolt();
		int halfHeight = mHeight >> 1;

		topDrawerDown = bounds.top + halfHeight;

		// flags
		boolean newPath = false;
		// set the first point of the path or simply continue
		if (start.x < 0) { // first time, start project at baseLine x = 0
			start.x = 0;
			start.y = (-samples[offset] - baseline) * mvMult + topDrawerDown;
			++offset; // increment read location
			if (offset >= samples.length)
				return;		// nothing left to read
		}
		x = start.x + bounds.left;
		path.moveTo(x, start.y);
		end = (int)(x + pixelsPerSample); // this is like right section
		if (end >= bounds.right) {
			end = bounds.left;
			x = end;
			newPath = true;

			// move on to the next row
			topDrawerDown = bounds.top + halfHeight + mHeight;
			// rectF is the lead's own rectangle, so moving it down a row here makes the caller's
			// clipping and label follow. Its bottom also grows by an extra 10 px per row.
			rectF.top += mHeight;
			rectF.bottom = rectF.bottom + mHeight + 10;
			// Past the fourth row drawing returns to the top. With mHeight 250, halfHeight is 125,
			// and a top of 750 gives 1125, which is above 875, so y resets to 125.
			if (topDrawerDown > mHeight * 3 + halfHeight) {
				topDrawerDown = halfHeight;
				rectF.top = 0;
				rectF.bottom = mHeight + 10;   // the total bottom
			}
		}
		// store the min and max over this pixel column to speed up rendering
		minY = maxY = prev = first = -samples[offset];

		// run through the shorts
		for (int i = offset + 1; i < last; i++) {
			int checkX = (int)(x + (i - offset + 1) * pixelsPerSample); // uses equation of line y = mx + b
			if (checkX == end) { // wait until point changes
				prev = -samples[i];
				minY = minY > prev ? prev : minY;
				maxY = maxY < prev ? prev : maxY;
				continue;
			}
			// we are here because the right value has changed
			if (newPath) {
				path.moveTo(end, (first - baseline) * mvMult + topDrawerDown);
			} else
				path.lineTo(end, (first - baseline) * mvMult + topDrawerDown);
			path.lineTo(end, (minY - baseline) * mvMult + topDrawerDown);	// draw the rest
			path.lineTo(end, (maxY - baseline) * mvMult + topDrawerDown);
			path.lineTo(end, (prev - baseline) * mvMult + topDrawerDown);
			newPath = false;
			// check for wraparound, etc.
			if (checkX >= bounds.right) {
				checkX = bounds.left;
				x = checkX;
				newPath = true;
				topDrawerDown += mHeight;
				rectF.top += mHeight;
				rectF.bottom = rectF.bottom + mHeight + 10;
				if (topDrawerDown > mHeight * 3 + halfHeight) {
					topDrawerDown = halfHeight;
					rectF.top = 0;
					rectF.bottom = mHeight + 10;   // the total bottom

				}

			}
			end = checkX;

			// set for next point
			minY = maxY = prev = first = -samples[i];
		}
		start.x = end - bounds.left;

		start.y = (prev - baseline) * mvMult + topDrawerDown;
		if (newPath) // the next pixel change
			path.moveTo(end, (first - baseline) * mvMult + topDrawerDown);
		else
			path.lineTo(end, (first - baseline) * mvMult + topDrawerDown);
		path.lineTo(end, (minY - baseline) * mvMult + topDrawerDown);	// draw the rest
		path.lineTo(end, (maxY - baseline) * mvMult + topDrawerDown);
		path.lineTo(end, start.y);
	}
}
