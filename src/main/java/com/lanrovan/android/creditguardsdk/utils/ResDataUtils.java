/*
 * Finds a bank's drawable by building its resource name from the bank id, e.g. id 3 looks up
 * gc_bank_3, and uses gc_bank_10 when getIdentifier finds nothing and returns 0.
 */
package com.lanrovan.android.creditguardsdk.utils;

import android.content.Context;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;

public final class ResDataUtils {
    private ResDataUtils() {

    }

    public static int getBankIconRes(long bankId) {
        Context context = CgApplication.getContext();
        String resName = "gc_bank_" + bankId;
        int resId = context.getResources().getIdentifier(resName, "drawable",
                context.getPackageName());

        return resId > 0 ? resId : R.drawable.gc_bank_10;
    }
}
