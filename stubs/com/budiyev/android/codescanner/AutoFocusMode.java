package com.budiyev.android.codescanner;

/**
 * Stand-in for the code scanner library's camera focus modes.
 */
public enum AutoFocusMode {
    CONTINUOUS
}
