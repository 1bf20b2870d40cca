/*
 * Builds a button whose background and text color change with its enabled, pressed, selected and
 * hovered states. The constructor sets default colors, and `initAttributes` reads XML attributes
 * over them. It then builds three left-to-right gradient shapes (normal, press, disable), applies
 * corners and stroke, and wraps them in a state list drawable. Half-circle corners depend on the
 * view height, so `onSizeChanged` sets them. The public color setters write into the same color
 * arrays, push them into the existing shapes, and rebuild the state list.
 */
package com.evnotia.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatButton;

import com.evnotia.R;

public class SelectorBtn extends AppCompatButton{

    //背景色初始化
    private final int[] normalColors = new int[2];
    /**
     * The three shapes are created once in `initAttributes`. The setters and `onSizeChanged` then
     * change them in place, so each rebuilt state list wraps the same objects.
     */
    private GradientDrawable normalDrawable;
    /**
     * These literal press and disable colors are overwritten in the constructor before any
     * attribute is read, so they never reach a drawable.
     */
    private final int[] pressColors = {0xFFF38B53, 0xFFF38B53};
    private GradientDrawable pressDrawable;
    private final int[] disableColors = {0xFFB6B6B6, 0xFFB6B6B6};
    private GradientDrawable disableDrawable;

    //文本色初始化
    private ColorStateList textColors;
    /**
     * The order matches the states array in `applyTextColor`: disabled, selected, pressed, then
     * default.
     */
    private final int[] textColorInts = {0xFF333333, 0xFF333333, 0xFFFFFFFF, 0xFFFFFFFF};

    /**
     * The stroke width is in pixels, and zero means no stroke is drawn.
     */
    private int strokeWidth = 0;
    private int strokeColor = 0xFFB6B6B6;
    private int strokeColorPress = 0xFFB6B6B6;
    private int strokeColorDisable = 0xFFB6B6B6;


    private boolean cornersHalfCircle = false;
    /**
     * A value of 1 rounds only the left ends and 2 rounds only the right ends. Any other value
     * falls back to `cornerRadius`. This is read only when `cornersHalfCircle` is false.
     */
    private int halfCircleOneSide = -1;
    private int cornerRadius = 0;


    public SelectorBtn(Context context) {
        this(context, null);
    }

    public SelectorBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The resource colors are set before `initAttributes`, so each missing start-color attribute
     * falls back to them.
     */
    public SelectorBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        int color = getResources().getColor(R.color.libe_red);
        normalColors[0] = normalColors[1] = color;

        color = getResources().getColor(android.R.color.black);
        pressColors[0] = pressColors[1] = color;

        color = getResources().getColor(android.R.color.darker_gray);
        disableColors[0] = disableColors[1] = color;

