// Stand-in for RxActivityResult (rx1; not served by any registry): one pending start-for-result.
package rx_activity_result;

import android.content.Intent;

final class Request {
    final Intent intent;
    final OnResult onResult;

    Request(Intent intent, OnResult onResult) {
        this.intent = intent;
        this.onResult = onResult;
    }

    interface OnResult {
        void response(int resultCode, Intent data);
    }
}
