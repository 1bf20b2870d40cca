/*
 * Draws a three-by-three grid of dots for entering an unlock pattern by touch, and reports which
 * dots the finger passes over. Each onDraw lays out the grid and stores every dot's bounds in
 * cellAreas, then draws the connecting lines and the picked dots. onTouchEvent records the finger
 * position and feeds it to selectCell, which picks at most one new dot per event. On ACTION_UP the
 * picked cell numbers go to the PasswordListener and the touch state is cleared, while
 * attemptCount and markedCells carry over from one gesture to the next.
 */
package com.quarevan.financial.widget;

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

import unnamed.CellArea;
import unnamed.PasswordListener;
import unnamed.FloatPoint;

/**
 *  密码手势面板
 */
public class GesturesPwdView extends View{
    public Bitmap gridDot; //网格点
    public Bitmap selectedDot; //重绘选中的点
    public Bitmap touchDot; //选中的点
    /**
     * Per-cell flags for the current gesture, indexed like cellAreas. They stop a cell being
     * picked twice and decide which dots get the selected bitmap.
     */
    public final boolean[] selectedFlags = new boolean[] {
        false, false, false, false, false, false, false, false, false
    };
    /**
     * A cell is set to 1 only while attemptCount is even, and all nine entries are cleared when
     * such a gesture ends with fewer than four cells.
     */
    public final int[] markedCells = new int[] {
        0, 0, 0, 0, 0,  0, 0, 0, 0
    };//标记选中网格
    public int touchOffsetX;//选中点与网格点宽度差的一半
    public int touchOffsetY;
    public int dotWidth;//网格点宽
    public int dotHeight;
    public int selectedOffsetX;//圆圈点与网格点宽度差的一半
    public int selectedOffsetY;
    public float lastX;//手指当前坐标
    public float lastY;
    public Paint linePaint;//连线画笔
    public CellArea [] cellAreas;//网格点坐标
    /**
     * Top-left corner of each picked cell, indexed like cellAreas. A value of (0,0) means not
     * picked, which is why drawing skips any point whose coordinates are not both positive.
     */
    public FloatPoint [] touchPoints;//选中点坐标
    /**
     * Centers of the picked cells in pick order. Only the first pointCount entries are live.
     */
    public FloatPoint [] linePoints;//选中直线的点
    /**
     * Number of live entries in linePoints, from 0 to 9.
     */
    public int pointCount;
    /**
     * Becomes true once the current gesture picks a cell. ACTION_UP reports and resets only in
     * that case.
     */
    public boolean touching;
    /**
     * Set on ACTION_UP when the finished gesture had at least four cells. Only then does
     * attemptCount advance.
     */
    public boolean validLength;
    public boolean enabled = true;
    public int attemptCount;//有效手势次数
    public int gridTop;
    public PaintFlagsDrawFilter drawFilter;
    public float density;
    public int screenWidth;//屏幕宽度
    public PasswordListener passwordListener;
    /**
     * Cell numbers 1 to 9 in pick order for the current gesture. A new list is made on each
     * ACTION_DOWN.
     */
    public ArrayList selectedIndices;

    public final Context context;

    public GesturesPwdView(Context context) {
        super(context);
        attemptCount = 0;
        pointCount = 0;
        lastX = 0;
        lastY = 0;

        touching = false;
        validLength = false;
        enabled = true;

        this.context = context;
        initView();
    }

    public GesturesPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attemptCount = 0;
        pointCount = 0;
        lastX = 0;
        lastY = 0;

        touching = false;
        validLength = false;
        enabled = true;

