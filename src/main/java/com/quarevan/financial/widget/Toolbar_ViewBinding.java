/*
 * Binds four Toolbar fields to views under source by id; findRequiredView and
 * findRequiredViewAsType throw if a view is absent or of the wrong type, naming the field in the
 * message. unbind clears the same fields.
 */
package com.quarevan.financial.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarevan.financial.R;

public class Toolbar_ViewBinding implements Unbinder {
    private Toolbar target;

    @UiThread
    public Toolbar_ViewBinding(Toolbar target, View source) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        target.vBottomDivider = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'vBottomDivider'");
    }

    @Override
    public void unbind() {
        Toolbar target = this.target;
        // target is nulled before the fields, so a second unbind call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.vBottomDivider = null;
    }
}
