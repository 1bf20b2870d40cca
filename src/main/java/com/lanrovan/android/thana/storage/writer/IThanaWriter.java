/*
 * Declares a generic writer type with no members; ThanaFileWriter implements it for String.
 */
package com.lanrovan.android.thana.storage.writer;

public interface IThanaWriter<T> {
}
