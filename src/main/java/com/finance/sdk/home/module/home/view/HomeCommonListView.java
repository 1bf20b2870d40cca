/*
 * Reusable home-page section with a header above a RecyclerView; the header holds a title, an
 * optional more button and an optional notice bar. The constructor inflates the layout and caches
 * the child views. It then reads XML attributes to set the title, whether the more button and
 * notice bar show, and the list orientation. Callers then configure the header through the setters
 * and give the list a BaseRecyclerAdapter. The type parameter ties that adapter's item type to the
 * data later passed to setNewListData.
 */
package com.finance.sdk.home.module.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.lanrovan.webview.WebViewSDK;
import com.bumptech.glide.Glide;
import com.finance.sdk.home.R;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * 头部支持：标题、更多按钮、推荐视图
 * 主体提供一个封装好的 RecyclerView
 */
public class HomeCommonListView<T> extends LinearLayoutCompat {

    private TextView mTvTitle;
    private TextView mTvBtnMore;
    private ImageView mIvNotice;
    private TextView mTvNotice;
    private LinearLayoutCompat mLlNotice;
    private RecyclerView mRvList;

    public HomeCommonListView(Context context) {
        this(context, null);
    }

    public HomeCommonListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCommonListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        inflate(context, R.layout.home_home_common_list, this);
        initView();
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Without XML attributes, as when the view is created in code, the list gets a vertical
        // layout manager, and header visibility stays as the inflated layout defines it.
        if (attrs == null) {
            linearLayoutManager.setOrientation(VERTICAL);
            mRvList.setLayoutManager(linearLayoutManager);
            return;
        }

        // Both branches install the layout manager, so the list always has one before any adapter
        // is set.
        TypedArray obtainedAttrs = getResources().obtainAttributes(attrs, R.styleable.HomeCommonListView);

        // 布局xml中指定标题
        String title = obtainedAttrs.getString(R.styleable.HomeCommonListView_android_title);
        setTitle(title);

        // 布局xml指定是否显示右侧更多按钮
        boolean moreBtnVisible = obtainedAttrs.getBoolean(R.styleable.HomeCommonListView_moreBtnVisible, false);
        setMoreBtnVisible(moreBtnVisible);

        // 布局xml指定是否显示提示栏
        boolean noticeVisible = obtainedAttrs.getBoolean(R.styleable.HomeCommonListView_noticeVisible, false);
        setNoticeVisible(noticeVisible);

        // recyclerView 方向，默认 vertical
        int listOrientation = obtainedAttrs.getInt(R.styleable.HomeCommonListView_listOrientation, RecyclerView.VERTICAL);
        linearLayoutManager.setOrientation(listOrientation);

        mRvList.setLayoutManager(linearLayoutManager);

        // Returns the TypedArray to the framework; nothing reads it after this point.
        obtainedAttrs.recycle();
    }

    public void setNoticeImg(String imageUrl) {
        // Glide loads the image asynchronously into the notice icon.
        Glide.with(getContext()).load(imageUrl).into(mIvNotice);
    }

    public void setNoticeText(CharSequence text) {
        mTvNotice.setText(text);
    }

    public void bindNoticeClick(String url) {
        // An empty URL returns early, so any listener set earlier stays attached.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        mLlNotice.setOnClickListener(v -> {
            WebViewSDK.open(getContext(), url);
        });
    }

    /**
     * Attaches a listener that only opens the URL; a later setMoreButtonClick replaces it, because
     * a view keeps one click listener.
     */
    public void bindMoreButtonClick(String moreUrl) {
        if (TextUtils.isEmpty(moreUrl)) {
            return;
        }

        mTvBtnMore.setOnClickListener(v -> {
            WebViewSDK.open(getContext(), moreUrl);
        });
    }

    public void setMoreButtonClick(View.OnClickListener listener) {
        mTvBtnMore.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public void setMoreBtnVisible(boolean visible) {
        mTvBtnMore.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNoticeVisible(boolean visible) {
        mLlNotice.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setListAdapter(@NonNull BaseRecyclerAdapter<T> adapter) {
        mRvList.setAdapter(adapter);
    }

    public void setNewListData(List<T> data) {
        // Only a BaseRecyclerAdapter can take new data; with no adapter or another adapter type
        // the call does nothing.
        RecyclerView.Adapter adapter = mRvList.getAdapter();
        if (adapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) adapter).setNewData(data);
        }
    }

    /**
     * Exposes the inner RecyclerView so callers can change settings such as nested scrolling.
     */
    public RecyclerView getListView(){
        return mRvList;
    }

    /**
     * Runs right after inflate and before initAttrs, which needs mRvList and the header views.
     */
    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvBtnMore = findViewById(R.id.tv_btn_more);
        mIvNotice = findViewById(R.id.iv_notice);
        mTvNotice = findViewById(R.id.tv_notice);
        mLlNotice = findViewById(R.id.ll_notice);
        mRvList = findViewById(R.id.rv_list);
    }
}
