/*
 * Declares a public class in the writer package with no fields or methods.
 */
package com.lanrovan.android.thana.storage.writer;

public class ThanaMMAPFileWriter {
}
