package com.jalvotra.caimibbssdk.app.adapter;

import android.view.View;

import com.jalvotra.caimibbssdk.R;

/**
 * Toggles the like in place and tells praiseListener, which must already be set or the click
 * throws. The shown count and the feed's stored like and likes change together, so a later rebind
 * shows the same state.
 */
class BBSMoneySaidAdapter$7 implements View.OnClickListener {
   final BBSMoneySaidAdapter adapter;
   final int position;
   final BBSMoneySaidAdapter$ViewHolder holder;

   BBSMoneySaidAdapter$7(BBSMoneySaidAdapter adapter, int position, BBSMoneySaidAdapter$ViewHolder holder) {
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public void onClick(View view) {
      // Unliking: the listener gets true, the like state before the tap. For example, 5 likes
      // shows 4 and stores like 0 and likes 4, while 1 like shows the label and stores 0.
      if(this.adapter.feeds.get(this.position).getLike() == 1) {
         this.adapter.praiseListener.onPraiseChanged(this.adapter.feeds.get(this.position).getFeedId(), true);
         this.holder.praiseIcon.setImageResource(R.drawable.bbs_ico_praise);
         String praiseNum;
         if(this.adapter.feeds.get(this.position).getLikes() != 1) {
            if(this.adapter.feeds.get(this.position).getLikes() - 1 <= 0) {
               praiseNum = this.adapter.context.getResources().getString(R.string.bbs_txtPraise);
            } else {
               praiseNum = String.valueOf(this.adapter.feeds.get(this.position).getLikes() - 1);
            }

            this.holder.praiseText.setText(praiseNum);
         } else if(this.adapter.feeds.get(this.position).getLikes() == 1) {
            this.holder.praiseText.setText(this.adapter.context.getResources().getString(R.string.bbs_txtPraise));
         }

         this.adapter.feeds.get(this.position).setLike(0);
         this.adapter.feeds.get(this.position).setLikes(this.adapter.feeds.get(this.position).getLikes() - 1);
      } else {
         // Liking: the listener gets false. A count of 0 shows "1", a count of 7 shows 8, and the
         // count stored afterwards matches the one shown.
         this.adapter.praiseListener.onPraiseChanged(this.adapter.feeds.get(this.position).getFeedId(), false);
         this.holder.praiseIcon.setImageResource(R.drawable.bbs_ico_praise_red);
         String praiseNum;
         if(this.adapter.feeds.get(this.position).getLikes() != 0) {
            if(this.adapter.feeds.get(this.position).getLikes() + 1 <= 0) {
               praiseNum = this.adapter.context.getResources().getString(R.string.bbs_txtPraise);
            } else {
               praiseNum = String.valueOf(this.adapter.feeds.get(this.position).getLikes() + 1);
            }

            this.holder.praiseText.setText(praiseNum);
         } else {
            this.holder.praiseText.setText(String.valueOf(1));
         }

         this.adapter.feeds.get(this.position).setLike(1);
         this.adapter.feeds.get(this.position).setLikes(this.adapter.feeds.get(this.position).getLikes() + 1);
      }

   }
}
