package com.lanrovan.android.creditguardsdk;

public final class BuildConfig {

}
