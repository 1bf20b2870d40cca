/*
 * Header of the authorization page that fills images, names, a titled summary and a bullet list of
 * granted items from a RecordData. The styleType attribute picks either a compact dialog layout,
 * which holds only the target image, or a page layout with both source and target. Views missing
 * from the chosen layout stay null, and setAgreementContent skips them.
 */
package com.lanrovan.android.auth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrovan.android.auth.R;

import java.util.ArrayList;

import unnamed.AppUtils4;
import com.bumptech.glide.Glide;
import unnamed.RecordData;

/**
 * Header showing the authorization source, target and the authorized content.
 */
public class BaseAuthHeadView extends FrameLayout {

    public ImageView sourceImage;
    public ImageView targetImage;
    public TextView sourceText;
    public TextView targetText;

    public TextView authTitleText;
    public TextView authContentText;
    public TextView protocolText;

    public BaseAuthHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public BaseAuthHeadView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    /**
     * set up style(component) of view.
     *
     * @param attributeSet the attribute.
     */
    public final void initViews(AttributeSet attributeSet) {

        // Attributes are read and the TypedArray recycled before inflating, so it is not held any
        // longer than needed.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.BaseAuthHeadView);
        int type = typedArray.getInt(R.styleable.BaseAuthHeadView_styleType, 0);
        typedArray.recycle();

        // styleType 1 picks the dialog layout; 0, the default, or any other value picks the page
        // layout.
        LayoutInflater.from(getContext()).inflate(type == 1 ? R.layout.auth_sdk_view_auth_dialog_sub : R.layout.auth_sdk_view_auth_page_sub, this, true);

        if (type == 1) {
            targetImage = findViewById(R.id.ImageTarget);
        } else {
            targetImage = findViewById(R.id.ImageTarget);
            targetText = findViewById(R.id.TextTarget);
            sourceImage = findViewById(R.id.ImageSource);
            sourceText = findViewById(R.id.TextSource);
        }

        // These are looked up for both styles and used later without null checks, so both layouts
        // must contain them.
        authTitleText = findViewById(R.id.TextAuthTitle);
        authContentText = findViewById(R.id.TextAuthContent);
        protocolText = findViewById(R.id.TextProtocol);
    }

    /**
     * update data to component.
     *
     * @param info the authorization information.
     */
    public void setAgreementContent(RecordData info) {
        // A null record leaves the header unchanged.
        if (info == null) {
            return;
        }

        if (targetImage != null) {
            // The placeholder shows until Glide finishes loading text4 into the target image, and
            // stays if loading fails.
            Glide.with(getContext()).load(info.text4).placeholder(R.drawable.logo_holder).into(targetImage);
        }

        if (targetText != null) {
            targetText.setText(info.text3);
        }

        if (sourceImage != null) {
            Glide.with(getContext()).load(info.text2).placeholder(R.drawable.logo_holder).into(sourceImage);
        }

        if (sourceText != null) {
            sourceText.setText(info.text1);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // text3 fills the title template and is then emphasised: the range found for it in the
        // title is coloured black and made bold.
        String protocolTitle = getResources().getString(R.string.protocol_title, info.text3);
        ssb.append(protocolTitle);

        Pair<Integer, Integer> indices = AppUtils4.findSubstringRange(ssb.toString(), info.text3);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), indices.first, indices.second, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), indices.first, indices.second, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        authTitleText.setText(ssb);

        ArrayList<String> entries = info.entries;
        StringBuilder entryBuilder = new StringBuilder();

        // Builds one bulleted line per entry, separated by CRLF. For example ["A","B"] gives "·
        // A\r\n· B", and a null or empty list clears the text.
        if (entries != null && !entries.isEmpty()) {
            for (String entry : entries) {
                if (entryBuilder.length() > 0) {
                    entryBuilder.append("\r\n");
                }
                entryBuilder.append("· ").append(entry);
            }
        }

        authContentText.setText(entryBuilder.toString());

        // Tags are highlighted in the protocol line, after the fixed leading text.
        AppUtils4.highlightTitles("授权并同意", info.tags, protocolText);
    }

}
