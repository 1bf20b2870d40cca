package com.lanrovan.treasuresdk;

public final class BuildConfig {
}
