package com.lanrovan.android.spundwand;

public final class BuildConfig {
}
