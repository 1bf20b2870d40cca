package unnamed;

import com.finance.asset.presentation.TransactionRecordActivity;
import com.finance.asset.presentation.record.FinanceRecordFragment;
import com.finance.asset.presentation.widget.loadmore.LoadMoreContainer;
import com.finance.asset.presentation.widget.loadmore.LoadMoreHandler;

/**
 * Loads the next page of a trade record list: kind 9 the finance records fragment, any other kind
 * the transaction record screen.
 */
public final class LoadMoreHandlerImpl implements LoadMoreHandler {
    private final Object target;
    private final int kind;

    public LoadMoreHandlerImpl(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        if (kind == 9) {
            ((FinanceRecordFragment) target).loadTradeList();
        } else {
            ((TransactionRecordActivity) target).loadTradeList();
        }
    }
}
