/*
 * Adapter delegate for view type 3 that shows one ArticleVM in a DiscoveryArticleView. On tap it
 * opens the article's content URL, then records the click with the finance action record, Skyline
 * and Sensors Data. The inflater and activity come from the contract view when the delegate is
 * constructed, so the view must already return an activity at that point.
 */
package com.quarevan.financial.discovery.presentation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarevan.financial.R;
import com.quarevan.financial.discovery.presentation.ContractDiscovery;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleSetVM;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleVM;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.widget.DiscoveryArticleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: adapter delegate for discovery article item
 */

public class ArticleItemAdapterDelegate implements AdapterDelegate {

    private ContractDiscovery.View view;
    private Activity activity;
    private LayoutInflater inflater;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates with the constructor's activity inflater rather than the parent's context.
        View view = inflater.inflate(R.layout.discovery_article_holder_item, parent, false);
        return new ArticleViewHolder(view);
    }

    public ArticleItemAdapterDelegate(ContractDiscovery.View view) {
        this.view = view;
        // A null activity here makes the next line throw NullPointerException.
        activity = view.getActivity();
        inflater = activity.getLayoutInflater();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ViewModel viewModel, List payloads) {
        bindArticle(((ArticleViewHolder) holder), (ArticleVM) viewModel, payloads);
    }

    public void bindArticle(ArticleViewHolder holder, final ArticleVM article, List<Object> payloads){
        // The second argument is true only when the static ArticleSetVM.moduleCount is 0.
        holder.articleView.bindData(article, ArticleSetVM.moduleCount == 0);
        // A new listener is set on every bind, so a recycled holder opens the article it is bound
        // to now, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                FinanceLink.open(activity, article.contentUrl);

                // The action-record event carries the URL and the article's position, turned into
                // a string.
                Map<String,String> ctProperties = new HashMap<>();
                ctProperties.put("ThreadUrl",article.contentUrl);
                ctProperties.put("ThreadposId",article.position+"");
                FinanceSDK.getActionRecord().recordActionWithParams("FindArticleClick",ctProperties);

                // The Skyline event sends URL, position and id as strings. For example, position 4
                // and id 1021 become "4" and "1021".
                HashMap<String, String> skylineParams = new HashMap<>();
                skylineParams.put("lc_thread_url", article.contentUrl);
                skylineParams.put("lc_thread_position", article.position + "");
                skylineParams.put("lc_thread_id", article.id + "");
                SkylineHelper.track("finance_wcb_find_article_click", skylineParams);
                // Reports the clicked view to Sensors Data after the two events above.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int viewType() {
        return 3;
    }

    static class ArticleViewHolder extends RecyclerView.ViewHolder {
        private DiscoveryArticleView articleView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            // Throws ClassCastException unless the layout's root is a DiscoveryArticleView.
            articleView = (DiscoveryArticleView) itemView;
        }
    }
}
