/*
 * Turns a MipNumBean into display fields for a list item of view type 1200, rank 2 and span 2: the
 * plan count as text, a description, and two visibilities.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.finance.asset.data.entity.MipNumBean;
import com.lanrovan.android.financelib.ui.ViewModel;

public final class RegularInvestViewModel extends ViewModel {
    public String aipNumText = "";
    public String aipDesc = "";
    public final int aipVisibility;
    public final int descVisibility;

    public RegularInvestViewModel(MipNumBean mipNumBean) {
        aipNumText = String.valueOf(mipNumBean.getAipNum());
        // A positive count pairs the number with a fixed Chinese label. Otherwise the bean's desc
        // is used, or a fixed default message when desc is null or empty.
        if (mipNumBean.getAipNum() > 0) {
            aipDesc = "个定投计划";
        } else {
            aipDesc = TextUtils.isEmpty(mipNumBean.getDesc()) ? "您还没有定投计划" : mipNumBean.getDesc();
        }
        // Both visibilities follow the same test. A count of 3 makes both View.VISIBLE; a count of
        // 0 or less makes both View.GONE.
        aipVisibility = mipNumBean.getAipNum() > 0 ? View.VISIBLE : View.GONE;
        descVisibility = mipNumBean.getAipNum() > 0 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int viewType() {
        return 1200;
    }

    @Override
    public int rank() {
        return 2;
    }

    @Override
    public int spanSize() {
        return 2;
    }

}
