/*
 * Lets the user long-press a grid item and drag it to a new cell. Each touch-down re-registers a
 * long-click listener that captures that touch. The long click hides the item, copies it into a
 * bitmap and shows the bitmap in its own WindowManager window. While that window exists,
 * onTouchEvent moves it with raw screen coordinates and calls reorderItems, which slides the cells
 * in between with translate animations. When the drop cell's animation ends, the adapter swaps the
 * data and the shared position fields and isAnimating are updated; on release the window is
 * removed and the adapter is told to show the drop item.
 */
package com.jalvotra.caimibbssdk.widget.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.jalvotra.caimibbssdk.app.adapter.DragAdapter;

public class DragGridView extends ExpandGridView {
  /**
   * String form of the animation started on the drop cell; onAnimationEnd compares against it so
   * only that animation's end swaps the adapter data.
   */
  String lastAnimationId;
  /**
   * 每列的数量
   */
  private final int columnCount = 4;
  /**
   * 屏幕触点间距，用于dragView的center
   */
  public int touchDownX;
  public int touchDownY;
  public int touchStartX;
  public int touchStartY;
  /**
   * 每item初始进入dragView的偏移值
   */
  int touchOffsetX;
  /**
   * Offset of the first touch from the dragged item's top-left corner, taken in grid coordinates
   * at long-press time and subtracted from raw touch points so the same spot of the floating copy
   * stays under the finger.
   */
  int touchOffsetY;
  /**
   * 动画进行中标志
   */
  boolean isAnimating = false;
  /**
   * Item初始坐标与drag View坐标的差值
   */
  int dragStartOffsetX;
  int dragStartOffsetY;
  /**
   * 前一个位置
   */
  public int dragFromPosition;
  /**
   * 释放Item的位置
   */
  int dropPosition;
  /**
   * Cell the dragged data occupies after the last completed swap; reorderItems measures each new
   * move from here.
   */
  int lastDropPosition;
  /**
   * Item宽度
   */
  int itemWidth;
  /**
   * Captured from the pressed view at long-press time; reorderItems divides by it to turn pixel
   * spacing into a fraction of a cell.
   */
  int itemHeight;
  /**
   * 后一个位置
   */
  private int animatedIndex;

  /**
   * Non-null only between startDrag and removeDragView, and onTouchEvent uses it as the drag-mode
   * flag.
   */
  private View dragView = null;
  ViewGroup dragContainer = null;
  private WindowManager windowManager = null;
  private WindowManager.LayoutParams dragLayoutParams = null;
  /**
   * The floating copy is drawn 1.2 times the item size, e.g. a 100x80 px item gives a 120x96
   * window.
   */
  private final double dragScale = 1.2;
  /**
   * Starts as 15 dp and is turned into pixels by the constructor, e.g. density 1.5 gives
   * (int)(22.5 + 0.5) = 23 px.
   */
  private int animSpacing = 15;
  private final int defaultSpacing = 15;
  int cantMoveIndex = 0; // 前cantMoveIndex个不需要移动

  public DragGridView(Context context) {
    super(context);
    convertSpacingToPx(context);
  }

