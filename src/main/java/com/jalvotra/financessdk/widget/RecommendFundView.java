/*
 * Shows a recommended fund item, taking the display text straight from the bean's third text field
 * instead of the base composition, and inflating its own layout.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;
import com.sdk.finances.http.model.FpItemBean;

/**
 * 今日推荐基金矩阵item显示的视图
 */
public class RecommendFundView extends FpFundView {

	public RecommendFundView(ViewGroup parent) {
		super(parent);
	}

	public RecommendFundView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecommendFundView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected CharSequence buildDisplayText(FpItemBean bean) {
		return styleText((CharSequence) bean.getText3());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fin_sdk_recommend_fund_view_item;
	}

}
