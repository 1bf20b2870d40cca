package com.lanrovan.httpdns.report;

/** Stand-in for the in-house HTTP DNS library's reporter that reports nothing. */
public class EmptyReporter implements Reporter {
}
