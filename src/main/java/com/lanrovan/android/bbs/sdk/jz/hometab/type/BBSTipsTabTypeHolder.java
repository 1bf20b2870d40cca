/*
 * Builds and manages one horizontal row of tappable category labels. setDataList discards and
 * recreates a label per category, records each label's left offset in the static tabPositions map,
 * then reapplies the stored selection. setSelectedBean enlarges and colours the matching label and
 * resets the rest. A tap centres the label through BBSTipsTypeScrollView and, after a delay, hands
 * the category to the presenter and logs an analytics event. create must be used so the presenter
 * and synchronizer are set before initViews wires the scroll view.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.type;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSJzTypeVO;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.sdk.jz.hometab.BBSHomeTabContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBSTipsTabTypeHolder extends RecyclerView.ViewHolder {

  private LinearLayout content;
  private List<BBSJzTypeVO.DataBean> dataList;
  private int selectedColor = Color.parseColor("#FC4F5C");
  private int normalColor = Color.parseColor("#4B4F56");
  private BBSTipsTypeScrollView scrollView;
  private BBSJzTypeVO.DataBean selectedBean;
  private BBSHomeTabContract.BBSTipsTabPresent presenter;
  private CoordinateSynchronizer synchronizer;
  /**
   * 24 dp in pixels, used both as the row's end padding and as each label's start padding.
   */
  private int paddingEnd;

  /**
   * Static, so one map is shared by every holder instance; it maps a label's left pixel offset in
   * the row to its category id and is cleared on each rebuild.
   */
  public static Map<Integer, Integer> tabPositions = new HashMap<>(50);
  /**
   * Running left offset of the next label to be created, in pixels.
   */
  int tabOffset = 0;

  public static BBSTipsTabTypeHolder create(ViewGroup viewGroup,
      BBSHomeTabContract.BBSTipsTabPresent presenter, CoordinateSynchronizer synchronizer) {
    View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.bbs_jz_tips_tab_type_holder, viewGroup, false);
    BBSTipsTabTypeHolder holder = new BBSTipsTabTypeHolder(view);
    holder.presenter = presenter;
    holder.synchronizer = synchronizer;
    // initViews hands the synchronizer to the scroll view, so it must run after the fields are
    // assigned.
    holder.initViews();
    return holder;
  }

  private void initViews() {
    content = itemView.findViewById(R.id.content);
    scrollView = itemView.findViewById(R.id.scroll);
    scrollView.setSynchronizer(synchronizer);
    paddingEnd = BBSDensityUtil.dip2px(itemView.getContext(), 24.0F);
    content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), paddingEnd,
        content.getPaddingBottom());
  }

  public void resetScroll() {
    if (scrollView != null) {
      // HorizontalScrollView clamps the target, so this lands at the leftmost position.
      scrollView.scrollTo(0, -2);
    }
  }

  public BBSTipsTabTypeHolder(View view) {
    super(view);
  }

  private void rebuildTabs() {
    // Old labels and the shared offset map are cleared before the early return, so a null or empty
    // list leaves an empty row.
    content.removeAllViews();
    tabPositions.clear();
    tabOffset = 0;
    if (BBSJzTypeVO.isEmpty(dataList)) {
      return;
    }
    for (final BBSJzTypeVO.DataBean tab : dataList) {
      RelativeLayout tabView = createTabView(tab.id, tab.name);
      tabView.setTag(tab);
      // The tag lets setSelectedBean match a label to its bean.
      tabView.setOnClickListener(view -> onTabClicked(tab, view));
      content.addView(tabView);
    }
  }

  @SensorsDataInstrumented
  private void onTabClicked(final BBSJzTypeVO.DataBean tab, View view) {
    // indexOf uses equals; a tab not found yields -1, which scrollToItem ignores.
    int position = dataList.indexOf(tab);
    scrollView.scrollToItem(position);
    // The 300 ms delay equals the scroll view's animation duration, so the presenter is told only
    // after the centring scroll would have finished.
    content.postDelayed(new Runnable() {
      @Override
      public void run() {
        presenter.selectTab(tab);
        // The two lowest int ids are logged without a category id; any other id is sent as the
        // category.
        if (tab.id != Integer.MIN_VALUE && tab.id != -2147483647) {
          BBSPointUtils.trackEvent("jizhangsdk_home_tag_page", "bbs_categoryid", String.valueOf(tab.id));
        } else {
          BBSPointUtils.trackEvent("jizhangsdk_home_tag_page");
        }
      }
    }, 300);
    // Reports the click to the Sensors Data analytics SDK.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  private RelativeLayout createTabView(int id, String content) {
    TextView tv = new TextView(itemView.getContext());
    tv.setText(content);
    tv.setTextColor(normalColor);
    tv.setTextSize(17f);
    tv.setPadding(paddingEnd, tv.getPaddingTop(), tv.getPaddingRight(), tv.getPaddingBottom());
    RelativeLayout layout = new RelativeLayout(itemView.getContext());
    layout.addView(tv);
    // Measured at 17 sp, the selected size, and the wrapper is fixed to that width, so switching
    // between 15 and 17 sp later changes neither label widths nor the recorded offsets.
    tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    layout.setLayoutParams(new ViewGroup.LayoutParams(tv.getMeasuredWidth(),
        ViewGroup.LayoutParams.WRAP_CONTENT));
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    tv.setLayoutParams(params);
    tv.setTextSize(15f);
    // Keys are running sums of measured widths and keep growing with every tab created since the
    // last rebuild. For example, widths 120 then 90 give keys 0 and 120, and the offset moves on to
    // 210.
    tabPositions.put(tabOffset, id);
    tabOffset += tv.getMeasuredWidth();
    return layout;
  }

  public void setDataList(List<BBSJzTypeVO.DataBean> dataList) {
    this.dataList = dataList;
    rebuildTabs();
    // Reapplies the previous selection to the new labels; nothing is highlighted if that bean is
    // no longer in the list.
    setSelectedBean(selectedBean);
  }

  public void setSelectedBean(BBSJzTypeVO.DataBean selectedBean) {
    this.selectedBean = selectedBean;
    // contains uses equals, while the loop below compares tags by reference, so only the exact
    // instance held in the list is highlighted.
    if (selectedBean == null || !dataList.contains(selectedBean)) {
      return;
    }
    for (int index = 0; index < content.getChildCount(); index++) {
      View io = content.getChildAt(index);
      // Skips any child that is not a wrapper around exactly one TextView.
      if (!(io instanceof RelativeLayout)) {
        continue;
      }
      RelativeLayout childLayout = (RelativeLayout) io;
      if (childLayout.getChildCount() != 1) {
        continue;
      }
      if (!(childLayout.getChildAt(0) instanceof TextView)) {
        continue;
      }
      TextView childText = (TextView) childLayout.getChildAt(0);
      if (io.getTag() == selectedBean) {
        childText.setTextColor(selectedColor);
        childText.setTextSize(17f);
      } else {
        childText.setTextColor(normalColor);
        childText.setTextSize(15f);
      }
    }
  }

  /**
   * attach is called once when the scroll view receives the synchronizer, and onScrolled on every
   * scroll change of that view.
   */
  public interface CoordinateSynchronizer {

    void onScrolled(BBSTipsTypeScrollView view, int scrollX, int scrollY);

    void attach(BBSTipsTypeScrollView tabTypeHolder);
  }
}
