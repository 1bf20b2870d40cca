package unnamed;

import android.view.View;

import com.mellebex.model.ProductClassifyList;
import com.mellebex.module.investment.view.InvestProductSelectionWidget;
import com.mellebex.skyline.bean.FinanceWcbAppFinancialProductMore;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * The "more" button of a shelf group: tracked, then the group's page opens.
 */
public final class MoreButtonClickListener implements View.OnClickListener {
    public final InvestProductSelectionWidget widget;
    public final String url;
    public final ProductClassifyList.Classify classify;
    public final int kind;

    public MoreButtonClickListener(InvestProductSelectionWidget widget, String url, ProductClassifyList.Classify classify, int kind) {
        this.widget = widget;
        this.url = url;
        this.classify = classify;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FinanceWcbAppFinancialProductMore data = new FinanceWcbAppFinancialProductMore();
        data.setNew_id(classify.getClassifyId());
        data.setNew_name(classify.getClassifyName());
        data.setNew_url(url);
        BannerReporter.track(FinanceWcbAppFinancialProductMore.EVENT_NAME, data);
        Router2.openPage(widget.getContext(), url);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
