/*
 * Shows a newcomer item in the recommendation grid, built on the base product view. After the base
 * binding it fills one or two corner tags from the bean's top tags, tinting each tag's background
 * and turning angle-bracketed parts of the second tag into bold red words. Every digit run in the
 * highlighted text is made bold, dark and slightly larger. The buy button forwards clicks to a
 * listener that can be set at any time.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.v4.view.ViewCompat;
import android.text.ParcelableSpan;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.utils.SDKLog;
import com.sdk.finances.http.model.FpItemBean;
import com.sdk.finances.http.model.FpTagBean;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 今日推荐新手矩阵项视图
 */
public class RecommendNewbieView extends FpBaseView {

    /** 匹配标签字符串 */
    Pattern tagPattern = Pattern.compile("<[^<^>]+>");
    /** 加粗显示的数字 */
    Pattern digitPattern = Pattern.compile("\\d+");

    private TextView topTag;
    private TextView topTag2;
    private TextView topTagDivider;

	private View buyButton;

	public RecommendNewbieView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecommendNewbieView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public RecommendNewbieView(ViewGroup parent) {
		super(parent);
	}

    @Override
    protected void initContentViews(){
        super.initContentViews();
        // The buy button is optional in the layout; when it is missing, no click handler is
        // attached.
        buyButton = findViewById(R.id.btBuy);
        topTag = (TextView)findViewById(R.id.tvTopTag);
        topTag2 = (TextView)findViewById(R.id.tvTopTag2);
        topTagDivider = (TextView)findViewById(R.id.tvTopTagDivider);
        if (buyButton != null){
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after initContentViews. While
                    // it is null, clicks do nothing.
                    if (buyClickListener != null){
                        buyClickListener.onClick(v);
                    }
                }
            });
        }
    }



	/* 设置数据和点击等事件 */
    @Override
    protected void bindData(FpItemBean bean) {
        super.bindData(bean);
        // Runs after the base binding, so the tag views are filled from the same bean.
        setupNewbieTopTag(bean);
    }

	@Override
	protected CharSequence buildHighlightedText(FpItemBean bean) {
		// Numbers are emphasised on top of any spans the base has already added.
		return highlightNumbers(super.buildHighlightedText(bean));
	}


    /**
     * 标记匹配内容为加粗
     * @param pattern 正则表达式
     * @param source 源字符串
     * @return 标记后的字符串
     */
    private CharSequence applyBoldSpan(Pattern pattern, CharSequence source){
        return applySpan(pattern, new StyleSpan(Typeface.BOLD), source);
    }

    /**
     * 标记匹配内容为加大
     * @param pattern
     * @param source
     * @return
     */
    private CharSequence applyEnlargedSpan(Pattern pattern, CharSequence source){
        return applySpan(pattern, new RelativeSizeSpan(1.08f), source);
    }

    /**
     * 应用颜色的Span
     * @param pattern
     * @param color
     * @param source
     * @return
     */
    private CharSequence applyColorSpan(Pattern pattern, int color, CharSequence source){
        return applySpan(pattern, new ForegroundColorSpan(color), source);
    }

    /**
     * 应用Span
     * @param pattern
     * @param span
     * @param source
     * @return
     */
	protected CharSequence applySpan(Pattern pattern, ParcelableSpan span, CharSequence source) {
        // The matcher runs over source and the builder holds the same text, so match offsets index
        // the builder directly; with no match the copy is returned unstyled.
        Matcher matcher = pattern.matcher(source);
        try{
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(source);
            while (matcher.find()) {
                // 同一个span对象只能附加一次，每处匹配使用独立的span
                Object what = span instanceof CharacterStyle ? CharacterStyle.wrap((CharacterStyle) span) : span;
                spannableStringBuilder.setSpan(what, matcher.start(0), matcher.end(0), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return spannableStringBuilder;
        }catch (Exception e){
            e.printStackTrace();
            SDKLog.e("fpBaseView", "getCustomSpannable exception source: " + source);
        }
        return source;
    }

    /**
     * 高亮数字
     * @param s
     * @return
     */
    private CharSequence highlightNumbers(CharSequence s){
        if (!TextUtils.isEmpty(s)) {
            // Each pass wraps the previous result, so the "8" in "年化8%" ends up bold, coloured and
            // 1.08 times larger.
            CharSequence bold = applyBoldSpan(digitPattern, s);
            CharSequence color = applyColorSpan(digitPattern, getResources().getColor(R.color.fin_sdk_black1), bold);
            CharSequence bigger = applyEnlargedSpan(digitPattern, color);
            return bigger;
        }
        return s;
    }

    /**
     * Makes each <...> segment bold and red and replaces its two brackets with spaces, so "领<红包>"
     * becomes "领 红包 ", styled from the first added space through the last.
     */
    private CharSequence highlightTags(CharSequence s){
        if (!TextUtils.isEmpty(s)){
            try{
                int color = getResources().getColor(R.color.fin_sdk_red_text);
                // The matcher walks s while the edits go to ssb; each replace swaps one character
                // for one, so lengths and later match offsets stay aligned.
                Matcher matcher = tagPattern.matcher(s);
                SpannableStringBuilder ssb = new SpannableStringBuilder(s);
                while (matcher.find()) {
                    StyleSpan bold = new StyleSpan(Typeface.BOLD);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    int start = matcher.start(0);
                    int end = matcher.end(0);
                    ssb.setSpan(bold, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.replace(start, start + 1, " ");
                    ssb.replace(end - 1, end, " ");
                }
                return ssb;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return s;
    }
    /**
     * 构建显示信息
     * @param bean
     * @return
     */
    @Override
    protected CharSequence buildDisplayText(FpItemBean bean){
        // Uses the bean's third text directly, skipping the base composition of the display text.
        return styleText((CharSequence) bean.getText3());
    }

    /**
     * 根据fpItem的TopTag字段设置矩阵项左上角角标
     * @param item
     */
    private void setupNewbieTopTag(FpItemBean item) {
        // With no tags, the tag views keep whatever they showed before.
        ArrayList<FpTagBean> tags = item.getTopTags();
        if (tags != null && tags.size() > 0){
            bindTopTag(topTag, tags.get(0));
            // The second tag and its divider appear only when a second entry exists with non-empty
            // text; otherwise both are hidden.
            if (tags.size() >= 2 && tags.get(1) != null && !TextUtils.isEmpty(tags.get(1).getText())){
                bindSecondTopTag(topTag2, tags.get(1));
                topTag2.setVisibility(View.VISIBLE);
                topTagDivider.setVisibility(View.VISIBLE);
            }
            else {
                topTag2.setVisibility(View.GONE);
                topTagDivider.setVisibility(View.GONE);
            }
        }
    }

    private void bindTopTag(TextView tvTag, FpTagBean tag){
        if (tvTag != null && tag != null){
            // The tag colour tints the view's existing background through ViewCompat.
            ViewCompat.setBackgroundTintList(tvTag, ColorStateList.valueOf(parseColor(tag.getBgColor())));
            tvTag.setText(tag.getText());
        }
    }

    private void bindSecondTopTag(TextView tvTag, FpTagBean tag){
        if (tvTag != null && tag != null && !TextUtils.isEmpty(tag.getText())){
            ViewCompat.setBackgroundTintList(tvTag, ColorStateList.valueOf(parseColor(tag.getBgColor())));
            // Unlike the first tag, this text passes through highlightTags.
            tvTag.setText(highlightTags(tag.getText()));
        }
    }

	/**
	 * 设置自定义button点击事件
	 * 
	 * @param buyClickListener
	 */
    View.OnClickListener buyClickListener;
	public void setOnBuyButtonClickListener(View.OnClickListener buyClickListener) {
        this.buyClickListener = buyClickListener;
    }

	@Override
	protected int getLayoutId() {
		return R.layout.fin_sdk_recommend_newbie_view_item;
	}

}
