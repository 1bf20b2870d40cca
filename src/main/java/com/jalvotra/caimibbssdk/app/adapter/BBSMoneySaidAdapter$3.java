package com.jalvotra.caimibbssdk.app.adapter;

import android.app.Activity;

import com.jalvotra.caimibbssdk.utils.BBSUIHelper;
import com.jalvotra.caimibbssdk.widget.AtTextView;

/**
 * Handles taps inside the feed text. A plain tap opens the feed page, and a tapped URL goes to
 * handleLink for stock detail or the browser.
 */
class BBSMoneySaidAdapter$3 implements AtTextView.AtListener {
   final BBSMoneySaidAdapter adapter;
   final int position;

   BBSMoneySaidAdapter$3(BBSMoneySaidAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onAtClicked() {
      BBSUIHelper.openBrowserWithId((Activity)this.adapter.context, this.adapter.feeds.get(this.position).getFeedUrl(), this.adapter.feeds.get(this.position).getFeedId(), 102);
   }

   @Override
   public void onAtUrlClicked(String url) {
      BBSMoneySaidAdapter.handleLink(this.adapter, url);
   }
}
