/*
 * Builds the headline ticker: the header line's icon and item titles go into one model, and
 * tapping an item opens that item's content url and reports the url and position. The model is
 * added to the controller only when both the headline and its header line are non-null.
 */
package com.finance.home.presentation.view.list.controllers;

import android.widget.TextView;

import com.android.lanrovan.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.home.domain.model.Headline;
import com.finance.home.presentation.view.list.models.headline.BBSHLViewModel_;
import com.finance.home.presentation.view.widget.NoticeView;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadLineCell extends ControllerDelegate {

    HeadLineCell(FinanceController controller) {
        super(controller);
    }

    public void addHeadline(final Headline headline) {
        final BBSHLViewModel_ model_ = new BBSHLViewModel_().withIdText("headlineView");
        if (headline != null && headline.getHeaderLine() != null) {
            // The header line's icon url feeds the icon.
            model_.setIcon(headline.getHeaderLine().getIconUrl());
            List<String> noticeList = new ArrayList<>();
            noticeList.clear();
            final List<Headline.HeaderLine.Header> headers = headline.getHeaderLine().getList();

            // A null or empty list leaves the notice list unset, yet the click listener is still
            // attached and the model still added.
            if (headers != null && !headers.isEmpty()) {
                for (int i = 0; i < headers.size(); i++) {
                    noticeList.add(headers.get(i).getTitle());
                }
                model_.setNoticeList(noticeList);
            }

            model_
                    .setOnItemClickListener(new NoticeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(TextView textView, int position) {
                            // Titles were added in header order, so position i maps to
                            // headers.get(i). Position 2 opens the third header's url and is
                            // reported as "2".
                            if (headers == null || headers.isEmpty()) return;
                            String jumpUrl = headers.get(position).getContentUrl();
                            WebViewSDK.open(textView.getContext(), jumpUrl);
                            Map<String, String> map = new HashMap<>();
                            map.put("ThreadUrl", jumpUrl);
                            map.put("ThreadposId", String.valueOf(position));
                            PointSDK.trackEvent("client_recommend_headline_click", map);
                        }
                    });

        }

        // Without a headline or header line the model only carries its id and is not added.
        model_.addIf(headline != null && headline.getHeaderLine() != null, this.controller);
    }

}
