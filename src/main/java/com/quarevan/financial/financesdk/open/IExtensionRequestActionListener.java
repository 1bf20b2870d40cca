/*
 * Adds a completion hook, onExtensionRequestDone, to the request-result listener.
 */
package com.quarevan.financial.financesdk.open;

public interface IExtensionRequestActionListener extends IRequestActionListener {
    void onExtensionRequestDone();
}
