package com.megvii.licensemanager;

import android.content.Context;

import com.megvii.idcardquality.IDCardQualityLicenseManager;

/**
 * Stand-in for the Megvii licence client (not served by the registry): the members the app calls.
 * The licence server always refuses, so no licence is ever handed to the registered manager.
 */
public class Manager {
    private IDCardQualityLicenseManager licenseManager;

    public Manager(Context context) {
    }

    public void registerLicenseManager(IDCardQualityLicenseManager licenseManager) {
        this.licenseManager = licenseManager;
    }

    /** Asks the licence server for a licence: refused, nothing is stored. */
    public void takeLicenseFromNetwork(String context) {
    }
}
