package unnamed;

import android.service.media.MediaBrowserService;

public abstract class MediaResultFlags {
    public static final int DEFAULT_FLAGS;

    static {
        // The flags field is absent on some platforms. It is ignored here so that class
        // initialisation never fails.
        DEFAULT_FLAGS = 0;
        // Makes the hidden flags field of the result reachable through reflection.
        try {
            MediaBrowserService.Result.class.getDeclaredField("mFlags").setAccessible(true);
        } catch (NoSuchFieldException ignored) {
        }
    }
}
