/*
 * Builds a scrolling row of selectable text tags from an ArticleSetVM's modules and keeps one of
 * them checked. bindData recreates the tags and tagViews together, then reapplies checkedPosition,
 * which persists across rebinds. Tapping an unchecked tag while a listener is set moves the
 * selection through setCheckedPosition, then reports the position and module id to the listener.
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarevan.financial.R;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleSetVM;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleSetVM.ArticleSetItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.lib.extension.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryTagView extends ObservableHorizontalScrollView {
    OnItemClickListener onItemClickListener;
    private LinearLayout container;
    private LinearLayout.LayoutParams itemParams;
    private LayoutInflater inflater;
    /**
     * Index into tagViews, kept between bindData calls and reset to 0 by setCheckedPosition when
     * out of range.
     */
    int checkedPosition = 0;
    /**
     * Holds the tag views in container order, so an index here is also a module index.
     */
    private List<TextView> tagViews = new ArrayList();

    public interface OnItemClickListener {
        void onItemClick(int position, String moduleId);
    }

    public DiscoveryTagView(Context context) {
        this(context, null);
    }

    public DiscoveryTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoveryTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        this.inflater = LayoutInflater.from(getContext());
        this.inflater.inflate(R.layout.discovery_tag_view, this, true);
        this.container = (LinearLayout) findViewById(R.id.llContent);
        // One LayoutParams object is shared by every tag, so a later change to it affects all of
        // them.
        this.itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int horizontalSpace = DimenUtils.dp2px(getContext(), 4.0f);
        int verticalSpace = DimenUtils.dp2px(getContext(), 2.0f);
        this.itemParams.setMargins(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace);
    }

    public void bindData(ArticleSetVM vm) {
        if (vm != null && vm.modules != null && vm.modules.size() > 0) {
            this.tagViews.clear();
            this.container.removeAllViews();
            final List<ArticleSetItem> modules = vm.modules;
            for (int i = 0; i < modules.size(); i++) {
                // attachToRoot is false, so the tag is returned detached and can be added to the
                // container with the shared params.
                TextView textView = (TextView) this.inflater.inflate(R.layout.discovery_tag_view_text, this, false);
                final int position = i;
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A tap on the checked tag, or any tap while no listener is set, changes
                        // nothing and only reaches the auto-tracker.
                        if (position != DiscoveryTagView.this.checkedPosition) {
                            if (DiscoveryTagView.this.onItemClickListener != null) {
                                DiscoveryTagView.this.setCheckedPosition(position);
                                DiscoveryTagView.this.onItemClickListener.onItemClick(position, modules.get(position).id);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                textView.setText(modules.get(i).name);
                this.container.addView(textView, this.itemParams);
                this.tagViews.add(textView);
            }
            // Reapplies the kept index to the new tags; for example, a checked index of 5 with
            // three modules falls back to 0.
            setCheckedPosition(this.checkedPosition);
        }
    }

    /**
     * Called from code, this only updates the selected states; it never notifies
     * onItemClickListener.
     */
    public void setCheckedPosition(int position) {
        // With no tags every position is out of range, so checkedPosition becomes 0 and no view
        // changes.
        if (position < 0 || position >= this.tagViews.size()) {
            position = 0;
        }
        this.checkedPosition = position;
        for (int i = 0; i < this.tagViews.size(); i++) {
            TextView textView = this.tagViews.get(i);
            boolean selected = position == i;
            textView.setSelected(selected);
        }
    }

    public int getCheckedPosition() {
        return this.checkedPosition;
    }

    public OnItemClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
