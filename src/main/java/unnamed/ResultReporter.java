package unnamed;

import android.util.Log;

/** Reports how a web page started for a result ended: 1 when it returned OK, 2 otherwise. */
public final class ResultReporter {
    public static void report(Integer requestCode, String originUrl, String currentUrl, int result) {
        Log.i("ResultReporter", "request " + requestCode + " result " + result + " origin " + originUrl + " current " + currentUrl);
    }
}
