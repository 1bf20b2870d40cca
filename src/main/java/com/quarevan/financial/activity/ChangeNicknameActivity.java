/*
 * Nickname editing screen. It pre-fills the field from the "user_nickname" extra, keeps that value
 * in originalNickname, places the cursor at the end and focuses the field. The title bar's right
 * view becomes the save button; it starts disabled with a color state list, so its look follows
 * its enabled state. The clear button shows only when the pre-filled text is non-empty. Typing is
 * observed by ConfigurableTextWatcher kind 2, and the save and clear buttons get
 * NicknameClickListener kinds 0 and 1.
 */
package com.quarevan.financial.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.finance.sdk.home.R;

import unnamed.ConfigurableTextWatcher;
import unnamed.NicknameClickListener;

public class ChangeNicknameActivity extends BaseActivity {

    public TextView saveButton;
    public EditText nicknameInput;
    public View clearButton;
    public String originalNickname;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(2131492899);
        saveButton = (TextView) findViewById(R.id.vRight);
        nicknameInput = (EditText) findViewById(2131296607);
        clearButton = findViewById(2131297375);
        saveButton.setOnClickListener(new NicknameClickListener(this, 0));
        clearButton.setOnClickListener(new NicknameClickListener(this, 1));
        saveButton.setText(getString(2131820625));
        saveButton.setVisibility(View.VISIBLE);
        originalNickname = getIntent().getStringExtra("user_nickname");
        nicknameInput.setText(originalNickname);
        Editable editable = nicknameInput.getText();
        // Placing the selection at the text length puts the cursor after the last character, so
        // typing appends.
        Selection.setSelection(editable, editable.length());
        nicknameInput.requestFocus();
        ColorStateList colorStateList = getResources().getColorStateList(2131099720);
        saveButton.setTextColor(colorStateList);
        saveButton.setEnabled(false);
        // A null or missing extra leaves the field empty, and the clear button hidden.
        clearButton.setVisibility(TextUtils.isEmpty(nicknameInput.getText().toString()) ? View.GONE : View.VISIBLE);
        nicknameInput.addTextChangedListener(new ConfigurableTextWatcher(this, 2));
    }
}
