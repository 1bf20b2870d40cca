/*
 * Shows a white vertical group built from the invest_title_list_group layout: a header with a
 * title, a description and a "more" button, and a RecyclerView list below it. Each header setter
 * calls checkAndHideHeader, which hides the header container once nothing in it would show. The
 * list orientation and header text can come from XML attributes. List data only reaches the list
 * through a BaseRecyclerAdapter set with setListAdapter.
 */
package com.mellebex.module.investment.view;

import com.mellebex.R;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;

import java.util.List;

public class InvestTitleListGroupView<T> extends LinearLayoutCompat {
    public static final int DEFAULT_FLAG = 0;
    public final TextView titleView;
    public final TextView moreButton;
    public final RecyclerView listView;
    public final TextView descView;
    public final LinearLayoutCompat headerContainer;

    public InvestTitleListGroupView(Context context) {
        this(context, null);
    }

    public InvestTitleListGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvestTitleListGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayoutCompat.VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Inflating into this view must come before the findViewById calls below, which look up
        // the inflated children.
        inflate(context, R.layout.invest_title_list_group, this);

        titleView = findViewById(R.id.tv_title);
        moreButton = findViewById(R.id.tv_btn_more);
        listView = findViewById(R.id.rv_list);
        descView = findViewById(R.id.tv_desc);
        headerContainer = findViewById(R.id.ll_header_container);

        Context ctx = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);

        // Without XML attributes the list is vertical and no header setter runs, so the header
        // keeps the visibility it has in the layout.
        if (attrs == null) {
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            listView.setLayoutManager(layoutManager);
        } else {
            Resources resources = getResources();
            TypedArray a = resources.obtainAttributes(attrs, R.styleable.InvestTitleListGroupView);
            setTitle(a.getString(R.styleable.InvestTitleListGroupView_android_title));
            setDesc(a.getString(R.styleable.InvestTitleListGroupView_android_subtitle));
            // The more button is hidden unless the attribute enables it.
            setMoreBtnVisible(a.getBoolean(R.styleable.InvestTitleListGroupView_moreBtnVisible, false));
            // 1 is RecyclerView.VERTICAL, so a missing listOrientation attribute gives a vertical
            // list.
            layoutManager.setOrientation(a.getInt(R.styleable.InvestTitleListGroupView_listOrientation, 1));
            listView.setLayoutManager(layoutManager);
            a.recycle();
        }
    }

    /**
     * The header is hidden only when the title and description are each empty or GONE and the more
     * button is GONE. A visible title of "Funds" keeps it shown even with an empty description and
     * a hidden button.
     */
    public final void checkAndHideHeader() {
        boolean hide = (titleView.getText().length() == 0 || titleView.getVisibility() == View.GONE) &&
                (descView.getText().length() == 0 || descView.getVisibility() == View.GONE) &&
                moreButton.getVisibility() == View.GONE;
        headerContainer.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setMoreButtonClick(OnClickListener listener) {
        moreButton.setOnClickListener(listener);
    }

    public void setMoreBtnVisible(boolean visible) {
        moreButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        checkAndHideHeader();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        checkAndHideHeader();
    }

    public void setDesc(CharSequence desc) {
        descView.setText(desc);
        checkAndHideHeader();
    }

    /**
     * Does nothing when no adapter is set or the adapter is not a BaseRecyclerAdapter, so
     * setListAdapter must be called first.
     */
    @SuppressWarnings("unchecked")
    public void setNewListData(List<T> data) {
        RecyclerView.Adapter<?> adapter = listView.getAdapter();
        if (adapter instanceof BaseRecyclerAdapter) {
            BaseRecyclerAdapter<T> listAdapter = (BaseRecyclerAdapter<T>) adapter;
            listAdapter.setNewData(data);
        }
    }

    public void setListAdapter(BaseRecyclerAdapter<T> adapter) {
        listView.setAdapter(adapter);
    }

    public RecyclerView getListView() {
        return listView;
    }
}
