package unnamed;

import com.lanrovan.lib.wacvolley.toolbox.WacError;

/** Told how a config request ended: the config snapshot, or the error. */
public interface WacRequestListener {
    void onSuccess(ConfigSnapshot snapshot);

    void onError3(WacError error);
}
