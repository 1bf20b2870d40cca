package unnamed;

import com.android.volley.Response;
import com.finance.sdk.home.module.home.base.HomePresenter;

import io.reactivex.functions.Action;

/**
 * Callbacks of the home presenter: kind 0 is the newcomer benefit answer, kind 1 and 2 notify
 * the view when the financial product or the new fund shelf request ends.
 */
public final class PresenterCallback implements Action, Response.Listener<Object> {
    private final HomePresenter<?> presenter;
    private final int kind;

    public PresenterCallback(HomePresenter<?> presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            HomePresenter.runNotifyFinancialProductRefresh(presenter);
        } else {
            HomePresenter.runNotifyNewFundShelfRefresh(presenter);
        }
    }

    @Override
    public void onResponse(Object response) {
        HomePresenter.runNewcomerBenefitHandled(presenter, response);
    }
}
