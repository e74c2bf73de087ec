package com.zebra.sdk.comm;

/**
 * Stand-in for the Zebra SDK's printer connection.
 */
public interface Connection {
    void open() throws ConnectionException;

    void close() throws ConnectionException;

    void write(byte[] data) throws ConnectionException;
}
