package com.jalvotra.caimibbssdk.app.adapter;

import android.app.Activity;

import com.jalvotra.caimibbssdk.utils.BBSUIHelper;
import com.jalvotra.caimibbssdk.widget.AtTextView;

/**
 * Handles taps in the quoted original's text. A plain tap still opens the forwarding feed, not the
 * original, and URLs go through handleLink.
 */
class BBSMoneySaidAdapter$8 implements AtTextView.AtListener {
   final BBSMoneySaidAdapter adapter;
   final int position;

   BBSMoneySaidAdapter$8(BBSMoneySaidAdapter adapter, int position) {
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
