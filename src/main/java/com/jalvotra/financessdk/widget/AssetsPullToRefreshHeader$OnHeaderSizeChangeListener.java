package com.jalvotra.financessdk.widget;

public interface AssetsPullToRefreshHeader$OnHeaderSizeChangeListener {
        /**
         * Receives currentPos from every position callback of the header, not a measured view
         * height.
         */
        void onSizeChanged(int height);
    }
