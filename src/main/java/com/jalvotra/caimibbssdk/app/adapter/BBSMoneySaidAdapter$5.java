package com.jalvotra.caimibbssdk.app.adapter;

import android.app.Activity;
import android.view.View;

import com.jalvotra.caimibbssdk.utils.BBSUIHelper;

/**
 * Share opens the forward screen by feed id only, with code 102.
 */
class BBSMoneySaidAdapter$5 implements View.OnClickListener {
   final BBSMoneySaidAdapter adapter;
   final int position;

   BBSMoneySaidAdapter$5(BBSMoneySaidAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      BBSUIHelper.openWeiboForward((Activity)this.adapter.context, this.adapter.feeds.get(this.position).getFeedId(), 102);
   }
}
