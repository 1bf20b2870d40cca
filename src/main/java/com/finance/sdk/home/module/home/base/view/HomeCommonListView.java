/*
 * A reusable home page block: a vertical white panel with a title, an optional "more" button, an
 * optional notice row and a RecyclerView list. The constructor inflates the layout, finds the
 * child views, then reads XML attributes. The views must be found first, because attribute
 * handling calls the setters on them. Callers then set the adapter, data, notice content and click
 * targets through the public setters.
 */
package com.finance.sdk.home.module.home.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.finance.sdk.home.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;

import java.util.List;

import com.bumptech.glide.Glide;
import unnamed.Router2;

/**
 * 首页可复用的带标题和更多按钮的列表控件
 */
public class HomeCommonListView<T> extends LinearLayoutCompat {

    private TextView mTvTitle;
    private TextView mTvBtnMore;
    private ImageView mIvNotice;
    private TextView mTvNotice;
    private RecyclerView mRvList;
    private LinearLayoutCompat mLlNotice;

    public HomeCommonListView(Context context) {
        this(context, null);
    }

    public HomeCommonListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCommonListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Sets the white background in code, so the whole panel is white.
        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.home_home_common_list, this);
        initView();
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        // Created from code with no attributes, the list is vertical. The title, more button and
        // notice row then keep the states set in the layout file.
        if (attrs == null) {
            lm.setOrientation(LinearLayoutManager.VERTICAL);
            mRvList.setLayoutManager(lm);
            return;
        }
        TypedArray ta = getResources().obtainAttributes(attrs, R.styleable.HomeCommonListView);
        String title = ta.getString(R.styleable.HomeCommonListView_android_title);
        setTitle(title);
        boolean moreBtnVisible = ta.getBoolean(R.styleable.HomeCommonListView_moreBtnVisible, false);
        setMoreBtnVisible(moreBtnVisible);
        boolean noticeVisible = ta.getBoolean(R.styleable.HomeCommonListView_noticeVisible, false);
        setNoticeVisible(noticeVisible);
        int orientation = ta.getInt(R.styleable.HomeCommonListView_listOrientation, LinearLayoutManager.VERTICAL);
        // Any value other than vertical, including an unexpected one, gives a horizontal list.
        lm.setOrientation(orientation == LinearLayoutManager.VERTICAL ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
        mRvList.setLayoutManager(lm);
        // Recycled only after every attribute has been read, because the TypedArray must not be
        // used after this call.
        ta.recycle();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvBtnMore = findViewById(R.id.tv_btn_more);
        mIvNotice = findViewById(R.id.iv_notice);
        mTvNotice = findViewById(R.id.tv_notice);
        mLlNotice = findViewById(R.id.ll_notice);
        mRvList = findViewById(R.id.rv_list);
    }

    public void setTitle(final CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setMoreBtnVisible(final boolean visible) {
        mTvBtnMore.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNoticeVisible(final boolean visible) {
        mLlNotice.setVisibility(visible ? VISIBLE : GONE);
    }

    public void bindNoticeClick(final String schemeToJump) {
        // An empty scheme sets no listener, so any listener set before stays on the notice row.
        if (TextUtils.isEmpty(schemeToJump)) return;
        mLlNotice.setOnClickListener(v -> navigateNotice(schemeToJump, v));
    }

    @SensorsDataInstrumented
    private void navigateNotice(String schemeToJump, View view) {
        Router2.openScheme(getContext(), schemeToJump);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void bindMoreButtonClick(final String schemeToJump) {
        if (TextUtils.isEmpty(schemeToJump)) return;
        // Shares the more button with setMoreButtonClick, so whichever is called last sets the
        // only click listener.
        mTvBtnMore.setOnClickListener(v -> navigateMore(schemeToJump, v));
    }

    @SensorsDataInstrumented
    private void navigateMore(String schemeToJump, View view) {
        Router2.openScheme(getContext(), schemeToJump);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setNoticeText(final CharSequence content) {
        mTvNotice.setText(content);
    }

    public void setNoticeImg(final String url) {
        // Glide loads the image asynchronously into the notice icon, tied to this view's context.
        Glide.with(getContext()).load(url).into(mIvNotice);
    }

    public RecyclerView getListView() {
        return mRvList;
    }

    public void setListAdapter(final BaseRecyclerAdapter<T> adapter) {
        mRvList.setAdapter(adapter);
    }

    public void setMoreButtonClick(final OnClickListener listener) {
        mTvBtnMore.setOnClickListener(listener);
    }

    public void setNewListData(final List<T> data) {
        // Works only with a BaseRecyclerAdapter. If there is no adapter, or another kind of
        // adapter, the data is ignored without any error.
        RecyclerView.Adapter adapter = mRvList.getAdapter();
        if (adapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter<T>) adapter).setNewData(data);
        }
    }
}
