package com.lanrovan.android.resource.impl;

import com.lanrovan.android.resource.resource.WaxResource;

import java.io.File;

/**
 * Where an installed resource lives: rootDir/waxName/shaSum. It counts as downloaded once that
 * folder exists.
 */
public class LocalResourcePath {
    private final String rootDir;

    public LocalResourcePath(String rootDir) {
        this.rootDir = rootDir;
    }

    public String getPath(WaxResource resource) {
        return rootDir + File.separator + resource.getWaxName() + File.separator + resource.getShaSum();
    }

    public boolean exists(WaxResource resource) {
        return new File(getPath(resource)).exists();
    }
}
