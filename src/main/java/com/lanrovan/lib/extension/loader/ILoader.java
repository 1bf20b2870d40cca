package com.lanrovan.lib.extension.loader;

/**
 * A loader kept once per class by {@link LoadManager}.
 */
public interface ILoader {
}
