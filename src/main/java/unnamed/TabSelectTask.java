package unnamed;

import com.finance.sdk.home.module.home.base.view.InvestOpportunityShelfGroupView;
import com.finance.sdk.home.module.home.base.view.ResearchShelfGroupViewV2;

/**
 * Selects a shelf tab once the pager has laid out: kind 2 on the investment opportunity shelf,
 * any other kind on the research shelf.
 */
public final class TabSelectTask implements Runnable {
    private final int index;
    private final int kind;
    private final Object target;

    public TabSelectTask(int index, int kind, Object target) {
        this.index = index;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 2) {
            InvestOpportunityShelfGroupView.selectTab((InvestOpportunityShelfGroupView) target, index);
        } else {
            ResearchShelfGroupViewV2.forwardSetCurrentItem((ResearchShelfGroupViewV2) target, index);
        }
    }
}
