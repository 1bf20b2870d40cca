/*
 * Declares a listener interface for the reporter that has no methods.
 */
package com.lanrovan.android.thana.reporter.callback;

public interface IThanaReporterListener {
}
