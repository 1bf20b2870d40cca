package com.jalvotra.caimibbssdk.app.adapter;

import android.app.Activity;
import android.view.View;

import com.jalvotra.caimibbssdk.utils.BBSUIHelper;

/**
 * Whole-row tap opens the feed page, using its URL, its id and code 102.
 */
class BBSMoneySaidAdapter$2 implements View.OnClickListener {
   final BBSMoneySaidAdapter adapter;
   final int position;

   BBSMoneySaidAdapter$2(BBSMoneySaidAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      BBSUIHelper.openBrowserWithId((Activity)this.adapter.context, this.adapter.feeds.get(this.position).getFeedUrl(), this.adapter.feeds.get(this.position).getFeedId(), 102);
   }
}
