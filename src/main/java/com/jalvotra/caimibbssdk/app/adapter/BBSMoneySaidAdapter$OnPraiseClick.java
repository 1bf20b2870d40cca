package com.jalvotra.caimibbssdk.app.adapter;

/**
 * isLike holds the like state before the tap, so true means the like is being removed.
 */
public interface BBSMoneySaidAdapter$OnPraiseClick {
   void onPraiseChanged(String feedId, boolean isLike);
}
