package com.jalvotra.fund;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 更改阴影色彩的TextView
 */
public class ChangeShadowTextView extends TextView {

    /**
     * 常态下阴影色彩
     */
    private int                 mNormalShadowColor;
    
    /**
     * 常态下阴影偏移位置
     */
    private float              mNormalShadowDx, mNormalShadowDy
    /**
     * 常态下阴影半径
     */
                               , mNormalShadowRadius;

    /**
     * 按下状态下阴影色彩
     */
    private int         mPressShadowColor;
    
    /**
     * 按下状态下阴影偏移位置
     */
    private float       mPressShadowDx, mPressShadowDy
    /**
     * 按下状态下阴影半径
     */
                      , mPressShadowRadius;
    
    public ChangeShadowTextView(Context pContext) {
        this(pContext, null);
    }

    /**
     * @param pContext
     * @param pAttrs
     */
    public ChangeShadowTextView(Context pContext, AttributeSet pAttrs) {
        this(pContext, pAttrs, 0);
    }

    /**
     * 读取自定义属性组中属性定义，并赋值.
     * @param pContext
     * @param pAttrs
     * @param pDefStyle
     */
    public ChangeShadowTextView(Context pContext, AttributeSet pAttrs, int pDefStyle) {
        super(pContext, pAttrs, pDefStyle);
        
        TypedArray attrs = pContext.obtainStyledAttributes(pAttrs, R.styleable.FundChangeShadowRaidoButton);
        
        mNormalShadowColor = attrs.getInt(0, 0);
        mNormalShadowDx = attrs.getFloat(1, 0);
        mNormalShadowDy = attrs.getFloat(2, 0);
        mNormalShadowRadius = attrs.getFloat(3, 0);
        
        mPressShadowColor = attrs.getInt(4, 0);
        mPressShadowDx = attrs.getFloat(5, 0);
        mPressShadowDy = attrs.getFloat(6, 0);
        mPressShadowRadius = attrs.getFloat(7, 0);
        
        attrs.recycle();
    }

    /**
     * 更新不同常态下阴影具体属性
     */
    private void updateShadowColor() {
    	if (!this.isEnabled()) {
    		return;
    	}
    	
    	if (this.isPressed() || this.isFocused() || this.isSelected() || !this.isDrawableNormalState()) {
            this.setShadowLayer(mPressShadowRadius, mPressShadowDx, mPressShadowDy, mPressShadowColor);
    	} else {
    		this.setShadowLayer(mNormalShadowRadius, mNormalShadowDx, mNormalShadowDy, mNormalShadowColor);
    	}
    }
    
    /**
     * 检查Drawable状态属性
     * @return
     */
    private boolean isDrawableNormalState() {
    	boolean isNormalState = true;
	
    	for (int state : this.getDrawableState()) {
    		if (state == android.R.attr.state_pressed 
    	        || state == android.R.attr.state_focused
    	        || state == android.R.attr.state_selected
            ) {
	    		isNormalState = false;
		        break;
	    	}
    	}
		return isNormalState;
    }
    
    /* (non-Javadoc)
     * @see android.widget.TextView#drawableStateChanged()
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        updateShadowColor();
    }
}
