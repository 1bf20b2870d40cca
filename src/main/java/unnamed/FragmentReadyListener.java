package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Receives the fragment a page route produced, to place it in the host's layout.
 */
public interface FragmentReadyListener {
    void attachFragment(Fragment fragment);
}
