/*
 * Runs the full-screen authorization page. It reads JSON from the "auth-data" extra, shows a
 * loading dialog and asks SdkHelper for the authorization agreement, handing the outcome to
 * callbacks that hold this activity. Agreeing requests authorization with the name, version and
 * size from authInfo and passes the result through two mapping steps before its callbacks.
 * Rejecting just closes the page. The OK background and the back icon are tinted from
 * AuthUiConfig's primary colour.
 */
package com.lanrovan.android.auth.act;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.lanrovan.android.auth.R;
import com.lanrovan.android.auth.view.BaseAuthHeadView;
import com.lanrovan.android.auth.view.LoadingDialog;

import unnamed.AuthData;
import unnamed.BeanMapper;
import unnamed.ClickHandler;
import unnamed.MultiCaseFunction;
import unnamed.ResourceInfo;
import unnamed.AuthResultCallback;
import unnamed.SdkHelper;
import unnamed.AuthUiConfig;

public class AuthActivity extends AppCompatActivity {

    public ImageView backButton;
    public TextView authorizeText;
    public TextView rejectText;

    public BaseAuthHeadView headView;
    /**
     * Not assigned anywhere in this class; agree ignores clicks while it is null.
     */
    public ResourceInfo authInfo;

    /**
     * Created and shown only when the intent carries auth-data.
     */
    public LoadingDialog loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.auth_sdk_activity_auth);

        authorizeText = findViewById(R.id.TextAuthorize);
        backButton = findViewById(R.id.iv_back);

        // Must run after authorizeText and backButton are looked up, since it styles both.
        drawBorder();
        rejectText = findViewById(R.id.TextReject);
        headView = findViewById(R.id.BaseAuthView);

        backButton.setOnClickListener(new ClickHandler(this, 6));

        // Without this extra no request is made and only a short toast is shown.
        String authData = getIntent().getStringExtra("auth-data");
        if (authData != null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.show(getFragmentManager(), "loadingView");
            // Gson maps the JSON onto AuthData, and appId and token are read from it straight
            // away, so the extra must hold a JSON object.
            AuthData token = new Gson().fromJson(authData, AuthData.class);
            SdkHelper.requestAuthorizationAgreement(token.appId, token.token).subscribe(new AuthResultCallback(this, 0), new AuthResultCallback(this, 1));
        } else {
            Toast.makeText(this, "数据异常, 请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    private void drawBorder() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(AuthUiConfig.INSTANCE.primaryColor);
        // Converts 4 dp to pixels, rounded to nearest: at density 2.0 this is 4 * 2 + 0.5 = 8.5,
        // truncated to 8.
        gradientDrawable.setCornerRadius((int) (4 * this.getResources().getDisplayMetrics().density + 0.5f));
        authorizeText.setBackground(gradientDrawable);
        backButton.setColorFilter(AuthUiConfig.INSTANCE.primaryColor);
    }

    /**
     * Reads name, version and size from authInfo and chains the authorization request through
     * MultiCaseFunction and BeanMapper before the callbacks built with 2 and 3.
     */
    public void agree(View view) {
        if (authInfo == null) {
            return;
        }
        String name = authInfo.name;
        String version = authInfo.version;
        SdkHelper.requestAuthorize(authInfo.size, name, version).flatMap(new MultiCaseFunction(11)).flatMap(new BeanMapper(this, 3)).subscribe(new AuthResultCallback(this, 2), new AuthResultCallback(this, 3));
    }

    /**
     * Closes the page without sending anything.
     */
    public void disagree(View view) {
        finish();
    }
}
