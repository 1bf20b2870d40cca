/*
 * Generic interface that pairs a target type with a source type and declares no methods.
 */
package com.lanrovan.android.thana.storage.formatter;

public interface Formatter<Target, Source> {
}
