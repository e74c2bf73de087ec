package com.honeywell.aidc;

import android.content.Context;

/**
 * Stand-in for Honeywell's AIDC service manager. create calls back at once with a manager whose
 * readers are BarcodeReader stand-ins.
 */
public class AidcManager {

    public interface CreatedCallback {
        void onCreated(AidcManager aidcManager);
    }

    public static void create(Context context, CreatedCallback callback) {
        callback.onCreated(new AidcManager());
    }

    public BarcodeReader createBarcodeReader() {
        return new BarcodeReader();
    }

    /** Ends the service connection; the stand-in holds none. */
    public void close() {
    }
}
