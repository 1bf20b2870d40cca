/*
 * Implements the empty writer interface for String and holds only a private log tag constant.
 */
package com.lanrovan.android.thana.storage.writer;

public class ThanaFileWriter implements IThanaWriter<String> {
    private final static String TAG = "ThanaFileWriter";


}
