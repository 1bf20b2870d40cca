/*
 * Draws a nine-icon gesture-password grid with a small nine-dot indicator above it, and turns a
 * finger drag across the icons into a list of cell numbers. onTouchEvent passes each touch
 * position to judgePoint, which records newly hit cells in mPassword, mIsShowed, mPoint and
 * mCenterPoint. onDraw then renders the indicator, connecting lines, highlights and icons. The
 * order matters: drawCirclePoint computes the vertical start used by drawPasswordLayer, which
 * fills the hit rectangles that judgePoint tests. On finger up the listener receives the sequence
 * and the per-gesture state is cleared.
 */
package com.jalvotra.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.quarevan.financial.R;

import java.util.ArrayList;

public class GesturesPwdView extends View {
	private final static int CIRCLES_DISTANCE = 6;
	private final static int BEGIN_DRAW_CIRCLE_Y = 80;
	private final static int BEGIN_DRAW_PWD_Y = 30;
	private final static int BEGIN_DRAW_TEXT_Y = 25;
	private CustomPoint[] mPoint;
	private CustomRect[] mIconRect;
	private CustomPoint[] mCenterPoint;
	private int mWidth;
	private float mScale;
	private Paint mSeletedCirclePaint;
	private Paint mUnselectedCirclePaint;
	/**
	 * Per cell, whether it has been touched in the current gesture; indexes follow
	 * drawPasswordLayer's column-major order.
	 */
	private boolean[] mIsShowed = { false, false, false, false, false, false, false, false, false };
	/**
	 * Indicator state for the small dot grid: 1 draws a cell's inner dot in the selected colour, 0
	 * in the unselected one.
	 */
	private int[] mPasswordArray = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	private ArrayList<Integer> mPassword;
	private Bitmap mIcon;
	private Bitmap mSelectedIcon;
	private Bitmap mFinalIcon;
	private onPasswordListener mListener;
	/**
	 * Counts finished gestures of at least four cells; its parity decides whether mPasswordArray
	 * follows the gesture.
	 */
	private int mTryCount = 0;
	private int mIconWidth, mIconHeight, mIconHeightDis3, mIconWidthDis3, mIconHeightDis4, mIconWidthDis4;
	/**
	 * Number of valid entries in mCenterPoint, capped at 9.
	 */
	private int mPwdNum = 0;
	private Paint mLinePaint;
	private float mRealX = 0;
	private float mRealY = 0;
	private Context mContext;
	private boolean mShowPwdable = true;
	private boolean mIsClickInPwd = false;
	private boolean mHas4Points = false;
	private boolean mClickable = true;
	private PaintFlagsDrawFilter mDrawFileter;
	private final static int CIRCLE_POINT_RADIUS_W = 4;
	private final static int CIRCLE_POINT_RADIUS_N = 3;
	private final static int ICON_PWD_DISTANCE = 105;
	private int mTextEndHeight;
	private boolean mIsmodify = false;

	public GesturesPwdView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public GesturesPwdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public GesturesPwdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	public void setOnPasswordListener(onPasswordListener listener) {
		mListener = listener;
	}

	@Override
	public void setClickable(boolean clickable) {
		mClickable = clickable;
	}

