package com.quarevan.financial.provider;

import androidx.core.content.FileProvider;

/**
 * 更新的provider
 *
 */
public class ApkUpdateProvider extends FileProvider {
}
