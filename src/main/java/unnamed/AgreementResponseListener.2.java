package unnamed;

import com.android.volley.Response;

import java.io.File;

/**
 * Saves a fetched agreement to disk, then passes its parsed metadata to the callback. Without a
 * callback, nothing is written.
 */
public final class AgreementResponseListener
        implements Response.Listener {
    public final ResultCallback callback;

    public AgreementResponseListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object o) {
        ResponseBody2 responseBody2 = (ResponseBody2)o;
        if (callback != null) {
            String s = responseBody2.content;
            // Locking the storage class serializes writes to the shared file. A write failure is
            // only printed, and the callback still runs.
            synchronized (UserAgreementStorage.class) {
                try {
                    File file = new File(UserAgreementStorage.agreementFilePath);
                    FileUtils.writeBytes(s.getBytes(), file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            callback.onDone(AgreementMetadata.parse(responseBody2.content));
        }
    }
}
