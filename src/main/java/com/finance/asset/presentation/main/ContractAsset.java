package com.finance.asset.presentation.main;

import android.app.Activity;

/** What the asset list's rows may ask of the asset page. */
public interface ContractAsset {

    interface View<P> {
        Activity getActivity();

        /** Takes the row at this adapter position out of the list. */
        void removeItem(int position);

        /** Tells the presenter the user closed the ad of this banner id. */
        void closeAd(String bannerId);
    }
}
