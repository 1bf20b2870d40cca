/*
 * A Volley error that carries an integer business code from the server alongside its message; the
 * code stays 0 when none is given.
 */
package com.jalvotra.caimibbssdk.network;

import com.android.volley.VolleyError;

public class BBSParseError extends VolleyError {

    private int errorCode = 0;

    public BBSParseError() {
        super();
    }

    public BBSParseError(int errorCode, String exceptionMessage) {
        super(exceptionMessage);
        this.errorCode = errorCode;
    }

    public BBSParseError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
