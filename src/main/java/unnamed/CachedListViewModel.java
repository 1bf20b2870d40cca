/*
 * List item model that keeps the cached-list URL from the tab bean and reports view type 1400,
 * rank 3 and span size 2.
 */
package unnamed;

import com.finance.asset.data.entity.FpTabDataBean;
import com.lanrovan.android.financelib.ui.ViewModel;

public final class CachedListViewModel extends ViewModel {

	public String cachedListUrl = "";

	public CachedListViewModel(FpTabDataBean bean) {
		super();
		this.cachedListUrl = bean.getCashedListUrl();
	}

	@Override
	public final int viewType() {
		return 1400;
	}

	@Override
	public final int rank() {
		return 3;
	}

	@Override
	public final int spanSize() {
		return 2;
	}
}
