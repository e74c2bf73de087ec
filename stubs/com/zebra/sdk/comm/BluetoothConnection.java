package com.zebra.sdk.comm;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Zebra SDK's Bluetooth connection to a label printer. Nothing is sent over the
 * air: each command written while open is logged and kept in {@link #SENT} for a run or a test to
 * read.
 */
public class BluetoothConnection implements Connection {
    private static final String TAG = "ZebraPrinter";

    /** Every command written to any printer, in order, as UTF-8 text. */
    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<>());

    private final String macAddress;
    private boolean connected;

    public BluetoothConnection(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public void open() throws ConnectionException {
        if (macAddress == null || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            throw new ConnectionException("Invalid Bluetooth address: " + macAddress);
        }
        // Nothing is contacted; the Zebra SDK's open fails when no printer answers.
        connected = true;
    }

    @Override
    public void close() {
        connected = false;
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        if (!connected) {
            throw new ConnectionException("Connection is not open");
        }
        String command = new String(data, StandardCharsets.UTF_8);
        SENT.add(command);
        Log.i(TAG, macAddress + " <- " + command);
    }
}
