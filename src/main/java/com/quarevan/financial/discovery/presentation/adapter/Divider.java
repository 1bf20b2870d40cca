/*
 * Item decoration that draws thin grey lines in the discovery list. In the group starting at
 * groupStart, the first cell gets a right and a bottom line and the fourth cell a left and a top
 * line, each shortened by an inset. Every item from footerStart on gets a bottom line.
 * getItemOffsets reserves one pixel on the sides where lines are drawn. setConfig replaces the
 * ranges, and a negative start, a zero groupSize or a zero footerFlag turns that part off.
 */
package com.quarevan.financial.discovery.presentation.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.util.DimenUtils;

/**
 * @description : divider for discovery
 */
public class Divider extends RecyclerView.ItemDecoration{
    private int groupStart;
    private int groupSize;
    private int footerStart;
    private int footerFlag;
    private int verticalInset;
    private int horizontalInset;
    private Paint paint;
    /**
     * App context taken from SDKManager and used only for dp-to-px conversion.
     */
    private Context context = SDKManager.getInstance().getContext();

    public Divider(int groupStart,int groupSize,int footerStart,int footerFlag){
        this.groupStart = groupStart;
        this.groupSize = groupSize;
        this.footerStart = footerStart;
        this.footerFlag = footerFlag;

        paint = new Paint();
        paint.setColor(Color.parseColor("#ECECEC"));
        // Insets that shorten the lines, 18dp vertically and 24dp horizontally, converted to
        // pixels once here.
        verticalInset = DimenUtils.dp2px(context,18);
        horizontalInset = DimenUtils.dp2px(context,24);
    }

    public void setConfig(int groupStart,int groupSize,int footerStart,int footerFlag){
        this.groupStart = groupStart;
        this.groupSize = groupSize;
        this.footerStart = footerStart;
        this.footerFlag = footerFlag;
    }

    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int left;
        int right;
        int top;
        int bottom;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();

            // Only cells 0 and 3 of the group draw. For example, with groupStart 2 and groupSize
            // 4, positions 2 and 5 draw lines and positions 3 and 4 draw nothing.
            if(groupStart > -1 && groupSize != 0) {
                if (position >= groupStart && position < groupStart + groupSize) {
                    if(position - groupStart == 0) { //第一格
                        //第一格右边线条
                        top = child.getTop() + verticalInset;
                        bottom = child.getBottom();
                        left  = child.getRight();
                        right = child.getRight();
                        // Drawn from the bottom up to verticalInset below the top, so the line
                        // stops short of the top edge.
                        c.drawLine(left, bottom, right, top, paint);

                        //第一格下边线条
                        top = child.getBottom();
                        bottom = child.getBottom();
                        left  = child.getLeft() + horizontalInset;
                        right = child.getRight();
                        // Runs from the right edge to horizontalInset in from the left.
                        c.drawLine(right, bottom, left, top, paint);
                    }else if(position - groupStart == 3) { //第四格

                        // 左边线条
                        top = child.getTop() -1; //防止出现断线条,下同
                        bottom = child.getBottom();
                        left  = child.getLeft() - 1;
                        right = child.getLeft() - 1;
                        // Ends verticalInset above the bottom, so the line stops short of the
                        // bottom edge.
                        c.drawLine(left, top, right, bottom - verticalInset, paint);

                        //上面线条
                        top = child.getTop() - 1;
                        bottom = child.getTop() - 1;
                        left  = child.getLeft() - 1;
                        right = child.getRight();
                        // Stops horizontalInset before the right edge.
                        c.drawLine(left, top, right - horizontalInset, bottom, paint);

                    }
                }
            }

            if(footerStart > -1 && footerFlag != 0) {
                if (position >= footerStart) {
                    // Bottom line from the right edge to horizontalInset in from the left, for
                    // every item at or after footerStart.
                    c.drawLine(child.getRight(),  child.getBottom(),child.getLeft() + horizontalInset, child.getBottom(), paint);
                }
            }
        }
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();

       if (groupStart > -1 && position >= groupStart && position < groupStart + groupSize) {
            if(position - groupStart == 0) { //第一格
                // One pixel on the right and bottom, the sides the first cell draws on.
                outRect.set(0, 0, 1, 1);
            }else if(position - groupStart == 3){ //第四格
                // One pixel on the left and top, the sides the fourth cell draws on.
                outRect.set(1, 1, 0, 0);
            }
        }

        // Checked last, so for an item in both ranges the bottom-only pixel replaces the group
        // offsets.
        if(footerStart > -1 && footerFlag != 0 && position >= footerStart){
            outRect.set(0, 0, 0, 1);
        }
    }
}
