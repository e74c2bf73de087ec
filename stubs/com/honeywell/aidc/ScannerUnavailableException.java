package com.honeywell.aidc;

/**
 * Stand-in for Honeywell's exception when the scanner cannot be claimed.
 */
public class ScannerUnavailableException extends Exception {
    public ScannerUnavailableException(String message) {
        super(message);
    }
}
