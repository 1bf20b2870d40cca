package com.jalvotra.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

/**
 * A horizontal bar of the given stroke width split into equal parts, one per colour.
 */
public class ColorsShape extends Shape {

	private final float mStrokeWidth;
	private final int[] mColors;

	public ColorsShape(float strokeWidth, int[] colors) {
		mStrokeWidth = strokeWidth;
		mColors = colors;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		float part = getWidth() / mColors.length;
		float top = (getHeight() - mStrokeWidth) / 2;
		for (int i = 0; i < mColors.length; i++) {
			paint.setColor(mColors[i]);
			canvas.drawRect(i * part, top, (i + 1) * part, top + mStrokeWidth, paint);
		}
	}
}
