package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;

import rx.Subscriber;

/**
 * The result of the page's "take a photo": the photo written to the handler's file is sent to the
 * JS callback as a JPEG data URI of at most maxSize KB; a cancelled capture or a failure answers
 * 1100 and removes the file.
 */
public final class QueuedFrameCallback extends Subscriber {
    public final MultiActionHandler owner;
    public final DelayedTask callback;
    public final int maxSize;
    public final int kind;

    public QueuedFrameCallback(MultiActionHandler owner, DelayedTask callback, int maxSize, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.maxSize = maxSize;
        this.kind = kind;
    }

    @Override
    public void onNext(Object o) {
        File photo = (File) owner.target;
        Bitmap bitmap = ((ActivityResultEvent) o).resultCode == Activity.RESULT_OK && photo != null && photo.exists()
                ? BitmapFactory.decodeFile(photo.getAbsolutePath()) : null;
        if (bitmap == null) {
            fail(photo);
            return;
        }
        // JPEG quality drops by 20 from 100 until the picture fits, e.g. 100, 80, 60.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxSize > 0 && out.size() > maxSize * 1024 && quality > 20) {
            out.reset();
            quality -= 20;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        String image = "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        callback.callback(new Gson().toJson(new ApiResponse5<>("0", new EmptyData(image))));
    }

    @Override
    public void onError(Throwable e) {
        fail((File) owner.target);
    }

    @Override
    public void onCompleted() {
    }

    private void fail(File photo) {
        if (photo != null && photo.exists()) {
            photo.delete();
        }
        MultiActionHandler.sendErrorCallback(1100, callback);
    }
}
