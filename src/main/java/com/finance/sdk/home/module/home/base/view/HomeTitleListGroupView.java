/*
 * A white vertical container that shows a header row (title, description, "more" button) above a
 * RecyclerView of items of type T. Layout XML can set the title, subtitle, more-button visibility
 * and list orientation. Callers then supply a BaseRecyclerAdapter and push data through
 * setNewListData. Each setter that affects header visibility calls checkAndHideHeader, so the
 * header row collapses when all three parts are empty or hidden.
 */
package com.finance.sdk.home.module.home.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.util.ViewSpaceScaler;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;

import java.util.List;

import unnamed.FeatureFlags2;
import unnamed.Router2;

/**
 * 带标题的列表视图
 */
public class HomeTitleListGroupView<T> extends LinearLayoutCompat {

    private TextView mTvTitle;
    private TextView mTvBtnMore;
    private RecyclerView mRvList;
    private TextView mTvDesc;
    private LinearLayoutCompat mLlHeaderContainer;

    public HomeTitleListGroupView(Context context) {
        this(context, null);
    }

    public HomeTitleListGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initAttrs, since the attribute setters write into the views that
     * initView looks up.
     */
    public HomeTitleListGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.home_title_list_group, this);
        initView();
        initAttrs(attrs);
    }

    /**
     * Example: the title "Funds" is shown, the description is null and the button is GONE, so
     * hasTitle alone keeps the header VISIBLE. Clear the title too and all three flags are false,
     * so the header row becomes GONE.
     */
    private void checkAndHideHeader() {
        boolean hasTitle = mTvTitle.getText().length() != 0 && mTvTitle.getVisibility() != GONE;
        boolean hasDesc = mTvDesc.getText().length() != 0 && mTvDesc.getVisibility() != GONE;
        boolean hasBtn = mTvBtnMore.getVisibility() != GONE;

        mLlHeaderContainer.setVisibility(hasTitle || hasDesc || hasBtn
                ? VISIBLE : GONE);
    }

    /**
     * Without attrs the list is vertical. Otherwise the orientation comes from listOrientation,
     * defaulting to VERTICAL, which here is LinearLayoutCompat's constant (1), the same value
     * LinearLayoutManager uses for vertical.
     */
    private void initAttrs(AttributeSet attrs) {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());

        if (attrs == null) {
            ((LinearLayoutManager) manager).setOrientation(VERTICAL);
        } else {
            TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.HomeTitleListGroupView);
            // A missing title or subtitle yields null, which the TextView shows as empty text, so
            // checkAndHideHeader counts that part as absent.
            setTitle(typedArray.getString(R.styleable.HomeTitleListGroupView_android_title));
            setDesc(typedArray.getString(R.styleable.HomeTitleListGroupView_android_subtitle));
            setMoreBtnVisible(typedArray.getBoolean(R.styleable.HomeTitleListGroupView_moreBtnVisible, false));

            ((LinearLayoutManager) manager).setOrientation(typedArray.getInt(R.styleable.HomeTitleListGroupView_listOrientation, VERTICAL));
            // The TypedArray is recycled after its last read and must not be read again.
            typedArray.recycle();
        }

        mRvList.setLayoutManager(manager);
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvBtnMore = findViewById(R.id.tv_btn_more);
        mRvList = findViewById(R.id.rv_list);
        mTvDesc = findViewById(R.id.tv_desc);
        mLlHeaderContainer = findViewById(R.id.ll_header_container);

        // When the flag is on, the title's left margin and the more button's right padding are
        // scaled.
        if (FeatureFlags2.instance.isEnabled()) {
            ViewSpaceScaler.scaleMarinLeft(mTvTitle);
            ViewSpaceScaler.scalePaddingRight(mTvBtnMore);
        }
    }

    /**
     * A null or empty URL leaves any earlier listener in place. Otherwise this replaces it with
     * one that routes to the URL.
     */
    public void bindMoreButtonClick(String url) {
        if (!TextUtils.isEmpty(url)) {
            mTvBtnMore.setOnClickListener(v -> {
                Router2.open(getContext(), url);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public RecyclerView getListView() {
        return mRvList;
    }

    public void setDesc(CharSequence text) {
        mTvDesc.setText(text);
        checkAndHideHeader();
    }

    public void setListAdapter(BaseRecyclerAdapter<T> adapter) {
        mRvList.setAdapter(adapter);
    }

    public void setMoreBtnVisible(boolean visible) {
        mTvBtnMore.setVisibility(visible ? VISIBLE : GONE);
        checkAndHideHeader();
    }

    public void setMoreButtonClick(OnClickListener listener) {
        mTvBtnMore.setOnClickListener(listener);
    }

    /**
     * Null or empty text falls back to the default label "更多".
     */
    public void setMoreButtonText(String moreBtnText) {
        mTvBtnMore.setText(TextUtils.isEmpty(moreBtnText) ? "更多" : moreBtnText);
    }

    /**
     * This only takes effect once setListAdapter has set a BaseRecyclerAdapter; with no adapter,
     * or another adapter type, the data is silently dropped. The cast is unchecked, so the element
     * type must match the adapter's.
     */
    public void setNewListData(List<T> newData) {
        RecyclerView.Adapter adapter = mRvList.getAdapter();
        if (adapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter<T>) adapter).setNewData(newData);
        }
    }

    public void setTitle(CharSequence text) {
        mTvTitle.setText(text);
        checkAndHideHeader();
    }
}
