/*
 * Draws a capture overlay: a dim layer over the view with a rounded card-shaped frame marked in
 * it, and an optional scan-line bitmap inside the frame. onMeasure computes the frame bounds from
 * the view width, and onDraw reads them on each frame. getPosition and getScreenPosition return
 * the same bounds as fractions of the view or as pixels. The setters change flags or the line
 * position, then invalidate or relayout.
 */
package com.megvii.megcard.demo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.megcard.demo.R;

import unnamed.CardType;

public class MegCardGuide extends View {
	public int viewWidth = 0;
	public int viewHeight = 0;
	public Paint bgPaint;
	public final Paint linePaint;
	public float left;
	public float right;
	public float top;
	public float bottom;
	public final float ratio = 1.5851852f;
	public Paint maskPaint;
	public final RectF maskRect;// 中间矩形
	public final float scale = 1f;
	public final RectF destRect;
	public final float lineHeight;
	public final Bitmap lineBitmap;
	public Bitmap cacheBitmap;
	public Canvas cacheCanvas;
	public Rect srcRect = new Rect();

	public boolean drawImage = true;
	public boolean drawLine = false;
	public int lineColor = Color.parseColor("#FFFFFF");

	public float lineRatio = 0f;
	public final Rect lineSrcRect;
	public PorterDuffXfermode xfermode;

	public MegCardGuide(Context context) {
		this(context, null);
	}

	public MegCardGuide(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MegCardGuide(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		destRect = new RectF();
		maskRect = new RectF();
		lineSrcRect = new Rect();

		bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		maskPaint = new Paint();
		maskPaint.setAntiAlias(true);

		lineHeight = getResources().getDimension(R.dimen.card_cn_dimen_1);
		lineBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.meg_icon_vertical_card_line);
	}

	public void setCardSide(CardType side) {
		drawImage = true;
		drawLine = true;
		lineColor = Color.parseColor("#FFFFFF");
		requestLayout();
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);

		// The frame is 90% of the view width, centred, with height mw / ratio: for w = 1080, mw =
		// 972, left = 54, right = 1026 and mh ≈ 613.2.
		float mw = w * 0.9f;
		float mh = mw / ratio;
		left = (w - mw) / 2f;
		right = left + mw;
		// vertical centre of a 4:3 preview below the title bar
		float y = (w * (4f / 3f) + getResources().getDimension(R.dimen.checktrue_title_bar_height)) * 0.5f;
		// For a 1080 px wide view with title bar height t, y = (1440 + t) / 2, and the frame spans
		// mh / 2 above and below it.
		top = y - mh / 2f;
		bottom = y + mh / 2f;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		viewWidth = getWidth();
		viewHeight = getHeight();

		int mh, mw;

		bgPaint.setColor(Color.parseColor("#99000000"));
		// The cache is sized at the first draw and reused until the view size changes.
		if (cacheBitmap == null || cacheBitmap.getWidth() != (int) (viewWidth / scale)
				|| cacheBitmap.getHeight() != (int) (viewHeight / scale)) {
			// scale is 1, so the cache matches the view in pixels; dropping the old canvas makes
			// the next check bind a new one to the new bitmap.
			cacheBitmap = Bitmap.createBitmap((int) (viewWidth / scale), (int) (viewHeight / scale),
					Bitmap.Config.ARGB_8888);
			cacheCanvas = null;
		}
		if (cacheCanvas == null) {
			cacheCanvas = new Canvas(cacheBitmap);
		}

		srcRect.set(0, 0, (int) (viewWidth / scale), (int) (viewHeight / scale));
		cacheCanvas.drawRect(srcRect, bgPaint);

		if (drawImage) {
			if (xfermode == null) {
				xfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
			}

			// XOR-compositing the mask paint over the dim layer marks the rounded frame, so its
			// inside renders differently from the dim around it. The xfermode is cleared right
			// after, so maskPaint starts each frame in normal mode.
			maskPaint.setXfermode(xfermode);
			maskRect.set(left / scale, top / scale, right / scale, bottom / scale);
			cacheCanvas.drawRoundRect(maskRect, 30, 30, maskPaint);
			maskPaint.setXfermode(null);
		}

		float w = getWidth(), h = getHeight();
		destRect.set(0, 0, w, h);
		canvas.drawBitmap(cacheBitmap, srcRect, destRect, bgPaint);

		if (drawImage) {
			linePaint.setColor(lineColor);
			if (!drawLine) {
				linePaint.setStrokeWidth(getResources().getDimension(R.dimen.dimen_3));
			} else {
				linePaint.setStrokeWidth(getResources().getDimension(R.dimen.dimen_1));
			}
			linePaint.setStyle(Paint.Style.STROKE);
			maskRect.set(left, top, right, bottom);
			if (drawLine) {
				float offset = maskRect.bottom - maskRect.top;
				mw = lineBitmap.getWidth();
				mh = lineBitmap.getHeight();
				lineSrcRect.set(0, 0, mw, mh);
				w = left;
				// The line top sits lineRatio of the frame height below the frame top: top 400,
				// height 613 and ratio 0.5 give 706.5. The bitmap is stretched across the frame
				// width and is lineHeight tall.
				h = top + offset * lineRatio;

				destRect.set(w, h, right, h + lineHeight);
				canvas.drawBitmap(lineBitmap, lineSrcRect, destRect, null);
			}
		}
	}

	/**
	 * Divides the pixel bounds by the view size: left 54 on a 1080 px width gives 0.05. Before
	 * layout the size is 0, and float division yields infinity or NaN.
	 */
	public RectF getPosition() {
		RectF r = new RectF();
		r.left = left / getWidth();
		r.top = top / getHeight();
		r.right = right / getWidth();
		r.bottom = bottom / getHeight();
		return r;
	}

	public RectF getScreenPosition() {
		RectF r = new RectF();
		r.left = left;
		r.top = top;
		r.right = right;
		r.bottom = bottom;
		return r;
	}

	public void setDrawImage(boolean drawImage) {
		this.drawImage = drawImage;
		invalidate();
	}

	/**
	 * Turning the line off also switches lineColor away from white. Turning it on keeps the
	 * current color, and only setCardSide restores white.
	 */
	public void setDrawLine(boolean drawLine) {
		this.drawLine = drawLine;
		if (!drawLine) {
			this.lineColor = Color.parseColor("#218FFF");
		}
		invalidate();
	}

	public void setLineRatio(float ratio) {
		this.lineRatio = ratio;
		requestLayout();
	}
}
