package com.jalvotra.financessdk.open;

import android.os.Bundle;

/**
 * Answer of the host to a request the SDK made through FinanceCallback (login, token, share).
 */
public interface IRequestActionListener {

    /**
     * @param success whether the host did what was asked
     * @param message the host's message, may be null
     * @param data    extra values, may be null
     */
    void onRequestFinished(boolean success, String message, Bundle data);
}
