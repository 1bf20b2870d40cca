/*
 * Reads a motion layout's swipe settings from OnSwipe XML attributes into fields. The side and
 * direction codes become an anchor point and a unit drag vector through two shared static tables.
 * computeTouchRect gives the bounds of an optional touch-region view. setRtlMode remaps the start
 * and end rows of those tables for right-to-left layouts and refreshes this handler's anchor and
 * vector.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.R;

public final class SwipeTouchHandler {
	public boolean dragging;
	public final MotionLayout motionLayout;

	public int touchAnchorId = -1;
	public int touchAnchorSide = 0;

	/**
	 * Until attributes override them, the anchor is the centre (0.5, 0.5) and the drag vector is
	 * (0, 1).
	 */
	public float touchAnchorX = 0.5f;
	public float touchAnchorY = 0.5f;

	public float dragDirectionX = 0.0f;
	public float dragDirectionY = 1.0f;

	public int dragDirection = 0;
	public float maxVelocity = 4.0f;
	public float maxAcceleration = 1.2f;
	public boolean moveWhenScrollAtTop = true;
	public float dragScale = 1.0f;
	public float dragThreshold = 10.0f;
	public int touchRegionId = -1;
	public int onTouchUp = 0;
	public int limitBoundsTo = -1;
	public float startX;
	public float startY;
	public final float[] touchPosition = new float[2];
	public int nestedScrollFlags = 0;

	public SwipeTouchHandler(final Context context, final MotionLayout motionLayout, final XmlResourceParser parser) {
		this.motionLayout = motionLayout;
		TypedArray attributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.OnSwipe);
		int indexCount = attributes.getIndexCount();
		// Only attributes present in the XML are visited, so each field keeps its default when its
		// attribute is absent.
		for (int i = 0; i < indexCount; i++) {
			int index = attributes.getIndex(i);
			if (index == R.styleable.OnSwipe_touchAnchorId) {
				touchAnchorId = attributes.getResourceId(index, touchAnchorId);
			} else if (index == R.styleable.OnSwipe_touchAnchorSide) {
				// The side code indexes TOUCH_SIDE_ANCHORS, so it must be 0 to 6; side 3 gives
				// anchor (0.5, 1.0).
				touchAnchorSide = attributes.getInt(index, touchAnchorSide);
				float[][] anchors = TOUCH_SIDE_ANCHORS;
				touchAnchorX = anchors[touchAnchorSide][0];
				touchAnchorY = anchors[touchAnchorSide][1];
			} else if (index == R.styleable.OnSwipe_dragDirection) {
				// The direction code indexes DRAG_DIRECTIONS, so it must be 0 to 5; direction 2
				// gives vector (-1, 0).
				dragDirection = attributes.getInt(index, dragDirection);
				float[][] directions = DRAG_DIRECTIONS;
				dragDirectionX = directions[dragDirection][0];
				dragDirectionY = directions[dragDirection][1];
			} else if (index == R.styleable.OnSwipe_maxVelocity) {
				maxVelocity = attributes.getFloat(index, maxVelocity);
			} else if (index == R.styleable.OnSwipe_maxAcceleration) {
				maxAcceleration = attributes.getFloat(index, maxAcceleration);
			} else if (index == R.styleable.OnSwipe_moveWhenScrollAtTop) {
				moveWhenScrollAtTop =
						attributes.getBoolean(index, moveWhenScrollAtTop);
			} else if (index == R.styleable.OnSwipe_dragScale) {
				dragScale = attributes.getFloat(index, dragScale);
			} else if (index == R.styleable.OnSwipe_dragThreshold) {
				dragThreshold = attributes.getFloat(index, dragThreshold);
			} else if (index == R.styleable.OnSwipe_touchRegionId) {
				touchRegionId = attributes.getResourceId(index, touchRegionId);
			} else if (index == R.styleable.OnSwipe_onTouchUp) {
				onTouchUp = attributes.getInt(index, onTouchUp);
			} else if (index == R.styleable.OnSwipe_nestedScrollFlags) {
				nestedScrollFlags = attributes.getInteger(index, 0);
			} else if (index == R.styleable.OnSwipe_limitBoundsTo) {
				limitBoundsTo = attributes
						.getResourceId(index, 0);
			}
		}
		// Once read, the TypedArray goes back to the framework and must not be used after recycle.
		attributes.recycle();
	}

	/**
	 * Returns null when no touch region is set or the view isn't found. Otherwise it fills the
	 * caller's rect with the view's left, top, right and bottom, which are relative to its parent,
	 * and returns that same object.
	 */
	public final RectF computeTouchRect(final ViewGroup viewGroup, final RectF rect) {
		RectF rectF = null;
		if (touchRegionId != -1) {
			View view = viewGroup.findViewById(touchRegionId);
			if (view != null) {
				rect.set((float) view.getLeft(), (float) view.getTop(), (float) view.getRight(),
						(float) view.getBottom());
				rectF = rect;
			}
		}
		return rectF;
	}

	/**
	 * Anchor points as fractions of width and height, one row per side code; rows 5 and 6 are
	 * rewritten by setRtlMode.
	 */
	public static final float[][] TOUCH_SIDE_ANCHORS = new float[][] {
			new float[] {0.5f, 0.0f},
			new float[] {0.0f, 0.5f},
			new float[] {1.0f, 0.5f},
			new float[] {0.5f, 1.0f},
			new float[] {0.5f, 0.5f},
			new float[] {0.0f, 0.5f},
			new float[] {1.0f, 0.5f}
	};

	/**
	 * Unit drag vectors, one row per direction code; rows 4 and 5 are rewritten by setRtlMode.
	 */
	public static final float[][] DRAG_DIRECTIONS = new float[][] {
			new float[] {0.0f, -1.0f},
			new float[] {0.0f, 1.0f},
			new float[] {-1.0f, 0.0f},
			new float[] {1.0f, 0.0f},
			new float[] {-1.0f, 0.0f},
			new float[] {1.0f, 0.0f},
	};

	/**
	 * The tables are static, so this changes lookups for every handler, yet only this instance's
	 * anchor and vector are recomputed. Rows are assigned by reference, so a rewritten row is the
	 * same array as its source.
	 */
	public final void setRtlMode(final boolean rtlMode) {
		if (rtlMode) {
			// In right-to-left mode code 4 takes the vector (1, 0) and code 5 takes (-1, 0);
			// left-to-right mode swaps them back.
			DRAG_DIRECTIONS[4] = DRAG_DIRECTIONS[3];
			DRAG_DIRECTIONS[5] = DRAG_DIRECTIONS[2];
			TOUCH_SIDE_ANCHORS[5] = TOUCH_SIDE_ANCHORS[2];
			TOUCH_SIDE_ANCHORS[6] = TOUCH_SIDE_ANCHORS[1];
		} else {
			DRAG_DIRECTIONS[4] = DRAG_DIRECTIONS[2];
			DRAG_DIRECTIONS[5] = DRAG_DIRECTIONS[3];
			TOUCH_SIDE_ANCHORS[5] = TOUCH_SIDE_ANCHORS[1];
			TOUCH_SIDE_ANCHORS[6] = TOUCH_SIDE_ANCHORS[2];
		}
		touchAnchorX = TOUCH_SIDE_ANCHORS[touchAnchorSide][0];
		touchAnchorY = TOUCH_SIDE_ANCHORS[touchAnchorSide][1];
		dragDirectionX = DRAG_DIRECTIONS[dragDirection][0];
		dragDirectionY = DRAG_DIRECTIONS[dragDirection][1];
	}

	@Override
	public final String toString() {
		return dragDirectionX + " , " + dragDirectionY;
	}
}
