/*
 * Shows the agreement-change page: it inflates its layout into itself and tints the agree button
 * with the primary colour. Title, list, content and authInfo are left empty here;
 * AssembleAuthDialogView.setData fills them right after construction.
 */
package com.lanrovan.android.auth.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.lanrovan.android.auth.R;

import unnamed.ClickHandler;
import unnamed.ResourceInfo;
import unnamed.AuthUiConfig;

public class AgreeDialogView extends AbsAuthView {

    public final TextView titleText;
    public final TextView listText;
    public final TextView contentText;
    /**
     * Set by the container, and may be null.
     */
    public ResourceInfo authInfo;

    public AgreeDialogView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.auth_sdk_view_agreement, this);

        TextView agreeButton = findViewById(R.id.agreementBtn);
        agreeButton.setTextColor(AuthUiConfig.INSTANCE.primaryColor);
        agreeButton.setOnClickListener(new ClickHandler(this, 1));

        titleText = findViewById(R.id.agreementTitle);
        listText = findViewById(R.id.agreementList);
        contentText = findViewById(R.id.agreementContent);

    }
}
