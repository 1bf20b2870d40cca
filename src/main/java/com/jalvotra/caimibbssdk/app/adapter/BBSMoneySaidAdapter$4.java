package com.jalvotra.caimibbssdk.app.adapter;

import android.app.Activity;
import android.view.View;

import com.jalvotra.caimibbssdk.utils.BBSUIHelper;

/**
 * Name tap goes to the same author page as the avatar tap.
 */
class BBSMoneySaidAdapter$4 implements View.OnClickListener {
   final BBSMoneySaidAdapter adapter;
   final int position;

   BBSMoneySaidAdapter$4(BBSMoneySaidAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      BBSUIHelper.openBrowserUrl((Activity)this.adapter.context, this.adapter.feeds.get(this.position).getAuthorUrl(), 0);
   }
}
