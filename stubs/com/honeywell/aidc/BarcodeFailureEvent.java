package com.honeywell.aidc;

/**
 * Stand-in for Honeywell's event of a failed read.
 */
public class BarcodeFailureEvent {
}
