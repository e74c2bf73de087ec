package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Zebra SDK's printer factory: the printer writes each command to the connection.
 */
public class ZebraPrinterFactory {

    public static ZebraPrinter getInstance(PrinterLanguage language, Connection connection) {
        // The language argument is ignored here.
        return command -> connection.write(command.getBytes(StandardCharsets.UTF_8));
    }
}
