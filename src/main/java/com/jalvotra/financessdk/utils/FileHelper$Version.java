package com.jalvotra.financessdk.utils;

/**
 * Mutable holder for a version number, starting at 0.
 */
public class FileHelper$Version {
    public int version = 0;
}
