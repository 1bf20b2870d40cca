/*
 * Class with no fields or methods, declared in the reporter package.
 */
package com.lanrovan.android.thana.reporter;

public class ThanaUploadLogRequest {
}
