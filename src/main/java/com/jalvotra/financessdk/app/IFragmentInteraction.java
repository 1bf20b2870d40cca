package com.jalvotra.financessdk.app;

/**
 * A fragment inside the SDK's tab pages that wants to know when it is shown.
 */
public interface IFragmentInteraction {

    /** The fragment became the visible tab. */
    void onFragmentShow();

    /** The host switched user interaction on or off for the fragment. */
    void changedInteractionStatus(boolean enabled);
}
