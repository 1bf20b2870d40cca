/*
 * Drives a step-by-step guide overlay laid over a ListView. createView inflates the overlay and
 * picks the starting step; taps on the overlay advance the guide or scroll the list; the list's
 * scroll-idle callbacks move the step forward and reveal the next hint. Step 2 scrolls past the
 * detail rows and the dashboard, step 3 brings the list to its last row, and step 4 shows the
 * third hint, placed from AddRepaymentHolder, and waits for one more tap. Hints 2 and 3 come from
 * ViewStubs inflated on demand and are positioned from the live list at that moment. release ends
 * the guide, calls the dismiss listener and drops every held reference.
 */
package com.lanrovan.android.creditguardsdk.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.WrapperListAdapter;

import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.utils.DisplayUtils;
import com.lanrovan.android.creditguardsdk.utils.WLog;

public class UsageHolder
        implements View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * Inflated view of hint 2, set only in the ViewStub inflate callback; it stays null until step
     * 3 first shows it, which the null checks in onClick allow for.
     */
    View secondHint;

    View thirdHint;
    ViewGroup layout;
    ListView listView;
    AddRepaymentHolder addRepayment;

    private OnDismissListener dismissListener;

    private View firstHint;

    private DashBoardHolder dashBoard;
    /**
     * Guide step: 1 only until createView, then 2 or 3; it moves from 2 to 3 on scroll idle, to 4
     * when the list bottom is reached or the list fits on screen, and to 5 on the final tap just
     * before release.
     */
    private int step = 1;

    public UsageHolder(ListView listView, DashBoardHolder dashBoard,
                       AddRepaymentHolder addRepayment) {
        this.listView = listView;
        this.dashBoard = dashBoard;
        this.addRepayment = addRepayment;

        // Replaces any scroll listener the ListView already had; release sets it back to null
        // rather than restoring one.
        listView.setOnScrollListener(this);
    }

    public View createView(LayoutInflater inflater) {
        layout = (ViewGroup) inflater.inflate(R.layout.cg_lay_usage, null
                , false);
        layout.setOnClickListener(this);

        // Starts at step 2 when the adapter has rows still to be added, otherwise skips to step 3;
        // a to-be-added count of 0 sends the first tap straight to the list-bottom logic.
        step = hasItems() ? 2 : 3;

        // Hint 1 is positioned now, from the dashboard's recharge button location at the time of
        // this call.
        bindCoordinates();

        return layout;
    }

    public ViewGroup getLayout() {
        return layout;
    }

    public void release() {
        // The dismiss listener is called first and then cleared so a second release does not call
        // it again; each later block also nulls its field, so repeated calls do nothing more.
        if (dismissListener != null) {
            dismissListener.createBaseLayout();
            dismissListener = null;
        }

        if (layout != null) {
            layout.setVisibility(View.GONE);
            layout.removeAllViews();
            layout = null;
        }

        if (listView != null) {
            // Detaching the scroll listener stops onScrollStateChanged from running against the
            // nulled addRepayment.
            listView.setOnScrollListener(null);
            listView = null;
        }

        dashBoard = null;
        addRepayment = null;
    }

    @Override
    public void onClick(View v) {
        if (R.id.usageLayout == v.getId()) {
            // 仍然在第三步，滚动列表或者进入第四步
            if (step == 3) {
                // 下滑列表，取消之前的引导
                if (firstHint != null) {
                    firstHint.setVisibility(View.GONE);
                }

                if (secondHint != null) {
                    secondHint.setVisibility(View.GONE);
                }

                // 计算当前步骤
                if (DisplayUtils.getScreenHeight() - DisplayUtils
                        .getGlobalBarHeight() > listView.getHeight()) {
                    step = 4;
                    showThirdCoordinate();
                } else {
                    listView.smoothScrollToPosition(listView.getCount() - 1);
                }
            }
            // 在第二步，取消第一第三步引导，等待滑动监听更改当前步骤
            else if (step == 2) {
                // 上滑列表，取消之前的引导
                if (firstHint != null) {
                    firstHint.setVisibility(View.GONE);
                }

                if (thirdHint != null) {
                    thirdHint.setVisibility(View.GONE);
                }

                // Scrolls by the height of all detail rows plus the dashboard (see
                // getScrollDistance), with 0 passed as the duration.
                listView.smoothScrollBy(getScrollDistance(), 0);
            }
            // 第四步，点击之后释放次Holder
            else if (step == 4) {
                // Step 5 matches no branch, so any further click does nothing.
                step += 1;
                release();
            }
        }
    }

    private boolean hasItems() {
        // Reads the to-be-added count from the adapter, so the list needs its adapter set before
        // createView runs.
        return getAdapter().getToBeAddCount() > 0;
    }

    // 明细行总高度加上仪表盘高度
    private int getScrollDistance() {
        // Example: 4 detail rows at a cg_detail_height of 60 px plus a 300 px dashboard gives 4 ×
        // 60 + 300 = 540 px.
        int count = getAdapter().getDetailCount();
        int dashBoardHeight = dashBoard.getRootHeight();

        return count * DisplayUtils.getDimenPx(R.dimen
                .cg_detail_height) + dashBoardHeight;
    }

    private CreditGuardAdapter getAdapter() {
        // Unwraps two adapter layers: the list's adapter must be a HeaderViewListAdapter whose
        // wrapped adapter is itself a WrapperListAdapter around a CreditGuardAdapter; any other
        // setup throws ClassCastException, and a null adapter throws NullPointerException.
        return (CreditGuardAdapter) ((WrapperListAdapter) (
                (HeaderViewListAdapter) listView.getAdapter())
                .getWrappedAdapter()).getWrappedAdapter();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        WLog.debug("onScrollStateChanged scrollState = " + scrollState);

        // Only idle states matter, and each call takes at most one branch, so each finished scroll
        // advances at most one step.
        if (scrollState == SCROLL_STATE_IDLE) {
            // The first idle after the step-2 scroll moves to step 3 and reveals hint 2,
            // positioned against the rows now on screen.
            if (step == 2) {
                step = 3;
                showSecondCoordinate();
            } else if (step == 3 && view.getLastVisiblePosition() == view
                    .getCount() - 1) { // 看到待还列表的底部了
                // Step 4 is entered only when the add-repayment holder reports a non-negative
                // distance to the bottom, the value later used as hint 3's bottom margin; a
                // negative value leaves the guide in step 3 until another scroll.
                if (addRepayment.getDistanceToBottom() >= 0) {
                    step = 4;

                    showThirdCoordinate();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only logs; step changes are driven by onScrollStateChanged.
        WLog.debug(
                "onScroll firstVisibleItem = " + firstVisibleItem + ", "
                        + "visibleItemCount = " + visibleItemCount + ", "
                        + "totalItemCount = " + totalItemCount);
    }

    private void bindCoordinates() {
        firstHint = layout.findViewById(R.id.usageLayout1);

        // 调整引导1的位置
        RelativeLayout.LayoutParams params = (RelativeLayout
                .LayoutParams) layout.findViewById(R.id
                .tvCoordinate1).getLayoutParams();
        int[] location = dashBoard.getRechargeButtonLocation();
        // Index 0 of the button location becomes the right margin and index 1 the top margin of
        // hint 1.
        params.rightMargin = location[0];
        params.topMargin = location[1];
    }

    private void showSecondCoordinate() {
        // After release layout is null, and once hint 2 is inflated secondHint is set, so either
        // guard turns the call into a no-op.
        if (layout != null && secondHint == null) {
            WLog.info("showCoordinate2");
            ViewStub stub = (ViewStub) layout.findViewById(R.id.vsCoordinate2);
            // After inflation the ViewStub replaces itself in the hierarchy, so a null lookup also
            // means hint 2 is already shown.
            if (stub != null) {
                // The listener is set before setVisibility because making the stub visible
                // inflates it and fires onInflate right away.
                stub.setOnInflateListener(new ViewStub.OnInflateListener() {
                    @Override
                    public void onInflate(ViewStub stub, View inflated) {
                        secondHint = inflated;

                        // 调整引导2的位置
                        View cardOpenButton = null;
                        // Only the first three visible children are searched for a card-open
                        // button, and the first one found is used.
                        for (int i = 0; i < 3; ++i) {
                            View view = listView.getChildAt(i);
                            if (view != null) {
                                View button = view.findViewById(R.id
                                        .tvCardOpen);
                                if (button != null) {
                                    cardOpenButton = button;
                                    break;
                                }
                            }
                        }

                        RelativeLayout.LayoutParams params = (RelativeLayout
                                .LayoutParams) layout
                                .findViewById(R.id.tvCoordinate2)
                                .getLayoutParams();
                        if (cardOpenButton != null) {
                            int[] location = new int[2];
                            cardOpenButton.getLocationInWindow(location);
                            // Places hint 2 one button height above the button's window position;
                            // for a button at y = 800 that is 120 px tall, topMargin is 680.
                            params.topMargin = location[1] - cardOpenButton
                                    .getHeight();
                        } else {
                            // Without a button, hint 2 goes to half the screen height, for example
                            // 1920 >> 1 = 960.
                            params.topMargin = DisplayUtils.getScreenHeight()
                                    >> 1;
                        }
                    }
                });

                stub.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showThirdCoordinate() {
        // Both onClick and onScrollStateChanged can call this, but the guards let the stub inflate
        // at most once.
        if (layout != null && thirdHint == null) {
            ViewStub stub = (ViewStub) layout.findViewById(R.id.vsCoordinate3);
            if (stub != null) {
                WLog.info("showCoordinate3");
                stub.setOnInflateListener(new ViewStub.OnInflateListener() {
                    @Override
                    public void onInflate(ViewStub stub, View inflated) {
                        thirdHint = inflated;

                        // 调整引导3的位置
                        RelativeLayout.LayoutParams params = (RelativeLayout
                                .LayoutParams) layout
                                .findViewById(R.id
                                        .coordinate3).getLayoutParams();
                        // Uses the add-repayment holder's distance to the bottom at inflation
                        // time, which the scroll path has already checked to be non-negative.
                        params.bottomMargin = addRepayment.getDistanceToBottom
                                ();
                    }
                });

                stub.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The listener is called once, from release, after the final tap of step 4.
     */
    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDismissListener {
        void createBaseLayout();
    }
}
