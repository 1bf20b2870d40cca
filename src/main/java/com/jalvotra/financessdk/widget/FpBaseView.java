package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.sdk.finances.http.model.FpItemBean;

/**
 * Base of the product card views. The subclass's layout (getLayoutId) holds up to three texts
 * (tvText1..3) and three tags (tvTag1..3), each optional; bindData fills them from an FpItemBean:
 * text1, text2, the display text built from text3, tag1..tag3. With the default behaviour, views
 * whose value is empty are hidden.
 */
public abstract class FpBaseView extends LinearLayout {

    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView tag1;
    private TextView tag2;
    private TextView tag3;
    private FpItemBean bean;

    public FpBaseView(ViewGroup parent) {
        this(parent.getContext(), null);
    }

    public FpBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FpBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initContentViews();
    }

    protected abstract int getLayoutId();

    /** Looks up the views; subclasses add theirs after calling this. */
    protected void initContentViews() {
        textView1 = (TextView) findViewById(R.id.tvText1);
        textView2 = (TextView) findViewById(R.id.tvText2);
        textView3 = (TextView) findViewById(R.id.tvText3);
        tag1 = (TextView) findViewById(R.id.tvTag1);
        tag2 = (TextView) findViewById(R.id.tvTag2);
        tag3 = (TextView) findViewById(R.id.tvTag3);
    }

    /** Binds the row's FpItemBean, if its data is one, and returns this view. */
    public FpBaseView bind(DisplayItem item) {
        Object data = item == null ? null : item.getData();
        if (data instanceof FpItemBean) {
            bindData((FpItemBean) data);
        }
        return this;
    }

    /** Same as bind; the list adapters call it by this name too. */
    public FpBaseView bindData(DisplayItem item) {
        return bind(item);
    }

    protected void bindData(FpItemBean bean) {
        this.bean = bean;
        setText1(getText1Value(bean));
        setText2(getText2Value(bean));
        show(textView3, buildDisplayText(bean));
        show(tag1, getTag1Value(bean));
        setTag2(getTag2Value(bean));
        show(tag3, getTag3Value(bean));
    }

    public FpItemBean getBean() {
        return bean;
    }

    /** When true (the default), views without a value are hidden on bind. */
    protected boolean isDefaultBehaviorEnabled() {
        return true;
    }

    protected CharSequence getText1Value(FpItemBean bean) {
        return bean == null ? null : bean.getText1();
    }

    protected CharSequence getText2Value(FpItemBean bean) {
        return bean == null ? null : bean.getText2();
    }

    protected CharSequence getText3Value(FpItemBean bean) {
        return bean == null ? null : bean.getText3();
    }

    protected CharSequence getTag1Value(FpItemBean bean) {
        return bean == null ? null : bean.getTag1();
    }

    protected CharSequence getTag2Value(FpItemBean bean) {
        return bean == null ? null : bean.getTag2();
    }

    protected CharSequence getTag3Value(FpItemBean bean) {
        return bean == null ? null : bean.getTag3();
    }

    /** The text3 line before styling; subclasses add highlights. */
    protected CharSequence buildHighlightedText(FpItemBean bean) {
        return getText3Value(bean);
    }

    /** What the text3 view shows. */
    protected CharSequence buildDisplayText(FpItemBean bean) {
        return styleText(buildHighlightedText(bean));
    }

    /** Server texts mark line breaks as a literal "\n"; this turns them into real ones. */
    protected CharSequence styleText(CharSequence text) {
        if (text instanceof String) {
            return ((String) text).replace("\\n", "\n");
        }
        return text;
    }

    /** Trims the text; null stays null. */
    protected CharSequence formatText(CharSequence text) {
        return text == null ? null : text.toString().trim();
    }

    /** A colour like "#FF5A5A"; black when it is missing or malformed. */
    protected int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }

    public void setText1(CharSequence text) {
        show(textView1, text);
    }

    public void setText2(CharSequence text) {
        show(textView2, text);
    }

    public void setTag2(CharSequence text) {
        show(tag2, text);
    }

    private void show(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        if (isDefaultBehaviorEnabled()) {
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public TextView getTextView1() {
        return textView1;
    }

    public TextView getTextView2() {
        return textView2;
    }

    public TextView getTextView3() {
        return textView3;
    }

    public TextView getTag1() {
        return tag1;
    }

    public TextView getTag2() {
        return tag2;
    }

    public TextView getTag3() {
        return tag3;
    }
}
