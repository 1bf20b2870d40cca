package com.lanrovan.android.thana.util;

public class FileUtils {
}
