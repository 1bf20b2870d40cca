package com.lanrovan.android.thana;

public final class BuildConfig {
}
