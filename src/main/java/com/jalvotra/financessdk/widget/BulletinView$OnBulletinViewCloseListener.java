package com.jalvotra.financessdk.widget;

public interface BulletinView$OnBulletinViewCloseListener {

        /**
         * Called on every hide(), even when the bar was already hidden.
         */
        void onClose();
    }
