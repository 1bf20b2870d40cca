package com.alipay.euler.andfix.patch;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for AndFix's PatchManager (AndFix is not served by Maven Central). It keeps the patch
 * files the way AndFix does (a private "apatch" folder, emptied when the app version changes,
 * each added patch copied in) but never rewrites any method: loading a patch only counts it.
 */
public class PatchManager {
    private static final String DIR = "apatch";
    private static final String PREFS = "_andfix_";
    private static final String KEY_VERSION = "version";

    private final Context context;
    private final File patchDir;
    private int loaded;

    public PatchManager(Context context) {
        this.context = context;
        this.patchDir = new File(context.getFilesDir(), DIR);
    }

    /** Patches belong to one app version: another version empties the folder. */
    public void init(String appVersion) {
        if (!patchDir.exists() && !patchDir.mkdirs()) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String version = sp.getString(KEY_VERSION, null);
        if (version == null || !version.equalsIgnoreCase(appVersion)) {
            File[] files = patchDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
            sp.edit().putString(KEY_VERSION, appVersion).apply();
        }
    }

    /** Loads every stored patch. */
    public void loadPatch() {
        File[] files = patchDir.listFiles();
        loaded = 0;
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".apatch")) {
                    loaded++;
                }
            }
        }
    }

    /** Copies the patch at path into the patch folder and loads it; a missing file throws. */
    public void addPatch(String path) throws IOException {
        File src = new File(path);
        if (!patchDir.exists()) {
            patchDir.mkdirs();
        }
        File dest = new File(patchDir, src.getName());
        if (dest.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        loaded++;
    }
}
