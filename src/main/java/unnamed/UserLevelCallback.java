/*
 * Success handler for API results, where mode picks the handling. Mode 0 turns a user level into
 * an analytics event. Other modes fall back to ApiObserver's default success handling.
 */
package unnamed;

import com.google.gson.Gson;
import com.mellebex.model.UserLevel;
import com.mellebex.skyline.bean.FinanceScbAppFinancialPage;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

public final class UserLevelCallback extends ApiObserver {
    public final int mode;

    @Override // BaseCallback
    public void onSuccess(Object result) {
        switch (mode) {
            case 0:
                UserLevel userLevel = (UserLevel) result;
                // A null level is ignored. The bank and fund levels are copied into a financial
                // page event, which BannerReporter tracks under "finance_wcb_app_financial_page".
                if (userLevel != null) {
                    Gson gson = BannerReporter.gson;
                    FinanceScbAppFinancialPage page = new FinanceScbAppFinancialPage();
                    page.setLc_bankuser(userLevel.getBankLevel());
                    page.setLc_funduser(userLevel.getFundLevel());
                    BannerReporter.track("finance_wcb_app_financial_page", page);
                }
                break;
            default:
                super.onSuccess(result);
                break;
        }
    }

    public UserLevelCallback(int callbackMode) {
        this.mode = callbackMode;
    }
}
