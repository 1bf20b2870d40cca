package com.lanrovan.httpdns.report;

/**
 * Stand-in for the in-house HTTP DNS library's event listener (not in the tree); the stand-in
 * library sends it no events.
 */
public interface Reporter {
}