        this.context = context;
        initView();
    }

    public GesturesPwdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attemptCount = 0;
        pointCount = 0;
        lastX = 0;
        lastY = 0;

        touching = false;
        validLength = false;
        enabled = true;

        this.context = context;
        initView();
    }

    /**
     * The context must be an Activity, because the display width is read through its window
     * manager.
     */
    public final void initView() {
        gridDot = BitmapFactory.decodeResource(getResources(), R.drawable.home_ic_account_gesturesgrid);
        selectedDot = BitmapFactory.decodeResource(getResources(), R.drawable.home_ic_account_gesturestouch);
        touchDot = BitmapFactory.decodeResource(getResources(), R.drawable.home_ic_account_gesturesgrid);

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // density ignores the font scale, so grid size and spacing do not change with the user's
        // text size.
        density = context.getResources().getDisplayMetrics().density;
        // The grid is centered on this display width rather than on the view's measured width, so
        // it lines up only when the view spans the screen.
        screenWidth = metrics.widthPixels;

        dotWidth = gridDot.getWidth();
        dotHeight = gridDot.getHeight();
        // Half the size difference is subtracted when drawing so that a bigger bitmap sits
        // centered on the dot. For example, a 90-pixel bitmap over a 60-pixel dot gives 15.
        touchOffsetX = (touchDot.getWidth() - dotWidth) / 2;
        touchOffsetY = (touchDot.getHeight() - dotHeight) / 2;
        selectedOffsetX = (selectedDot.getWidth() - dotWidth) / 2;
        selectedOffsetY = (selectedDot.getHeight() - dotHeight) / 2;

        new Paint().setColor(0xFFFFFFFF);
        new Paint().setColor(0xFFDA3728);
        linePaint = new Paint();
        linePaint.setColor(0xFFF4210D);
        linePaint.setStrokeWidth(5);

        // cellAreas stays all null until the first onDraw fills it, so touches before then pick
        // nothing.
        cellAreas = new CellArea[9];
        touchPoints = new FloatPoint[9];
        linePoints = new FloatPoint[9];
        // Every slot gets a FloatPoint because the reset code writes into touchPoints entries and
        // onDraw reads them without null checks.
        for (int i = 0; i < touchPoints.length; i++) {
            touchPoints[i] = new FloatPoint(1);
            linePoints[i] = new FloatPoint(1);
        }
    }

    /**
     * Tests (x, y) against each cell's bounds and picks the first unpicked cell that contains it,
     * then returns, so one event adds at most one cell. A touch on a picked cell or between cells
     * changes nothing and does not redraw. Cell i is reported as i + 1, and cellAreas is filled
     * column by column, so the left column reads 1, 2, 3 from top to bottom. selectedIndices must
     * be non-null, which ACTION_DOWN ensures.
     */
    public final void selectCell(float x, float y) { // 根据当前触摸在网格点的坐标做出相应的操作
        CellArea[] cellAreasArray = this.cellAreas;
        int length = cellAreasArray.length;
        for (int i = 0; i < length; i++) {
            CellArea cellArea = cellAreasArray[i];
            if (cellArea != null) {
                float top = cellArea.top;
                float left = cellArea.left;
                if (x >= left && y >= top && x <= cellArea.right && y <= cellArea.bottom && !this.selectedFlags[i]) {
                    this.touching = true;
                    this.selectedIndices.add(i + 1);
                    this.selectedFlags[i] = true;
                    this.touchPoints[i] = new FloatPoint(left, top);

                    if (this.attemptCount % 2 == 0) this.markedCells[i] = 1;

                    // This is the dot's center. With left at 280 and a 60-pixel dot, centerX is
                    // 310; an odd width such as 61 rounds half down to 30 by integer division.
                    float centerX = this.dotWidth / 2 + left;
                    float centerY = this.dotHeight / 2 + top;
                    // 已在连线中的点不再加入
                    boolean linked = false;
                    // A center already among the live line points is not appended again. The cap
                    // of 9 keeps the write inside linePoints.
                    for (int j = 0; j < this.pointCount; j++) {
                        FloatPoint floatPoint = this.linePoints[j];
                        if (centerX == floatPoint.x && centerY == floatPoint.y) {
                            linked = true;
                            break;
                        }
                    }
                    int count = this.pointCount;
                    if (!linked && count < 9) {
                        FloatPoint[] floatPointArray = this.linePoints;
                        floatPointArray[count] = new FloatPoint(left + this.dotWidth / 2, top + this.dotHeight / 2);
                        this.pointCount = count + 1;
                    }
                    invalidate();
                    return;
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (drawFilter == null) {
            drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        }
        canvas.setDrawFilter(drawFilter);//抗锯齿

        // The dp values are converted with density. At density 2 this gives 28, and gridTop
        // becomes 200 + 56 = 256 pixels from the view's top.
        int dp14 = (int) (this.density * 14.0f);
        gridTop = ((int) (this.density * 100.0f)) + (dp14 * 2);
        //画线
        FloatPoint[] floatPointArray = this.linePoints;
        if (floatPointArray != null) {
            int i = 1;
            // Joins each pair of consecutive centers, so n picked cells give n - 1 segments.
            while (i < this.pointCount) {
                canvas.drawLine(floatPointArray[i - 1].x, floatPointArray[i - 1].y, floatPointArray[i].x, floatPointArray[i].y, linePaint);
                i++;
            }
            // A trailing segment runs from the last center to the finger's current position, so
            // the line follows the drag.
            if (this.pointCount > 0) {
                float endY = floatPointArray[this.pointCount - 1].y;
                if (endY > 0.0f) {
                    float endX = floatPointArray[this.pointCount - 1].x;
                    if (endX > 0.0f) {
                        canvas.drawLine(endX, endY, this.lastX, this.lastY, linePaint);
                    }
                }
            }
        }

        // Dots are 105 dp apart. At density 2 the spacing is 210, and with a 1080-pixel screen and
        // a 100-pixel dot, bitmapLeft is 490, so the columns start at 280, 490 and 700.
        float spacing = 105.0f * this.density;
        float gridTopF = this.gridTop;
        float bitmapLeft = (screenWidth - dotWidth) / 2;

        int[] columnOffsets = new int[] {-1, 0, 1};
        int[] rowOffsets = new int[] {0, 1, 2};
        for (int i = 0; i < 3; i++) {
            float left = bitmapLeft + (columnOffsets[i] * spacing);
            for (int j = 0; j < 3; j++) {
                float top = gridTopF + (rowOffsets[j] * spacing);
                int right = (int) left + dotWidth;
                int bottom = (int) top + dotHeight;
                // The outer loop is the column and the inner loop the row, so index i * 3 + j
                // counts down each column; index 3 is the top of the middle column. Hit boxes are
                // rebuilt on every draw.
                this.cellAreas[i * 3 + j] = new CellArea(left, top, right, bottom);
                canvas.drawBitmap(gridDot, left, top, null);//画网格点
            }
        }

        // Each picked cell gets touchDot, centered by the touch offsets, and cells still flagged
        // also get selectedDot on top.
        FloatPoint[] floatPointArray2 = this.touchPoints;
        if (floatPointArray2 != null) {
            for (int k = 0, arrLength = floatPointArray2.length; k < arrLength; k++) {
                FloatPoint floatPoint = floatPointArray2[k];
                float pointX = floatPoint.x;
                if (pointX > 0.0f) {
                    float pointY = floatPoint.y;
                    if (pointY > 0.0f) {
                        canvas.drawBitmap(touchDot, pointX - touchOffsetX, pointY - touchOffsetY, null);
                        if (selectedFlags[k]) {
                            canvas.drawBitmap(selectedDot, pointX - this.selectedOffsetX, pointY - this.selectedOffsetY, null);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // When input is switched off through setClickable(false), events are not consumed and pass
        // on to the parent.
        if (!this.enabled) {
            return false;
        }
        if (cellAreas == null) {
            return false;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // The position is stored and a redraw requested for every action, so the trailing line
        // tracks the finger.
        lastX = x;
        lastY = y;
        invalidate();

        int action = motionEvent.getAction();
        // 0 is DOWN, 2 is MOVE, 1 is UP and 3 is CANCEL. Other actions are consumed and change no
        // state.
        if (action == MotionEvent.ACTION_DOWN) {
            this.selectedIndices = new ArrayList();
            selectCell(x, y);
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            selectCell(x, y);
            return true;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // Cancel clears the picked points and flags without calling the listener. markedCells,
            // attemptCount and selectedIndices are kept.
            this.touching = false;
            for (int i = 0; i < this.touchPoints.length; i++) {
                this.touchPoints[i].x = 0.0f;
                this.touchPoints[i].y = 0.0f;
                this.selectedFlags[i] = false;
            }
            this.pointCount = 0;
            invalidate();
            return true;
        } else if (action != MotionEvent.ACTION_UP) {
            return true;
        }

        // Only a gesture that picked at least one cell is reported. An ACTION_UP without one
        // returns false.
        if (this.touching) {
            this.touching = false;

            PasswordListener passwordListener = this.passwordListener;
            if (passwordListener != null) {
                ArrayList arrayList = this.selectedIndices;
                if (arrayList != null && arrayList.size() > 0) {
                    // The listener gets the list before the reset below. It is called for any
                    // non-empty pattern, including one shorter than four cells.
                    passwordListener.onPatternComplete(this, this.selectedIndices);
                }
            }

            int i = 0;
            while (true) {
                FloatPoint[] floatPointArray = this.touchPoints;
                if (i >= floatPointArray.length) {
                    break;
                }
                ArrayList arrayList2 = this.selectedIndices;
                // Four or more cells count as valid. For example, a three-cell gesture made while
                // attemptCount is even clears all nine markedCells entries.
                this.validLength = arrayList2 != null && arrayList2.size() >= 4;
                if (!this.validLength && this.attemptCount % 2 == 0) {
                    this.markedCells[i] = 0;
                }
                FloatPoint floatPoint = floatPointArray[i];
                floatPoint.x = 0.0f;
                floatPoint.y = 0.0f;
                this.selectedFlags[i] = false;
                i++;
            }

            // Only a valid gesture advances attemptCount, which flips the parity that decides
            // whether markedCells is written.
            if (this.validLength) {
                this.attemptCount++;
            }
            this.pointCount = 0;
            invalidate();
            return true;
        }

        return false;
    }

    @Override
    public void setClickable(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * One listener at a time; null stops the reports.
     */
    public void setOnPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }
}
