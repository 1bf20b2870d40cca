/*
 * Reads the new-article reminder flag from preferences through the SDK context; an unset key
 * counts as on.
 */
package com.quarevan.financial.util;

import com.lanrovan.lib.common.sdk.SDKManager;

public class DiscoveryArticlesUtil {

    public static final String KEY_NEW_ARTICLE_REMINDER = "key_new_article_reminder";

    public static boolean isNewArticleReminderOn() {
        return UtlPreferences.getBooleanPreference(SDKManager.getInstance().getContext(), KEY_NEW_ARTICLE_REMINDER, true);
    }
}
