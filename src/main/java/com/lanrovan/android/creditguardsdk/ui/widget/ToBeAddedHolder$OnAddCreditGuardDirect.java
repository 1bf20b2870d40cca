package com.lanrovan.android.creditguardsdk.ui.widget;

import com.lanrovan.creditguard.protocol.vo.CreditGuardListToBeAdded;

/**
 * Receives the item to open directly and the password entered in the dialog.
 */
public interface ToBeAddedHolder$OnAddCreditGuardDirect {
    
    void onAddDirect(CreditGuardListToBeAdded cardVo, String paymentPwd);
}