        initAttributes(attrs);
    }

    /**
     * Without attrs, the shapes are still built from the defaults: no stroke, square corners, and
     * the literal text colors.
     */
    private void initAttributes(AttributeSet attrs){
        setGravity(Gravity.CENTER);

        if(attrs != null) {
            //获取属性
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SelectorBtn);

            //read border
            strokeWidth = (int) ta.getDimension(R.styleable.SelectorBtn_btnStrokeWidth, 0);
            strokeColor = ta.getColor(R.styleable.SelectorBtn_btnStrokeColor, strokeColor);
            // The press and disable stroke colors default to the `strokeColor` just read, not to
            // their own initial values.
            strokeColorPress = ta.getColor(R.styleable.SelectorBtn_btnStrokeColorPress, strokeColor);
            strokeColorDisable = ta.getColor(R.styleable.SelectorBtn_btnStrokeColorDisable, strokeColor);

            //read background color
            normalColors[0] = ta.getColor(R.styleable.SelectorBtn_btnNormalStartColor, normalColors[0]);
            // An end color defaults to the start color just read, so setting only the start color
            // gives a flat fill.
            normalColors[1] = ta.getColor(R.styleable.SelectorBtn_btnNormalEndColor, normalColors[0]);
            pressColors[0] = ta.getColor(R.styleable.SelectorBtn_btnPressStartColor, pressColors[0]);
            pressColors[1] = ta.getColor(R.styleable.SelectorBtn_btnPressEndColor, pressColors[0]);
            disableColors[0] = ta.getColor(R.styleable.SelectorBtn_btnDisableStartColor, disableColors[0]);
            disableColors[1] = ta.getColor(R.styleable.SelectorBtn_btnDisableEndColor, disableColors[0]);

            //read radius
            cornersHalfCircle = ta.getBoolean(R.styleable.SelectorBtn_btnCornersHalfCircle, false);
            // Full half-circle takes precedence over one-sided rounding, which takes precedence
            // over a fixed radius. The later attributes are not read at all once an earlier mode
            // applies.
            if(!cornersHalfCircle) {
                halfCircleOneSide = ta.getInt(R.styleable.SelectorBtn_btnCornersHalfCircleOneSide, -1);
                if(!(halfCircleOneSide == 1 || halfCircleOneSide == 2))
                    cornerRadius = (int) ta.getDimension(R.styleable.SelectorBtn_btnCornersRadius, 0);
            }

            //read Text color
            textColors = ta.getColorStateList(R.styleable.SelectorBtn_btnTextColor);

            textColorInts[3] = ta.getColor(R.styleable.SelectorBtn_btnTextColorNormal, textColorInts[3]);
            // The pressed color defaults to the normal color, and the selected state shares the
            // pressed color.
            textColorInts[2] = ta.getColor(R.styleable.SelectorBtn_btnTextColorPress, textColorInts[3]);
            textColorInts[1] = textColorInts[2];
            textColorInts[0] = ta.getColor(R.styleable.SelectorBtn_btnTextColorDisable, textColorInts[3]);

            // `recycle` must come after the last read, because the `TypedArray` is not used again.
            ta.recycle();
        }

        //背景色初始化
        normalDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, normalColors);
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        pressDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, pressColors);
        pressDrawable.setShape(GradientDrawable.RECTANGLE);
        disableDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, disableColors);
        disableDrawable.setShape(GradientDrawable.RECTANGLE);

        //设置圆角
        if(!cornersHalfCircle) {

            //半圆弧在 onSizeChanged 中设置
            if (halfCircleOneSide == 1 || halfCircleOneSide == 2) {

            }else{
                // A fixed radius is applied only when it is positive. Zero, the default, leaves
                // square corners.
                if(cornerRadius > 0){
                    normalDrawable.setCornerRadius(cornerRadius);
                    pressDrawable.setCornerRadius(cornerRadius);
                    disableDrawable.setCornerRadius(cornerRadius);
                }
            }
        }


        //设置边框
        if (strokeWidth > 0) {
            normalDrawable.setStroke(strokeWidth, strokeColor);
            pressDrawable.setStroke(strokeWidth, strokeColorPress);
            disableDrawable.setStroke(strokeWidth, strokeColorDisable);
        }

        // The shapes must exist before the state list that wraps them is built.
        applyBackground();
        applyTextColor();
    }

    /**
     * 设置文字色
     */
    private void applyTextColor(){
        // `ColorStateList` picks the first matching state set. A disabled button gets
        // `textColorInts[0]` even while selected, and the empty set matches any state.
        if(textColors == null){
            int[][] states = new int[4][];
            states[0] = new int[]{-android.R.attr.state_enabled};
            states[1] = new int[]{android.R.attr.state_selected};
            states[2] = new int[]{android.R.attr.state_pressed};
            states[3] = new int[]{};
            textColors = new ColorStateList(states,textColorInts);
        }
        setTextColor(textColors);
    }

    /**
     * 设置背景色
     */
    private void applyBackground() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // `StateListDrawable` also uses the first match, so the disabled entry must come first: a
        // disabled button that is pressed still shows the disable shape. The empty set last is the
        // fallback.
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, pressDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_hovered}, pressDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);

        // `setBackground` exists only from API 16 on. Older devices use `setBackgroundDrawable`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(stateListDrawable);
        } else {
            setBackgroundDrawable(stateListDrawable);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The height is known only after layout. This runs on every size change, so the rounding
        // follows the current height.
        if(cornersHalfCircle || halfCircleOneSide == 2 || halfCircleOneSide == 1){
            float[] radiusLeft = new float[8];
            // Half the height makes each rounded end a semicircle, for example 48 gives 24. This
            // is integer division, so 45 gives 22.
            float radius = getMeasuredHeight() / 2;

            //全部圆角
            if(cornersHalfCircle){
                for (int i = 0; i < radiusLeft.length; i++) {
                    radiusLeft[i] = radius;
                }

            }else{
                // `setCornerRadii` takes x,y pairs for top-left, top-right, bottom-right and
                // bottom-left, so indices 2 to 5 are the two right corners.
                if(halfCircleOneSide == 2){
                    //只要右边是圆半弧
                    for (int i = 2;i < 6; i++) {
                        radiusLeft[i] = radius;
                    }

                }else if(halfCircleOneSide == 1){
                    //只要左边圆半弧
                    radiusLeft[1] = radius;
                    // Indices 0, 1, 6 and 7 are the top-left and bottom-left pairs, which round
                    // the left end. The right corners stay 0.
                    radiusLeft[0] = radius;

                    radiusLeft[7] = radius;
                    radiusLeft[6] = radius;
                }
            }


            // All three shapes get the same radii, so the outline does not change between states.
            normalDrawable.setCornerRadii(radiusLeft);
            pressDrawable.setCornerRadii(radiusLeft);
            disableDrawable.setCornerRadii(radiusLeft);
        }

    }

    /**
     * 设置不可点击的边框宽度
     * @param size 边框宽度
     */
    public void setDisableStrokeWidth(int size){
        // This changes only the disabled shape. It keeps `strokeColorDisable`, and the width is in
        // pixels.
        if(disableDrawable != null){
            disableDrawable.setStroke(size, strokeColorDisable);
        }
    }

    /**
     * 设置背景颜色
     * @param colorStartRes
     * @param colorendRes
     */
    public void setNormalColor(@ColorRes int colorStartRes, @ColorRes int colorendRes){
        // Both resource ids are resolved to color ints and then passed to the int setter.
        setNormalColorInt(resolveColor(colorStartRes), resolveColor(colorendRes));
    }

    /**
     * The colors are written into the shared array, pushed into the existing shape, and followed
     * by a fresh state list built around the same shapes.
     */
    public void setNormalColorInt(@ColorInt int colorStart, @ColorInt int colorend){
        normalColors[0] = colorStart;
        normalColors[1] = colorend;
        if(normalDrawable != null)
            normalDrawable.setColors(normalColors);
        applyBackground();
    }

    /**
     * 设置点击颜色
     * @param colorStartRes
     * @param colorendRes
     */
    public void setPressColor(@ColorRes int colorStartRes, @ColorRes int colorendRes){
        setPressColorInt(resolveColor(colorStartRes), resolveColor(colorendRes));
    }

    public void setPressColorInt(@ColorInt int colorStart, @ColorInt int colorend){
        pressColors[0] = colorStart;
        pressColors[1] = colorend;
        if(pressDrawable != null)
            pressDrawable.setColors(pressColors);
        applyBackground();
    }

    /**
     * 设置不可点击颜色
     * @param colorStartRes
     * @param colorendRes
     */
    public void setDisableColor(@ColorRes int colorStartRes, @ColorRes int colorendRes){
        setDisableColorInt(resolveColor(colorStartRes), resolveColor(colorendRes));
    }

    public void setDisableColorInt(@ColorInt int colorStart, @ColorInt int colorend){
        disableColors[0] = colorStart;
        disableColors[1] = colorend;
        if(disableDrawable != null)
            disableDrawable.setColors(disableColors);
        applyBackground();
    }

    private int resolveColor(@ColorRes int colorRes){
        // `Resources.getColor` throws `Resources.NotFoundException` for an id that does not exist.
        return getResources().getColor(colorRes);
    }

}
