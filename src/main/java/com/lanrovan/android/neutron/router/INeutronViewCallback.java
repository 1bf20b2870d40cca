package com.lanrovan.android.neutron.router;

import androidx.fragment.app.Fragment;

/** Answer of a route that builds a fragment: the fragment, or why it failed. */
public interface INeutronViewCallback {
    void onDone(Fragment fragment);

    void onError(NeutronError error);
}
