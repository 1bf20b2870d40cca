/*
 * Receives a request code, a result code and a Bundle, in the style of activity results.
 */
package com.quarevan.financial.financesdk.open;

import android.os.Bundle;

public interface IRequestActionListener {
    void onRequestAction(int requestCode, int resultCode, Bundle bundle);
}
