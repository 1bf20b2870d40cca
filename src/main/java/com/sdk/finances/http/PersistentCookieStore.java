package com.sdk.finances.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * Cookie store kept in SharedPreferences, so the session cookies outlive the process.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String PREFS = "CookiePrefsFile";
    private final SharedPreferences prefs;
    private final ConcurrentHashMap<String, Cookie> cookies = new ConcurrentHashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (String key : prefs.getAll().keySet()) {
            Cookie cookie = decode(prefs.getString(key, null));
            if (cookie != null) {
                cookies.put(key, cookie);
            }
        }
        clearExpired(new Date());
    }

    @Override
    public void addCookie(Cookie cookie) {
        String key = cookie.getName() + cookie.getDomain();
        if (cookie.isExpired(new Date())) {
            cookies.remove(key);
            prefs.edit().remove(key).apply();
        } else {
            cookies.put(key, cookie);
            prefs.edit().putString(key, encode(cookie)).apply();
        }
    }

    @Override
    public List<Cookie> getCookies() {
        return new ArrayList<>(cookies.values());
    }

    @Override
    public boolean clearExpired(Date date) {
        boolean cleared = false;
        SharedPreferences.Editor editor = prefs.edit();
        for (Iterator<java.util.Map.Entry<String, Cookie>> it = cookies.entrySet().iterator(); it.hasNext(); ) {
            java.util.Map.Entry<String, Cookie> e = it.next();
            if (e.getValue().isExpired(date)) {
                it.remove();
                editor.remove(e.getKey());
                cleared = true;
            }
        }
        editor.apply();
        return cleared;
    }

    @Override
    public void clear() {
        cookies.clear();
        prefs.edit().clear().apply();
    }

    private static String encode(Cookie c) {
        return c.getName() + "\t" + c.getValue() + "\t" + nz(c.getDomain()) + "\t" + nz(c.getPath()) + "\t"
                + (c.getExpiryDate() == null ? "" : String.valueOf(c.getExpiryDate().getTime()));
    }

    private static Cookie decode(String s) {
        if (s == null) {
            return null;
        }
        String[] p = s.split("\t", -1);
        if (p.length < 5) {
            return null;
        }
        BasicClientCookie c = new BasicClientCookie(p[0], p[1]);
        c.setDomain(p[2].isEmpty() ? null : p[2]);
        c.setPath(p[3].isEmpty() ? null : p[3]);
        if (!p[4].isEmpty()) {
            c.setExpiryDate(new Date(Long.parseLong(p[4])));
        }
        return c;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
