/*
 * Router2 subclass whose static initializer only builds an empty SparseIntArray.
 */
package com.quarevan.financial;

import android.util.SparseIntArray;

import unnamed.Router2;

public class DataBinderMapperImpl extends Router2 {
    static {
        new SparseIntArray(0);
    }
}
