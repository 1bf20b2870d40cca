/*
 * Base fragment that wraps a subclass layout inside a shared title bar and lets callers style the
 * bar and show or hide it. Title text and visibility requested before onCreateView are kept in
 * fields and applied when the views are built. onCreate takes the title from the hosting
 * activity's intent under the TITLE key. Clicks on the left title go through onBackPressed, which
 * by default passes to the activity.
 */
package com.lanrovan.treasuresdk.ui.treasurechest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrovan.treasuresdk.R;

public abstract class BaseServiceWindowFragment extends Fragment {

    public final static String LEFTTITLE = "lefttitle";
    public final static String TITLE = "title";

    private View titleBar = null;
    private TextView centerTitleView = null;
    private TextView leftTitleView = null;

    /**
     * Kept so that hide or show calls made before the views exist still take effect in
     * onCreateView.
     */
    private boolean actionBarHidden = false;

    // title set before the views exist, applied in onCreateView
    private CharSequence pendingTitle = null;

    protected abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getActivity().getIntent();
        // The views do not exist yet at this point, so this title is held in pendingTitle.
        setCustomTitle(intent.getStringExtra(TITLE));
    }

    protected void setCustomTitle(CharSequence title) {
        if (title != null) {
            // A null title is ignored in both branches, so an intent without the extra leaves the
            // title view unchanged.
            if (centerTitleView == null) {
                pendingTitle = title;
                return;
            }
            centerTitleView.setText(title);
        }
    }

    /**
     * Unlike setCustomTitle, this setter and the styling setters below use the views directly, so
     * onCreateView must have run first; calling them earlier throws NullPointerException.
     */
    protected void setLeftTitle(CharSequence title) {
        if (title != null) {
            leftTitleView.setText(title);
        }
    }

    public void hideActionBar() {
        actionBarHidden = true;
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    public void showActionBar() {
        actionBarHidden = false;
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleBarBackgroundResource(int resId) {
        titleBar.setBackgroundResource(resId);
    }

    public void setTitleBarBackgroundColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    public void setTitleTextAppearance(int resId) {
        leftTitleView.setTextAppearance(leftTitleView.getContext(), resId);
        centerTitleView.setTextAppearance(centerTitleView.getContext(), resId);
    }

    public void setBackButtonDrawable(int resId) {
        leftTitleView.setCompoundDrawablesWithIntrinsicBounds(
                leftTitleView.getContext().getResources().getDrawable(resId), null, null, null);
    }

    /**
     * Does nothing before onCreateView; resId names a dimension resource that is converted to
     * pixels.
     */
    public void setTitleBarHeight(int resId) {
        if (titleBar != null) {
            ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(resId);
            titleBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Subclasses can override this to change what a click on the left title does.
     */
    public void onBackPressed() {
        getActivity().onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.sw_custom_title, null);
        titleBar = rootView.findViewById(R.id.sw_screen);
        titleBar.setVisibility(actionBarHidden ? View.GONE : View.VISIBLE);

        centerTitleView = (TextView) titleBar.findViewById(R.id.sw_head_center_text);
        if (pendingTitle != null) {
            centerTitleView.setText(pendingTitle);
        }
        leftTitleView = (TextView) titleBar.findViewById(R.id.sw_head_left_text);
        leftTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ViewGroup container2 = (ViewGroup) rootView.findViewById(R.id.sw_content);
        // Inflated without a parent, so the layout attributes on the content layout's root are not
        // taken from XML; addView gives it the container's default params.
        View contentView = inflater.inflate(getLayoutResId(), null);
        container2.addView(contentView);

        return rootView;
    }
}
