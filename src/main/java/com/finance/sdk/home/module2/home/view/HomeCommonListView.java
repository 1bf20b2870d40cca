/*
 * Renders a white, titled card whose body is a RecyclerView, with an optional "more" button and an
 * optional notice row above the list. The constructors inflate the layout, look up the child
 * views, and then apply XML attributes, so the setters that initAttrs calls already have their
 * views. Callers attach a BaseRecyclerAdapter with setListAdapter and then push items through
 * setNewListData. The click binders send the notice row and the more button to a web page or to a
 * custom listener.
 */
package com.finance.sdk.home.module2.home.view;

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
 * 共用的组件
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
        // Vertical orientation stacks the inflated header, notice row and list; a caller can
        // override the white background after construction.
        setOrientation(LinearLayoutCompat.VERTICAL);
        //背景默认白色
        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.home_home_common_list, this);
        // initView must run before initAttrs, because the attribute setters write into the views
        // it looks up.
        initView();
        initAttrs(attrs);
    }

    /**
     * Both paths give the list a LinearLayoutManager, since a RecyclerView without one lays out no
     * items. When attrs is null only the manager is set, so the title, button and notice keep the
     * layout's defaults.
     */
    private void initAttrs(AttributeSet attrs) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        if (attrs == null) {
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvList.setLayoutManager(linearLayoutManager);
            return;
        }
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.HomeCommonListView);
        setTitle(typedArray.getString(R.styleable.HomeCommonListView_android_title));
        setMoreBtnVisible(typedArray.getBoolean(R.styleable.HomeCommonListView_moreBtnVisible, false));
        setNoticeVisible(typedArray.getBoolean(R.styleable.HomeCommonListView_noticeVisible, false));
        // listOrientation defaults to vertical. Any other stored value, such as HORIZONTAL (0),
        // gives a horizontal list.
        int orient = typedArray.getInt(R.styleable.HomeCommonListView_listOrientation, LinearLayoutCompat.VERTICAL);
        linearLayoutManager.setOrientation(orient == LinearLayoutCompat.VERTICAL ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
        mRvList.setLayoutManager(linearLayoutManager);

        typedArray.recycle();
    }

    public void setNoticeImg(String imgUrl) {
        Glide.with(getContext())
                .load(imgUrl)
                .into(mIvNotice);
    }

    public void setNoticeText(CharSequence noticeText) {
        mTvNotice.setText(noticeText);
    }

    /**
     * An empty or null link returns early and leaves any existing listener in place rather than
     * clearing it; bindMoreButtonClick follows the same rule.
     */
    public void bindNoticeClick(final String linkUrl) {
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        mLlNotice.setOnClickListener(v -> WebViewSDK.open(getContext(), linkUrl));
    }

    public void bindMoreButtonClick(final String linkUrl) {
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        mTvBtnMore.setOnClickListener(v -> WebViewSDK.open(getContext(), linkUrl));
    }

    /**
     * A view keeps only one click listener, so this replaces whatever bindMoreButtonClick set;
     * passing null removes it.
     */
    public void setMoreButtonClick(View.OnClickListener clickListener) {
        mTvBtnMore.setOnClickListener(clickListener);
    }

    public void setTitle(CharSequence text) {
        mTvTitle.setText(text);
    }

    public void setMoreBtnVisible(boolean visible) {
        mTvBtnMore.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNoticeVisible(boolean visible) {
        mLlNotice.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setListAdapter(@NonNull BaseRecyclerAdapter<T> adapter) {
        mRvList.setAdapter(adapter);
    }

    /**
     * Does nothing if no adapter is set or the adapter is not a BaseRecyclerAdapter, so
     * setListAdapter must be called first for data to appear.
     */
    public void setNewListData(List<T> newData) {
        RecyclerView.Adapter adapter = mRvList.getAdapter();
        if (adapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) adapter).setNewData(newData);
        }
    }

    public RecyclerView getListView() {
        return mRvList;
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvBtnMore = findViewById(R.id.tv_btn_more);
        mIvNotice = findViewById(R.id.iv_notice);
        mTvNotice = findViewById(R.id.tv_notice);
        mLlNotice = findViewById(R.id.ll_notice);
        mRvList = findViewById(R.id.rv_list);
    }
}
