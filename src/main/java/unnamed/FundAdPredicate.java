/*
 * Rx filter that passes a fund position ad only when the ad, its data and its picture URL are all
 * present; an empty URL counts as absent.
 */
package unnamed;

import android.text.TextUtils;

import com.finance.asset.data.entity.FundPositionAdBean;
import rx.functions.Func1;

public final class FundAdPredicate implements Func1 {

    @Override
    public final Object call(Object data) {
        FundPositionAdBean adBean = (FundPositionAdBean) data;
        return adBean != null && (adBean.getData() != null &&
                (!TextUtils.isEmpty(((adBean.getData())).getPicUrl())));
    }
}
