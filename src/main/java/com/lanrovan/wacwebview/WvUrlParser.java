/*
 * Reads flags and command hosts out of WebView URLs and removes query parameters from URL strings.
 * The Uri checks treat a null Uri as false, and a flag counts only when its query value is "1", in
 * any letter case. removeParam drops exact name=value pairs from the query ahead of any fragment,
 * then tidies leftover separators.
 */
package com.lanrovan.wacwebview;

import android.net.Uri;
import android.text.TextUtils;

import com.lanrovan.wacwebview.contact.ContactUploader;

public final class WvUrlParser {

    /**
     * Any other value, such as "true" or "0", or a missing parameter, gives false; the three flag
     * checks below follow the same rule.
     */
    public boolean isNeedZinfo(Uri uri) {
        return uri != null && "1".equalsIgnoreCase(uri.getQueryParameter("need_zinfo"));
    }

    public boolean isNeedLogin(Uri uri) {
        return uri != null && "1".equalsIgnoreCase(uri.getQueryParameter("need_login"));
    }

    public boolean isPopup(Uri uri) {
        return uri != null && "1".equalsIgnoreCase(uri.getQueryParameter("popup"));
    }

    public boolean isNavClose(Uri uri) {
        return uri != null && "1".equalsIgnoreCase(uri.getQueryParameter("navClose"));
    }

    public String removePopupParam(String url) {
        // Only the exact pair popup=1 is removed; popup=0 or popup=10 stay in the URL.
        return !TextUtils.isEmpty(url) ? this.removeParam(url, "popup=1") : url;
    }

    public boolean isLanrovanCloseUri(Uri uri) {
        return uri != null && "lanrovan".equalsIgnoreCase(uri.getScheme()) && "close".equalsIgnoreCase(uri.getHost());
    }

    /**
     * Matches on the host alone, so any scheme with host takephoto qualifies, while the close
     * check also needs the lanrovan scheme.
     */
    public boolean isTakePhotoUri(Uri uri) {
        return uri != null && "takephoto".equalsIgnoreCase(uri.getHost());
    }

    public boolean isGetContactsUri(Uri uri) {
        return uri != null && "getContacts".equalsIgnoreCase(uri.getHost());
    }

    public boolean isGetSelectContactUri(Uri uri) {
        return uri != null && "getSelectContact".equalsIgnoreCase(uri.getHost());
    }

    public String getNavSkin(Uri uri) {
        // An absent or empty navSkin falls back to red.
        String navSkin = uri.getQueryParameter("navSkin");
        return TextUtils.isEmpty(navSkin) ? "red" : navSkin;
    }

    public ContactUploader.ContactParam parseContactParam(Uri uri) {
        // Stays null unless the host is getContacts or getSelectContact, so null means the URI is
        // not a contact request.
        ContactUploader.ContactParam contactParam = null;
        if (isGetContactsUri(uri) || isGetSelectContactUri(uri)) {
            contactParam = new ContactUploader.ContactParam();
            contactParam.title = Uri.decode(uri.getQueryParameter("privilegeContent"));
            contactParam.message = Uri.decode(uri.getQueryParameter("downloadContent"));
            contactParam.uploadUrl = Uri.decode(uri.getQueryParameter("uploadContactUrl"));
        }
        return contactParam;
    }

    public boolean isLanrovanHost(Uri uri) {
        String host = uri != null ? uri.getHost() : null;
        return host != null && (isDomainOrSubdomain(host, "lanrovan.com") || isDomainOrSubdomain(host, "wacaiyun.com") || isDomainOrSubdomain(host, "jalvotra-inc.com"));
    }

    private boolean isDomainOrSubdomain(String host, String domain) {
        // The leading dot keeps look-alike hosts out: api.lanrovan.com matches lanrovan.com, but
        // notlanrovan.com does not.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    public boolean isTelUrl(String url) {
        return url != null && url.startsWith("tel:");
    }

    public String removeParam(String url, String param) {
        String result = url;
        if (!TextUtils.isEmpty(url)) {
            // For a?popup=1&b=2#top with param popup=1, the query popup=1&b=2 becomes b=2, so the
            // result is a?b=2#top.
            result = removeQueryPart(url, param);
            // 移除参数后可能会导致地址中出现 ?&，替换为 ?
            if (result.contains("?&")) {
                result = result.replace("?&", "?");
            }
            // 移除参数后可能会导致出现两个连着的 &，替换为单个 &
            if (result.contains("&&")) {
                result = result.replace("&&", "&");
            }
            // Removing the only pair turns a?popup=1 into a?, and cutting the trailing ? gives a.
            if (result.endsWith("?") || result.endsWith("&")) {
                result = result.substring(0, result.length() - 1);
            }
        }
        return result;
    }

    private String removeQueryPart(String url, String param) {
        int q = url.indexOf('?');
        if (q < 0) {
            return url;
        }
        // The search for # starts at q, and the fragment is cut off here and appended unchanged
        // after the rebuilt query.
        int hash = url.indexOf('#', q);
        String query = hash >= 0 ? url.substring(q + 1, hash) : url.substring(q + 1);
        String tail = hash >= 0 ? url.substring(hash) : "";
        StringBuilder sb = new StringBuilder();
        for (String part : query.split("&")) {
            // Parts are compared whole, so param must include its value, as in popup=1.
            if (!part.equals(param)) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(part);
            }
        }
        return url.substring(0, q + 1) + sb + tail;
    }

}
