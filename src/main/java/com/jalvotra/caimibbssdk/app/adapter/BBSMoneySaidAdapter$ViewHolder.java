package com.jalvotra.caimibbssdk.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.widget.AtTextView;
import com.jalvotra.caimibbssdk.widget.NetWorkRoundedImageView;

/**
 * Holds the views for both row types. Fields a row type does not look up stay null, so bind code
 * must check the type first.
 */
public class BBSMoneySaidAdapter$ViewHolder extends RecyclerView.ViewHolder {
   NetWorkRoundedImageView headPic;
   TextView nameText;
   TextView timeText;
   ImageView verifyPic;
   TextView fromText;
   TextView titleText;
   AtTextView contentText;
   NetworkImageView contentPic;
   LinearLayout praiseLayout;
   LinearLayout replayLayout;
   LinearLayout shareLayout;
   LinearLayout moneySaidLayout;
   TextView praiseText;
   TextView replayText;
   TextView shareText;
   ImageView praiseIcon;
   RelativeLayout primaryLayout;
   TextView primaryNameText;
   TextView primaryTitleText;
   AtTextView primaryContentText;
   NetworkImageView primaryContentPic;
   ImageView primaryVerifyPic;

   /**
    * Type 1 looks up every feed view, and each id must exist in bbs_money_said. findViewById
    * returns null for a missing id, which then fails during bind. Any other type is treated as the
    * footer, and only nameText is taken from the footer's text view, so all other fields stay
    * null.
    */
   public BBSMoneySaidAdapter$ViewHolder(View itemView, int viewType) {
      super(itemView);
      if(viewType == 1) {
         this.headPic = (NetWorkRoundedImageView)itemView.findViewById(R.id.headPic);
         this.nameText = (TextView)itemView.findViewById(R.id.name);
         this.timeText = (TextView)itemView.findViewById(R.id.time);
         this.verifyPic = (ImageView)itemView.findViewById(R.id.verifyPic);
         this.fromText = (TextView)itemView.findViewById(R.id.from_text);
         this.contentText = (AtTextView)itemView.findViewById(R.id.content);
         this.contentPic = (NetworkImageView)itemView.findViewById(R.id.contentPic);
         this.primaryNameText = (TextView)itemView.findViewById(R.id.primaryName);
         this.primaryTitleText = (TextView)itemView.findViewById(R.id.primaryTitle);
         this.primaryVerifyPic = (ImageView)itemView.findViewById(R.id.primaryVerifyPic);
         this.primaryContentText = (AtTextView)itemView.findViewById(R.id.primaryContent);
         this.primaryContentPic = (NetworkImageView)itemView.findViewById(R.id.primaryContentPic);
         this.primaryLayout = (RelativeLayout)itemView.findViewById(R.id.primaryLayout);
         this.titleText = (TextView)itemView.findViewById(R.id.title);
         this.shareLayout = (LinearLayout)itemView.findViewById(R.id.llShare);
         this.shareText = (TextView)itemView.findViewById(R.id.tvShare);
         this.praiseLayout = (LinearLayout)itemView.findViewById(R.id.llPraise);
         this.praiseText = (TextView)itemView.findViewById(R.id.tvPraise);
         this.replayLayout = (LinearLayout)itemView.findViewById(R.id.llReplay);
         this.replayText = (TextView)itemView.findViewById(R.id.tvReplay);
         this.praiseIcon = (ImageView)itemView.findViewById(R.id.ivPraise);
         this.moneySaidLayout = (LinearLayout)itemView.findViewById(R.id.llmoneySaid);
      } else {
         // footer row
         this.nameText = (TextView)itemView.findViewById(R.id.textView);
      }

   }
}
