package com.quarevan.financial.user;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lanrovan.android.loginregistersdk.model.LrResponse;
import com.lanrovan.android.loginregistersdk.widget.IPopWindowDismissListener;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * Picture captcha asked for before a voice code is sent again (type 1) or an SMS code (type 0):
 * shows the captcha image at the anchor, takes the code and resends the code with it. When the
 * code went out the listener is told to start its countdown. A tap on the image loads a new one.
 */
public class GraphicVerifyPopupDialog extends PopupWindow {
    public int type;
    private final Activity activity;
    private final IPopWindowDismissListener listener;
    private final int codeType;
    private final ImageView image;
    private final EditText input;
    private String url;
    private String phone;

    public GraphicVerifyPopupDialog(Activity activity, IPopWindowDismissListener listener, int codeType, int type) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.codeType = codeType;
        this.type = type;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(32, 32, 32, 32);
        image = new ImageView(activity);
        image.setOnClickListener(v -> loadImage());
        root.addView(image, new LinearLayout.LayoutParams(300, 100));
        input = new EditText(activity);
        input.setHint("请输入图中的验证码");
        root.addView(input);
        Button ok = new Button(activity);
        ok.setText("确定");
        ok.setOnClickListener(v -> confirm());
        root.addView(ok);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setType(int type) {
        this.type = type;
    }

    public void show(View anchor, String url, String phone) {
        this.url = url;
        this.phone = phone;
        input.setText("");
        loadImage();
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    private void loadImage() {
        Glide.with(activity).load(url).into(image);
    }

    private void confirm() {
        String code = input.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String token = Uri.parse(url).getQueryParameter("token");
        com.android.volley.Response.Listener<LrResponse> sent = resp -> {
            if (resp.isSuccess()) {
                dismiss();
                listener.handleAgreementState(true);
            } else {
                Toast.makeText(activity, TextUtils.isEmpty(resp.errorMsg) ? "验证码发送失败" : resp.errorMsg, Toast.LENGTH_SHORT).show();
                loadImage();
            }
        };
        WacErrorListener failed = new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                loadImage();
            }
        };
        if (type == 1) {
            VerifyUtil.sendVoiceCode(codeType, phone, token, code, sent, failed);
        } else {
            VerifyUtil.sendSmsCode(codeType, phone, sent, failed);
        }
    }
}
