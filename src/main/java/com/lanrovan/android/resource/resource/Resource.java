package com.lanrovan.android.resource.resource;

/**
 * A loadable resource (a downloaded module package, for example).
 */
public interface Resource {
}
