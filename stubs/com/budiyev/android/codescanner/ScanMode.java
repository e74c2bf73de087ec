package com.budiyev.android.codescanner;

/**
 * Stand-in for the code scanner library's scan modes: SINGLE stops the preview after a decoded
 * code.
 */
public enum ScanMode {
    SINGLE
}
