/*
 * Callback interface that declares no methods.
 */
package com.lanrovan.android.thana.encrypt.callback;

public interface ThanaEncryptCallback {
}
