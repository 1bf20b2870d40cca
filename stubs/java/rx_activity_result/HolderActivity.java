// Stand-in for RxActivityResult (rx1; not served by any registry): the invisible activity that
// starts the pending intent for a result and hands the result back.
package rx_activity_result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HolderActivity extends Activity {
    static Request request;
    private Request current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = request;
        request = null;
        if (current == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            startActivityForResult(current.intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
        if (current != null) {
            current.onResult.response(resultCode, data);
        }
    }
}
