/*
 * Adds to BaseActivity a loading dialog that subclasses supply in mDialog, shown and dismissed on
 * the UI thread. After a return from the background it calls forceWebView on the top screen when
 * that screen is a BaseFundWebFragment.
 */
package com.jalvotra.financessdk.iframe;

import android.app.Dialog;

public abstract class BaseFundActivity extends BaseActivity
{
    protected Dialog mDialog;

    public void showLoading()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                mDialog.show();
            }
        });
    }

    public void hideLoading()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                mDialog.dismiss();
            }
        });
    }

    @Override
    protected void onSwitchFromBackground()
    {
        if (getTopFragment() instanceof BaseFundWebFragment)
        {
            ((BaseFundWebFragment)getTopFragment()).forceWebView();
        }
    }
}
