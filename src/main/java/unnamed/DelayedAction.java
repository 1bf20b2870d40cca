package unnamed;

import android.view.ViewGroup;

import com.mellebex.module.investment.InvestmentFrag;

/**
 * A delayed step of a page, by kind: 15 measures how deep the investment page's content is seen
 * once its shelf has been laid out.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        InvestmentFrag frag = (InvestmentFrag) target;
        // Nothing is measured once the page is gone.
        if (frag.getView() == null) {
            return;
        }
        frag.displayTimeTracker.updateVisibleRatio((ViewGroup) frag.getView(), frag.scrollView, frag.scrollView.getScrollY());
    }
}