  public DragGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
    convertSpacingToPx(context);
  }

  public DragGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    convertSpacingToPx(context);
  }

  // dip转换为 px
  public void convertSpacingToPx(Context context) {
    DisplayMetrics dm = getResources().getDisplayMetrics();
    this.animSpacing = (int) (this.animSpacing * dm.density + 0.5f);
  }

  /**
   * Positions below this value never start a drag and are ignored as targets by reorderItems; 0
   * leaves every position movable.
   */
  public void setCantMoveIndex(int cantMoveIndex) {
    this.cantMoveIndex = cantMoveIndex;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // 取得DragGridView偏移实际坐标偏差
        this.touchDownX = this.touchStartX = (int) ev.getX();
        this.touchDownY = this.touchStartY = (int) ev.getY();
        this.setOnItemClickListener(ev);
        break;
    }
    return super.onInterceptTouchEvent(ev);
  }

  @SuppressWarnings("deprecation")
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Drag mode needs both a floating copy and a valid source position; otherwise the grid handles
    // the touch normally.
    if (dragView != null && dragFromPosition != AdapterView.INVALID_POSITION) {
      // The base grid still processes every event during a drag, and its result is what this
      // method returns.
      boolean handled = super.onTouchEvent(ev);
      int x = (int) ev.getX();
      int y = (int) ev.getY();
      switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
          touchDownX = (int) ev.getX();
          touchStartX = (int) ev.getX();
          touchDownY = (int) ev.getY();
          touchStartY = (int) ev.getY();
          break;
        case MotionEvent.ACTION_MOVE:
          moveDragView(x, y, (int) ev.getRawX(), (int) ev.getRawY());
          // A new reorder is skipped while slide animations run, so swaps never overlap; the
          // pending swap happens when the last animation ends.
          if (!isAnimating) {
            reorderItems(x, y);
          }
          int position = pointToPosition(x, y);
          break;
        case MotionEvent.ACTION_UP:
          // The floating window is removed before the drop target is computed; both up and cancel
          // hand interception back to the parent views.
          removeDragView();
          updateDropTarget(x, y);
          requestDisallowInterceptTouchEvent(false);
          break;
        case MotionEvent.ACTION_CANCEL:
          removeDragView();
          requestDisallowInterceptTouchEvent(false);
          break;
      }
      return handled;
    }
    return super.onTouchEvent(ev);
  }

  /**
   * move drag view
   *
   * @param x
   * @param y
   * @param rawX touch rawX
   * @param rawY touch rawY
   */
  private void moveDragView(final int x, final int y, int rawX, int rawY) {
    // Raw coordinates are used because the floating window is placed in screen coordinates, not
    // grid coordinates.
    if (dragView != null) {
      // 触摸点在父类View坐标
      dragLayoutParams.alpha = 0.6f;
      dragLayoutParams.x = rawX - touchOffsetX;
      dragLayoutParams.y = rawY - touchOffsetY;
      windowManager.updateViewLayout(dragView, dragLayoutParams);
    }
  }

  /**
   * calculate drop target
   *
   * @param x
   * @param y
   */
  private void updateDropTarget(int x, int y) {
    // While an animation is still running, dropPosition keeps the value reorderItems set instead
    // of the cell under the finger.
    if (!isAnimating) {
      dropPosition = pointToPosition(x, y);
    }
    DragAdapter adapter = (DragAdapter) getAdapter();
    adapter.setShowDropItem(true);
    adapter.notifyDataSetChanged();
  }

  /**
   * set click move
   */
  public void setOnItemClickListener(final MotionEvent ev) {
    // The long-click listener below reads these captured values, so the down event's position
    // decides the touch offset and the window's start point.
    final int downX = (int) ev.getX();
    final int downY = (int) ev.getY();
    final int downRawX = (int) ev.getRawX();
    final int downRawY = (int) ev.getRawY();
    setOnItemLongClickListener(new OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Invalid, out-of-range and fixed positions return false, so the long press is not
        // consumed and no drag starts.
        if (position == AdapterView.INVALID_POSITION
            || position < 0
            || position >= getAdapter().getCount() || position < cantMoveIndex) {
          return false;
        }
        int x = downX;
        int y = downY;
        dragFromPosition = position;
        lastDropPosition = position;
        itemWidth = view.getWidth();
        itemHeight = view.getHeight();
        // 触点相对item左上角的偏移
        touchOffsetX = x - view.getLeft();
        touchOffsetY = y - view.getTop();
        // Old cached drawing is thrown away first so the snapshot shows the item as it is now; the
        // cache is copied into a new bitmap before caching is turned off again.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        startDrag(bitmap, downRawX, downRawY);
        // The original item is hidden so only the floating copy is seen while dragging.
        view.setVisibility(View.GONE);
        return true;
      }
    });
  }

  /**
   * 创建拖动的图像（替代item的View）
   *
   * @param x
   * @param y
   */
  public void startDrag(Bitmap bm, int x, int y) {
    // Any earlier floating window is removed first, so at most one exists at a time.
    removeDragView();
    dragLayoutParams = new WindowManager.LayoutParams();
    dragLayoutParams.gravity =
        Gravity.TOP | Gravity.LEFT;// 这个必须加,设置成左上角适合屏幕一些,要不然xy坐标不准确或者重新设置其坐标基准
    // Example: a raw touch at (400, 700) with offset (30, 30) places the window's top-left at
    // (370, 670).
    dragLayoutParams.x = x - touchOffsetX;
    dragLayoutParams.y = y - touchOffsetY;
    dragLayoutParams.width = (int) (dragScale * bm.getWidth());
    dragLayoutParams.height = (int) (dragScale * bm.getHeight());
    // The window cannot take focus or touches, so events keep reaching the grid underneath; it
    // also keeps the screen on and is laid out in screen coordinates.
    dragLayoutParams.flags =
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    dragLayoutParams.format = PixelFormat.TRANSLUCENT;
    dragLayoutParams.windowAnimations = 0;
    ImageView iv = new ImageView(getContext());
    iv.setImageBitmap(bm);
    windowManager =
        (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);// 获取WindowManager
    windowManager.addView(iv, dragLayoutParams);
    dragView = iv;
  }

  /**
   * Clearing dragView also ends drag mode for onTouchEvent.
   */
  private void removeDragView() {
    if (dragView != null) {
      windowManager.removeView(dragView);
      dragView = null;
    }
  }

  /**
   * Undoes the show-drop-item flag that updateDropTarget turns on.
   */
  final void endDragMode() {
    DragAdapter adapter = (DragAdapter) getAdapter();
    adapter.setShowDropItem(false);
  }

  /**
   * 创建位移动画
   */
  public Animation createTranslateAnimation(float xc, float yc) {
    // Each offset is a fraction of the view's own size, e.g. xc = -1.2 moves the cell left by 1.2
    // widths; the animation lasts 300 ms and the cell stays where it lands.
    TranslateAnimation translateAnimation = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, xc,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, yc);
    translateAnimation.setFillAfter(true);// true:图片移动后停留在移动后的位置，不会回到原位置
    translateAnimation.setDuration(300);
    return translateAnimation;
  }

  /**
   * 在动画空白处移动
   *
   * @param y
   */
  public void reorderItems(int x, int y) {
    // Cells before cantMoveIndex, and INVALID_POSITION when cantMoveIndex is at least 0, end the
    // move here.
    int position = pointToPosition(x, y);
    if (position < cantMoveIndex) {
      return;
    }
    if (position != INVALID_POSITION && position != dragFromPosition) {
      dropPosition = position;
      // The data may already have been swapped to lastDropPosition, so the move is measured from
      // there.
      if (dragFromPosition != lastDropPosition) {
        dragFromPosition = lastDropPosition;
      }
      /**
       * a
       * b c 当从a拖到c的位置时,b向前移动，即对应dragFromPosition += dis dis = +1
       * a从c拖回b的位置时，b向后退回，即对应dragFromPosition += dis dis = -1
       */
      int dis;
      // dis is the signed count of cells to shift, e.g. dragging from 2 to 5 gives 3, so cells 3,
      // 4 and 5 each slide one step back.
      if (dragFromPosition == lastDropPosition || dragFromPosition != dropPosition) {
        dis = dropPosition - dragFromPosition;
      } else {
        dis = 0;
      }
      if (dis == 0) {
        return;
      }

      int dvalue = Math.abs(dis);
      if (position != dragFromPosition) {
        // getChildAt takes a child index, so it matches the adapter position only while the first
        // visible item is position 0; INVISIBLE keeps the source cell's space in the layout.
        ViewGroup ll = (ViewGroup) getChildAt(dragFromPosition);
        ll.setVisibility(View.INVISIBLE);
        float x_vlaue;
        float y_value;
        // One step is a cell plus the spacing, as a fraction of the cell, e.g. 30 px spacing and a
        // 150 px width give 1.2.
        x_vlaue =
            (float) animSpacing / (float) itemWidth + 1;
        y_value = (float) animSpacing / (float) itemHeight + 1;
        Log.d("x_vlaue", "x_vlaue = " + x_vlaue);
        for (int i = 0; i < dvalue; i++) {
          float xc;
          float yc;
          if (dis > 0) {
            animatedIndex = dragFromPosition + i + 1;
            // Moving forward with 4 columns from 2 to 5: cell 3 is in the source row and slides
            // left, cell 4 sits in column 0 and jumps three columns right and one row up, and cell
            // 5 slides left.
            if (dragFromPosition / columnCount == animatedIndex / columnCount) {
              xc = -x_vlaue;
              yc = 0;
            } else {
              if (animatedIndex % columnCount == 0) {
                xc = 3 * x_vlaue;
                yc = -y_value;
              } else {
                xc = -x_vlaue;
                yc = 0;
              }
            }
          } else {
            // Moving backward is the mirror case: a cell in the last column, where (index + 1) % 4
            // == 0, drops to column 0 of the next row, and the others slide right.
            animatedIndex = dragFromPosition - i - 1;
            if (dragFromPosition / columnCount == animatedIndex / columnCount) {
              xc = x_vlaue;
              yc = 0;
            } else {
              if ((animatedIndex + 1) % columnCount == 0) {
                xc = -3 * x_vlaue;
                yc = y_value;
              } else {
                xc = x_vlaue;
                yc = 0;
              }
            }
          }
          ViewGroup vg = (ViewGroup) getChildAt(animatedIndex);// target view
          Animation animation = createTranslateAnimation(xc, yc);
          vg.startAnimation(animation);
          // Only the drop cell's animation is remembered; it is the last one started in this loop.
          if (animatedIndex == dropPosition) {
            lastAnimationId = animation.toString();
          }
          animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
              // Set when any slide begins, which blocks further reorders until the drop cell's
              // animation ends.
              isAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
              // 最后一个动画结束后
              if (animation.toString().equalsIgnoreCase(lastAnimationId)) {
                // 这里进行动画的更新
                DragAdapter adapter = (DragAdapter) getAdapter();
                // The adapter swaps the data from the old cell to the drop cell, both indices move
                // to the drop cell, and clearing isAnimating lets the next move reorder again.
                adapter.exchange(lastDropPosition, dropPosition);
                lastDropPosition = dropPosition;
                dragFromPosition = dropPosition;
                isAnimating = false;
              }
            }
          });
        }
      }
    }
  }
}
