/*
 * Shows a recommended product item from its base view, shrinking the first Chinese unit that
 * follows a number in the display text before the base styling is applied.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.utils.SDKLog;
import com.sdk.finances.http.model.FpItemBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecommendFpView extends FpBaseView {

    /** 匹配数字后面的汉字单位 */
    Pattern unitPattern = Pattern.compile("[\\d\\.]+([\\u4e00-\\u9fa5]+)");

	public RecommendFpView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecommendFpView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public RecommendFpView(ViewGroup parent) {
		super(parent);
	}

	@Override
	protected CharSequence buildDisplayText(FpItemBean bean) {
		// The unit is marked first, and styleText then works on the already spanned result.
		return styleText(highlightUnit(super.buildDisplayText(bean)));
	}

    /**
     * 缩小数字单位的字体
     * @param s
     * @return
     */
    protected CharSequence highlightUnit(CharSequence s) {
        // Only the first match is shrunk, and only its captured group: in "5.2万元" the run "万元"
        // gets 85% size while the digits keep full size.
        Matcher matcher = unitPattern.matcher(s);
        try{
            if (matcher.find()) {
                SpannableStringBuilder spannable = new SpannableStringBuilder(s);
                spannable.setSpan(new RelativeSizeSpan(0.85f), matcher.start(1), matcher.end(1), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return spannable;
            }
        }catch (Exception e){
            e.printStackTrace();
            SDKLog.e("fpBaseView", "getPlusExpression exception source: " + s);
        }
        return s;
    }

	@Override
	protected int getLayoutId() {
		return R.layout.fin_sdk_recommend_p2p_view_item;
	}

}
