/*
 * Holds the state of one post being written: the launching Intent and a map from picked image
 * files to a string kept for each. Content can be read back by file path, and the live map is
 * exposed to callers.
 */
package com.lanrovan.android.bbs.lib.profession.post;

import android.content.Intent;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BBSPostRepositoryImpl implements BBSPostContract.BBSPostRepository {

    private Intent intent;
    private Map<File, String> mFileContents = new HashMap<>();

    BBSPostRepositoryImpl() {

    }

    @Override
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public Intent getIntent() {
        return this.intent;
    }

    @Override
    public int getFileCount() {
        if (mFileContents == null) {
            return 0;
        }
        return mFileContents.size();
    }

    @Override
    public void putFileContent(File file, String content) {
        // Removing first makes the stored key the given File object rather than an earlier equal
        // one; the value is replaced either way.
        if (mFileContents.containsKey(file)) {
            mFileContents.remove(file);
        }
        mFileContents.put(file, content);
    }

    @Override
    public String getContentByPath(String path) {
        // Linear scan matching on absolute path; returns an empty string when no file matches.
        for (Map.Entry<File, String> entry : mFileContents.entrySet()) {
            if (TextUtils.equals(entry.getKey().getAbsolutePath(), path)) {
                return entry.getValue();
            }
        }
        return "";
    }

    @Override
    public Map<File, String> getFileContents() {
        // Returns the field itself, so changes made by callers show up in this repository.
        return mFileContents;
    }
}
