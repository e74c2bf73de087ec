package com.zebra.sdk.comm;

/**
 * Stand-in for the Zebra SDK's exception for a failed printer connection.
 */
public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }
}
