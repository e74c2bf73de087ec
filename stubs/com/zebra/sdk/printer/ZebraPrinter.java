package com.zebra.sdk.printer;

import com.zebra.sdk.comm.ConnectionException;

/**
 * Stand-in for the Zebra SDK's printer, which sends commands over its connection.
 */
public interface ZebraPrinter {
    void sendCommand(String command) throws ConnectionException;
}
