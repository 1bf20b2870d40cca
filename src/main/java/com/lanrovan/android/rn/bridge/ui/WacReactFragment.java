package com.lanrovan.android.rn.bridge.ui;

import androidx.fragment.app.Fragment;

/**
 * The fragment a React page runs in when a host activity embeds it; the page's native calls
 * navigate through it (see unnamed.ReactHostUtils).
 */
public class WacReactFragment extends Fragment {
}
