package com.lanrovan.android.neutron.exception;

import com.lanrovan.android.neutron.router.NeutronError;

/** A route that can't be resolved, with the error its callback gets. */
public class NeutronException extends Exception {
    private final NeutronError error;

    public NeutronException(NeutronError error) {
        super(error.getMessage());
        this.error = error;
    }

    public NeutronError getError() {
        return error;
    }
}
