/*
 * Declares a five-entry table of named int constants in the same form, valued 2131361792 to
 * 2131361824 and rising strictly down the list.
 */
package com.lanrovan.android.auth;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int cancel_button_image_alpha = 2131361797;
    public static final int config_tooltipAnimTime = 2131361798;
    public static final int status_bar_notification_info_maxnum = 2131361824;

    private R$integer() {
    }
}
