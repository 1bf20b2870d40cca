/*
 * A view holder that lays out question types as a row of tappable text tabs inside a horizontal
 * scroll view and highlights the selected one. create inflates the layout, stores the presenter
 * and synchronizer, then wires the views. setItems rebuilds every tab and reapplies the remembered
 * selection. setSelectedType recolors and resizes the tabs. A tap scrolls the tapped tab toward
 * the centre, and after 300 ms it notifies the presenter and records analytics events.
 */
package com.lanrovan.android.bbs.sdk.tipstab.type;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvotra.point.PointSDK;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBSTipsTabTypeHolder extends RecyclerView.ViewHolder {
    private BBSTipsTabContract.BBSTipsTabPresent present;
    private List<BBSQuestionType.DataBean> items;
    private BBSQuestionType.DataBean selectedType;
    private CoordinateSynchronizer synchronizer;

    private LinearLayout contentLayout;
    private BBSTipsTypeScrollView scrollView;
    /**
     * A selected tab uses this color at 17sp, and every other tab uses unselectedColor at 15sp.
     */
    private int selectedColor = Color.parseColor("#FC4F5C");
    private int unselectedColor = Color.parseColor("#4B4F56");

    public BBSTipsTabTypeHolder(View itemView) {
        super(itemView);
    }

    public static BBSTipsTabTypeHolder create(ViewGroup parent,
                                              BBSTipsTabContract.BBSTipsTabPresent present,
                                              CoordinateSynchronizer synchronizer) {
        BBSTipsTabTypeHolder ret = new BBSTipsTabTypeHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bbs_tips_tab_type_holder, parent, false));
        // present and synchronizer must be set before setupViews. setupViews hands the
        // synchronizer to the scroll view, which calls its attach at once.
        ret.present = present;
        ret.synchronizer = synchronizer;
        ret.setupViews();
        return ret;
    }

    private void setupViews() {
        contentLayout = itemView.findViewById(R.id.content);
        scrollView = itemView.findViewById(R.id.scroll);
        scrollView.setSynchronizer(synchronizer);
        // This is 24dp in pixels. It is used as the right padding of the tab row and as the left
        // padding of each tab, which leaves a gap before the first tab and after the last.
        paddingPx = BBSDensityUtil.dip2px(itemView.getContext(), 24f);
        contentLayout.setPadding(contentLayout.getPaddingLeft(), contentLayout.getPaddingTop(),
                paddingPx, contentLayout.getPaddingBottom());
    }

    private int paddingPx;
    private void populateTabs() {
        // Old tabs are removed first, so repeated setItems calls don't stack duplicate tabs.
        contentLayout.removeAllViews();
        if (!BBSQuestionType.isEmpty(items)) {
            for (final BBSQuestionType.DataBean item : items) {
                RelativeLayout relativeLayout = createTabView(item.name);
                // The tag holds the bean itself, and setSelectedType matches tabs against it with
                // ==. A tab is highlighted only when the selected bean is that same object.
                relativeLayout.setTag(item);
                relativeLayout.setOnClickListener(v -> onTabClicked(item, v));
                contentLayout.addView(relativeLayout);
            }
        }
    }

    @SensorsDataInstrumented
    private void onTabClicked(final BBSQuestionType.DataBean item, View v) {
        // indexOf returns -1 for a bean not in items, and scrollToPosition does nothing with -1.
        scrollView.scrollToPosition(items.indexOf(item));
        // The delay equals the scroll view's 300 ms animation, so the presenter call and the
        // events run once that scroll would have finished.
        contentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                present.onTypeSelected(item);
                Map<String, String> properties = new HashMap<>();
                // The index is looked up again when the runnable runs, so it reflects whatever
                // list items holds at that moment.
                properties.put("sortname", String.valueOf(items.indexOf(item)));
                PointSDK.trackEvent("tips_select_sort", properties);
                BBSPointUtils.trackEvent("tips_sort_recommend_click", "sort_name", item.name,
                        "bbs_index", String.valueOf(items.indexOf(item)));
            }
        }, 300);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private RelativeLayout createTabView(String text) {
        TextView textView = new TextView(itemView.getContext());
        textView.setText(text);
        textView.setTextColor(unselectedColor);
        textView.setTextSize(17);
        textView.setPadding(paddingPx,
                textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
        RelativeLayout relativeLayout = new RelativeLayout(itemView.getContext());
        relativeLayout.addView(textView);
        // The text is measured at 17sp, the selected size, and that width fixes the container's
        // width. Because of this, the tab doesn't grow or shift its neighbours when selection
        // enlarges the text.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(textView.getMeasuredWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams);
        // After measuring, the text drops to the unselected 15sp and stays centred in its wider
        // container.
        textView.setTextSize(15);
        return relativeLayout;
    }

    public void setItems(List<BBSQuestionType.DataBean> items) {
        this.items = items;
        populateTabs();
        // The freshly built tabs all start unselected, so the remembered selection is applied to
        // them again.
        setSelectedType(selectedType);
    }

    public void setSelectedType(BBSQuestionType.DataBean selectedType) {
        this.selectedType = selectedType;
        // The selection is stored even when it can't be shown, so a later setItems can apply it. A
        // null bean, or one not in items, leaves the tab styles unchanged.
        if (selectedType == null || !items.contains(selectedType)) return;
        for (int index = 0; index < contentLayout.getChildCount(); ++index) {
            View view = contentLayout.getChildAt(index);
            if (view instanceof RelativeLayout) {
                // Only children built by createTabView are styled, meaning a RelativeLayout
                // wrapping a single TextView.
                if (((RelativeLayout) view).getChildCount() == 1 &&
                        ((RelativeLayout) view).getChildAt(0) instanceof TextView) {
                    TextView textView = (TextView) ((RelativeLayout) view).getChildAt(0);
                    if (view.getTag() == selectedType) {
                        textView.setTextColor(selectedColor);
                        textView.setTextSize(17);
                    } else {
                        textView.setTextColor(unselectedColor);
                        textView.setTextSize(15);
                    }
                }
            }
        }
    }

    /**
     * Receives the scroll view once through attach when setSynchronizer is called, then every
     * scroll offset change from that view.
     */
    public interface CoordinateSynchronizer {
        void attach(BBSTipsTypeScrollView scrollView);
        void onScrollChanged(BBSTipsTypeScrollView scrollView, int x, int y);
    }
}
