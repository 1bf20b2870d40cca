/*
 * Shows a bundled HTML agreement: EXTRA_IS_PRIVACY, default true, selects the privacy policy or
 * the registration agreement, which sets both the title and the asset path. The asset is read
 * fully into a UTF-8 string and rendered in an HtmlTextView.
 */
package com.quarevan.financial.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import unnamed.FinanceUtils;

public final class StaticAgreementAct extends AppCompatActivity {
	/**
	 * Meant as a view click target; getClass() throws on a null view before the screen finishes.
	 */
	public final void goBack(View backView) {
		backView.getClass();
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Status bar light mode is set on the window before super.onCreate.
		FinanceUtils.setStatusBarLightMode(getWindow());
		super.onCreate(savedInstanceState);
		setContentView(2131492895);

		TextView tvTitle = findViewById(R.id.title);
		HtmlTextView htmlTextView = findViewById(2131296696);

		boolean isPrivacy = getIntent().getBooleanExtra(EXTRA_IS_PRIVACY, true);
		tvTitle.setText(isPrivacy ? "个人信息保护政策" : "用户注册协议");
		InputStream is = null;
		String html = "";
		try {
			String filePath;
			if (isPrivacy) {
				filePath = "agreement-offline/privacy-agreement.html";
			} else {
				filePath = "agreement-offline/registry-agreement.html";
			}
			is = getAssets().open(filePath);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Copies the asset in 4096-byte chunks until read returns -1, so files of any length
			// are read whole.
			while ((n = is.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			byte[] bytes = bos.toByteArray();
			html = new String(bytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed on every path, and a failure while closing is ignored.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		htmlTextView.setRemoveTrailingWhiteSpace(false);
		htmlTextView.setHtml(html);
	}

	static final String EXTRA_IS_PRIVACY = "EXTRA_IS_PRIVACY";

	public static final int defaultValue = 0;
}
