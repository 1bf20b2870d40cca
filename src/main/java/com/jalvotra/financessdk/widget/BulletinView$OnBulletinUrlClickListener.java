package com.jalvotra.financessdk.widget;

public interface BulletinView$OnBulletinUrlClickListener {

        /**
         * Gets the non-empty URL that was passed to setBulletinContent.
         */
        void onUrlClick(String url);
    }
