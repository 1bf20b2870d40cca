package com.jalvotra.caimibbssdk.app.adapter;

import android.app.Activity;
import android.view.View;

import com.jalvotra.caimibbssdk.utils.BBSUIHelper;

/**
 * Avatar tap opens the author's page. The position is fixed at bind time.
 */
class BBSMoneySaidAdapter$1 implements View.OnClickListener {
   final BBSMoneySaidAdapter adapter;
   final int position;

   BBSMoneySaidAdapter$1(BBSMoneySaidAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      // The index is read when the click happens, so it uses whatever feed sits there then.
      BBSUIHelper.openBrowserUrl((Activity)this.adapter.context, this.adapter.feeds.get(this.position).getAuthorUrl(), 0);
   }
}
