package com.lanrovan.android.creditguardsdk;

/** Key for String */
public interface CgConfig$SKey {
}
