package com.lanrovan.android.financelib.ui;

/**
 * A fragment that reports when it becomes interactive (shown to the user) and when it stops being
 * so.
 */
public interface IFragmentInteraction {
    void changedInteractionStatus(boolean status);

    void onFragmentShow();

    void onFragmentHide();
}
