package com.jalvotra.caimibbssdk.app.adapter;

import android.app.Activity;
import android.view.View;

import com.jalvotra.caimibbssdk.utils.BBSUIHelper;

/**
 * The reply tap target depends on the reply count at click time.
 */
class BBSMoneySaidAdapter$6 implements View.OnClickListener {
   final BBSMoneySaidAdapter adapter;
   final int position;

   BBSMoneySaidAdapter$6(BBSMoneySaidAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      // With no replies, the post screen opens directly. Otherwise the feed page opens, the same
      // as a row tap.
      if(this.adapter.feeds.get(this.position).getReplies() == 0) {
         BBSUIHelper.openWeiboPost((Activity)this.adapter.context, this.adapter.feeds.get(this.position).getFeedId(), 102);
      } else {
         BBSUIHelper.openBrowserWithId((Activity)this.adapter.context, this.adapter.feeds.get(this.position).getFeedUrl(), this.adapter.feeds.get(this.position).getFeedId(), 102);
      }

   }
}