	private void init() {
		// initImage must run before initWindows, which reads the bitmap sizes.
		initImage();
		initWindows();
		initPaint();
		initData();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mDrawFileter == null) {
			mDrawFileter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
					| Paint.FILTER_BITMAP_FLAG);
		}
		canvas.setDrawFilter(mDrawFileter);
		drawCirclePoint(canvas);
		drawPwdLine(canvas);
		drawPwd(canvas);
		drawPasswordLayer(canvas);
	}

	private void drawPwd(Canvas canvas) {
		if (mPoint != null) {
			int size = mPoint.length;
			float x, y;
			for (int i = 0; i < size; i++) {
				// mPoint holds the icon's top-left corner, and zero means unset. Subtracting half
				// the size difference centres a larger bitmap on the icon, e.g. a 120px highlight
				// over a 100px icon starts 10px up and left.
				if (mPoint[i].pointX > 0 && mPoint[i].pointY > 0) {
					x = mPoint[i].pointX;
					y = mPoint[i].pointY;
					canvas.drawBitmap(mFinalIcon, x - mIconWidthDis4, y
							- mIconHeightDis4, null);
					if (mIsShowed[i]) {
						canvas.drawBitmap(mSelectedIcon, x - mIconWidthDis3, y
								- mIconHeightDis3, null);
					}
				}
			}
		}
	}

	private void initWindows() {
		// The context must be an Activity, otherwise the cast below throws.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		mScale = mContext.getResources().getDisplayMetrics().density;
		mWidth = dm.widthPixels;
		mIconWidth = mIcon.getWidth();
		mIconHeight = mIcon.getHeight();
		// Half the size difference between each overlay bitmap and the base icon, used by drawPwd
		// to centre it.
		mIconWidthDis4 = (mFinalIcon.getWidth() - mIconWidth) / 2;
		mIconHeightDis4 = (mFinalIcon.getHeight() - mIconHeight) / 2;
		mIconWidthDis3 = (mSelectedIcon.getWidth() - mIconWidth) / 2;
		mIconHeightDis3 = (mSelectedIcon.getHeight() - mIconHeight) / 2;
	}

	private void initImage() {
		mIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.password_image_unpress);
		mSelectedIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.password_image_p_1);
		mFinalIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.password_image_unpress);
	}

	private void initPaint() {
		mSeletedCirclePaint = new Paint();
		mSeletedCirclePaint.setColor(0xFFFFFFFF);
		mUnselectedCirclePaint = new Paint();
		mUnselectedCirclePaint.setColor(0xFFDA3728);
		mLinePaint = new Paint();
		mLinePaint.setColor(0xFFFFFFFF);
		mLinePaint.setStrokeWidth(20);
	}

	private void initData() {
		mIconRect = new CustomRect[9];
		mPoint = new CustomPoint[9];
		mCenterPoint = new CustomPoint[9];
		for (int i = 0; i < mPoint.length; i++) {
			mPoint[i] = new CustomPoint();
			mCenterPoint[i] = new CustomPoint();
		}
	}

	private void drawCirclePoint(Canvas canvas) {
		// At density 2 the spacing is 28px and the top is 160px.
		float distance = (int) (14 * mScale);
		float beginX, beginY;
		beginX = mWidth / 2;
		beginY = (int) (BEGIN_DRAW_CIRCLE_Y * mScale);
		float x = beginX;
		float y = beginY;
		int[] flag_x = { -1, 0, 1 };
		int[] flag_y = { 0, 1, 2 };
		// The outer loop picks the column and the inner loop the row. x and y are reset after each
		// step so offsets never accumulate, and cell index i*3+j matches the icon grid.
		for (int i = 0; i < 3; i++) {
			x += (flag_x[i] * distance);
			for (int j = 0; j < 3; j++) {
				y += (flag_y[j] * distance);
				canvas.drawCircle(x, y, CIRCLE_POINT_RADIUS_W * mScale, mSeletedCirclePaint);
				Paint painter = (mPasswordArray[i * 3 + j] == 0 ? mUnselectedCirclePaint
						: mSeletedCirclePaint);
				if (mShowPwdable) {
					canvas.drawCircle(x, y, CIRCLE_POINT_RADIUS_N * mScale, painter);
				}
				y = beginY;
			}
			x = beginX;
		}
		int circleEndHeight = (int) (2 * distance + beginY);
		int textHeight = BEGIN_DRAW_TEXT_Y;
		int circleEndDif = 60;
		// Sets the top of the icon grid for drawPasswordLayer, e.g. at density 2 this is 216 + 25
		// + 120 = 361px; the text gap is left unscaled.
		mTextEndHeight = (int) (circleEndHeight + textHeight + circleEndDif * mScale);
	}

	private void drawPasswordLayer(Canvas canvas) {
		float distance = ICON_PWD_DISTANCE * mScale;
		float beginX, beginY;
		beginY = mTextEndHeight;
		// Centres the middle column; the outer columns sit ICON_PWD_DISTANCE scaled by density to
		// either side.
		beginX = (mWidth - mIconWidth) / 2;
		float x = beginX;
		float y = beginY;
		int[] flag_x = { -1, 0, 1 };
		int[] flag_y = { 0, 1, 2 };
		for (int i = 0; i < 3; i++) {
			x = (beginX + flag_x[i] * distance);
			for (int j = 0; j < 3; j++) {
				y = (beginY + flag_y[j] * distance);
				// Hit rectangles are rebuilt on every draw, so touches before the first draw find
				// null entries and judgePoint ignores them.
				CustomRect rect = new CustomRect(x, y, (int) x + mIconWidth,
						(int) y + mIconHeight);
				mIconRect[i * 3 + j] = rect;
				canvas.drawBitmap(mIcon, rect.left, rect.top, null);
				y = beginY;
			}
			x = beginX;
		}
	}

	private void drawPwdLine(Canvas canvas) {
		if (mCenterPoint != null) {
			// Joins consecutive touched centres in touch order, then draws a trailing segment from
			// the last centre to the finger.
			for (int i = 1; i < mPwdNum; i++) {
				CustomPoint startSity = mCenterPoint[i - 1];
				CustomPoint lastSity = mCenterPoint[i];
				canvas.drawLine(startSity.pointX, startSity.pointY,
						lastSity.pointX, lastSity.pointY, mLinePaint);
			}
			if (mPwdNum > 0) {
				CustomPoint startSity = mCenterPoint[mPwdNum - 1];
				if (startSity.pointY > 0 && startSity.pointX > 0) {
					canvas.drawLine(startSity.pointX, startSity.pointY,
							mRealX, mRealY, mLinePaint);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mClickable) {
			return false;
		}
		if (mIconRect == null) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		mRealX = x;
		mRealY = y;
		// Redraws on every event so the trailing line follows the finger.
		invalidate();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A fresh list per gesture, so the list handed to the listener on the previous
			// finger-up is not reused.
			mPassword = new ArrayList<Integer>();
			judgePoint(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			judgePoint(x, y);
			break;
		case MotionEvent.ACTION_UP:
			// A lift with no icon touched returns false and leaves the state as it is.
			if (mIsClickInPwd) {
				mIsClickInPwd = false;
			} else {
				return false;
			}
			if (mListener != null && mPassword != null && mPassword.size() > 0) {
				mListener.onPassword(this, mPassword);
			}
			for (int i = 0; i < mPoint.length; i++) {
				// Fewer than four cells clears the indicator on even tries and does not count as a
				// try. Four or more keeps the indicator and advances mTryCount, which flips
				// whether the next gesture updates it.
				if (mPassword == null || mPassword.size() < 4) {
					if (mTryCount % 2 == 0) {
						mPasswordArray[i] = 0;
					}
					mHas4Points = false;
				} else {
					mHas4Points = true;
				}
				mPoint[i].cancel();
				mIsShowed[i] = false;
			}
			if (mHas4Points) {
				mTryCount++;
			}
			mPwdNum = 0;
			invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
			mIsClickInPwd = false;
			for (int i = 0; i < mPoint.length; i++) {
				mPoint[i].cancel();
				mIsShowed[i] = false;
			}
			mPwdNum = 0;
			invalidate();
			break;
		default:
			break;
		}
		return true;
	}

	private void judgePoint(float x, float y) {
		CustomRect rect;
		int size = mIconRect.length;
		for (int i = 0; i < size; i++) {
			rect = mIconRect[i];
			if (rect != null) {
				if (x >= rect.left && y >= rect.top && x <= rect.right
						&& y <= rect.bottom) {
					// Only a cell not yet touched counts, and the loop stops after adding one cell
					// per event. Stored numbers are index + 1, giving 1 to 9 in column-major
					// order: the left column is 1, 2, 3 from the top.
					if (!mIsShowed[i]) {
						mIsClickInPwd = true;
						mPassword.add((i + 1));
						mIsShowed[i] = true;
						mPoint[i] = new CustomPoint(rect.left, rect.top);
						if (mTryCount % 2 == 0) {
							// mPasswordArray follows the gesture only on even tries and when
							// mIsmodify is false.
							if (!mIsmodify) {
								mPasswordArray[i] = 1;
							}
						}
						// The duplicate check and the cap of 9 keep mCenterPoint in bounds.
						if (!hasPoint(rect.left + mIconWidth / 2, rect.top
								+ mIconHeight / 2)
								&& (mPwdNum < 9)) {
							mCenterPoint[mPwdNum] = new CustomPoint(rect.left
									+ mIconWidth / 2, rect.top + mIconHeight
									/ 2);
							mPwdNum++;
						}
						invalidate();
						break;
					}
				}
			}
		}
	}

	private boolean hasPoint(float px, float py) {
		boolean hasP = false;
		float tx, ty;
		for (int i = 0; i < mPwdNum; i++) {
			tx = mCenterPoint[i].pointX;
			ty = mCenterPoint[i].pointY;
			// Exact float equality works here because both sides come from the same rect
			// arithmetic.
			if (px == tx && py == ty) {
				hasP = true;
				break;
			}
		}
		return hasP;
	}

	public void setShowPwdAble(boolean showable) {
		mShowPwdable = showable;
		invalidate();
	}

	/**
	 * Clears the indicator without touching mTryCount or mIsmodify.
	 */
	public void initInput() {

		for (int i = 0; i < 9; i++) {
			mPasswordArray[i] = 0;
		}
		invalidate();
	}

	public void resetCount() {
		mIsmodify = false;
		for (int i = 0; i < mPasswordArray.length; i++) {
			mPasswordArray[i] = 0;
		}
		// With an odd count, gestures do not update the indicator until a four-cell gesture
		// advances the count to 2.
		mTryCount = 1;
		invalidate();
	}

	private class CustomRect {
		private float top, left, right, bottom;

		private CustomRect(float left, float top, float right, float bottom) {
			this.top = top;
			this.left = left;
			this.right = right;
			this.bottom = bottom;
		}
	}

	private class CustomPoint {
		float pointX = 0, pointY = 0;

		private CustomPoint() {
		}

		private CustomPoint(float x, float y) {
			this.pointX = x;
			this.pointY = y;
		}

		/**
		 * Zero coordinates mark the point as unset for drawPwd.
		 */
		private void cancel() {
			this.pointX = 0;
			this.pointY = 0;
		}
	}

	public interface onPasswordListener {
		void onPassword(GesturesPwdView view, ArrayList<Integer> password);
	}
}
