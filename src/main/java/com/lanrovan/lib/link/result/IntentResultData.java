package com.lanrovan.lib.link.result;

import android.content.Intent;

/**
 * Handled by a screen: the intent that starts it.
 */
public class IntentResultData implements ResultData {

    public final Intent intent;

    public IntentResultData(Intent intent) {
        this.intent = intent;
    }
}
