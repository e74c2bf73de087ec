package com.budiyev.android.codescanner;

import com.google.zxing.Result;

/**
 * Stand-in for the code scanner library's callback for a decoded code.
 */
public interface DecodeCallback {
    void onDecoded(Result result);
}
