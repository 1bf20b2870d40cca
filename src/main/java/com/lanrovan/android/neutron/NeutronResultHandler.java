/*
 * Converts an activity result into a NeutronResult whose JSON goes to the ResultCallback supplied
 * at construction.
 */
package com.lanrovan.android.neutron;

import android.app.Activity;

import unnamed.AuthCallbackSlot;
import unnamed.ResultCallback;

public final class NeutronResultHandler implements AuthCallbackSlot {

    public final ResultCallback callback;

    public NeutronResultHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(int requestCode, int resultCode) {
        NeutronConfig.NeutronResult result = new NeutronConfig.NeutronResult<>(0);
        // RESULT_OK maps to 0 and every other code, such as RESULT_CANCELED, maps to 1;
        // requestCode is not read.
        int code = (resultCode == Activity.RESULT_OK) ? 0 : 1;
        NeutronConfig.NeutronResult.assignCode(result, code);
        callback.onDone(result.toJson());
    }

}
