/*
 * Alert dialog with the SMS warning layout as its content and lonely mode turned on.
 */
package com.lanrovan.sdk.bindacc.app.dialog;

import android.content.Context;

import com.lanrovan.sdk.bindacc.R;

public class BAAWarnForSMSDialog extends BAABaseAlertDialog
{
    public BAAWarnForSMSDialog(Context context)
    {
        super(context);
        setContentLayout(R.layout.baa_dig_warn_sms);
        setLonelyMode(true);
    } 
}
