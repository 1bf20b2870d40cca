/*
 * Decides whether a net-bank entry may log in. The bank must be available and must have a login
 * type that matches the entry's input type. The flag on that type decides, and a null flag counts
 * as allowed. A null entry, null bank, unavailable bank, empty list or no matching type gives
 * false.
 */
package com.lanrovan.sdk.bindacc.helper;

import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBankLoginType;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkEntry;

import java.util.List;

public class BAANbkEntryCheckHelper {
    public static boolean isBankLoginAllowed(BAANbkEntry nbkEntry) {
        boolean allowed = false;

        if (nbkEntry != null && nbkEntry.nbkBank != null) {
            if (nbkEntry.nbkBank.isAvailable) {

                List<BAANbkBankLoginType> loginTypes = nbkEntry.nbkBank.loginTypes;

                if (!StrongUtils.isEmpty(loginTypes)) {

                    // the first login type matching the entry decides
                    for (BAANbkBankLoginType loginType : loginTypes) {
                        // Null items in the list are skipped, not treated as a failure.
                        if (loginType != null && loginType.type == nbkEntry.nbkInputType) {
                            // A match with isAvailable null returns true; a match with false
                            // returns false even if a later type also matches.
                            allowed = loginType.isAvailable == null ? true : loginType.isAvailable;
                            break;
                        }
                    }

                }
            }
        }

        return allowed;
    }
}
