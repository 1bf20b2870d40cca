/*
 * Shows a white section made of an optional header (title, description and a "more" button) above
 * a RecyclerView list. Unlike HomeCommonListView, it hides the whole header row whenever all three
 * header parts are empty or gone. It does this by calling checkAndHideHeader after each header
 * setter. Construction inflates the layout, finds the views, then applies XML attributes; adapters
 * and data come in through setListAdapter and setNewListData.
 */
package com.finance.sdk.home.module2.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.finance.sdk.home.R;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * 组合型组件
 */

public class HomeTitleListGroupView<T> extends LinearLayoutCompat {

    private TextView mTvTitle;
    private TextView mTvDesc;
    private TextView mTvBtnMore;
    private RecyclerView mRvList;
    private LinearLayoutCompat mLlHeaderContainer;

    public HomeTitleListGroupView(Context context) {
        this(context, null);
    }

    public HomeTitleListGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTitleListGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayoutCompat.VERTICAL);
        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.home_title_list_group, this);
        // Must precede initAttrs, whose setters touch the header views and run the header check.
        initView();
        initAttrs(attrs);
    }

    /**
     * With null attrs no header setter runs, so the header container keeps its visibility from the
     * layout until some setter is called.
     */
    private void initAttrs(AttributeSet attrs) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        if (attrs == null) {
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvList.setLayoutManager(linearLayoutManager);
            return;
        }
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.HomeTitleListGroupView);
        setTitle(typedArray.getString(R.styleable.HomeTitleListGroupView_android_title));
        setDesc(typedArray.getString(R.styleable.HomeTitleListGroupView_android_subtitle));
        setMoreBtnVisible(typedArray.getBoolean(R.styleable.HomeTitleListGroupView_moreBtnVisible, false));
        int orient = typedArray.getInt(R.styleable.HomeTitleListGroupView_listOrientation, LinearLayoutCompat.VERTICAL);
        // The attribute value goes to the manager unchanged. LinearLayoutCompat's VERTICAL (1) and
        // HORIZONTAL (0) equal RecyclerView's constants, so each maps directly.
        linearLayoutManager.setOrientation(orient);
        mRvList.setLayoutManager(linearLayoutManager);
        typedArray.recycle();
    }

    public void bindMoreButtonClick(final String linkUrl) {
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        // The link opens through FinanceLink rather than WebViewSDK. An empty link leaves the
        // current listener untouched.
        mTvBtnMore.setOnClickListener(v -> FinanceLink.open(getContext(), linkUrl));
    }

    /**
     * Replaces any listener set by bindMoreButtonClick. It changes neither the button's visibility
     * nor the header state.
     */
    public void setMoreButtonClick(View.OnClickListener clickListener) {
        mTvBtnMore.setOnClickListener(clickListener);
    }

    public void setTitle(CharSequence text) {
        mTvTitle.setText(text);
        checkAndHideHeader();
    }

    public void setDesc(CharSequence text) {
        mTvDesc.setText(text);
        checkAndHideHeader();
    }

    public void setMoreBtnVisible(boolean visible) {
        mTvBtnMore.setVisibility(visible ? View.VISIBLE : View.GONE);
        checkAndHideHeader();
    }

    public void setListAdapter(@NonNull BaseRecyclerAdapter<T> adapter) {
        mRvList.setAdapter(adapter);
    }

    public void setNewListData(List<T> newData) {
        RecyclerView.Adapter adapter = mRvList.getAdapter();
        if (adapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) adapter).setNewData(newData);
        }
    }

    public RecyclerView getListView() {
        return mRvList;
    }

    /**
     * The header stays visible if any part has content. For example, an empty title and
     * description with a visible more button keep it shown, and hiding the button then hides it. A
     * TextView counts as empty when its text length is 0 or it is GONE; an INVISIBLE view with
     * text still counts as content.
     */
    private void checkAndHideHeader() {
        boolean isTitleEmpty = mTvTitle.getText().length() == 0 || mTvTitle.getVisibility() == View.GONE;
        boolean isDescEmpty = mTvDesc.getText().length() == 0 || mTvDesc.getVisibility() == View.GONE;
        boolean isButtonGone = mTvBtnMore.getVisibility() == View.GONE;
        if (isTitleEmpty && isDescEmpty && isButtonGone) {
            mLlHeaderContainer.setVisibility(View.GONE);
        } else {
            mLlHeaderContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvBtnMore = findViewById(R.id.tv_btn_more);
        mRvList = findViewById(R.id.rv_list);
        mTvDesc = findViewById(R.id.tv_desc);
        mLlHeaderContainer = findViewById(R.id.ll_header_container);
    }
}
