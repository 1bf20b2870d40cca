package com.lanrovan.android.neutron.router;

/** Why an nt:// route failed: a code and a message. */
public class NeutronError extends RuntimeException {
    private final int code;
    private final String message;

    public NeutronError(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
