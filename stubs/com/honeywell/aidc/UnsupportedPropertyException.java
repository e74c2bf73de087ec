package com.honeywell.aidc;

/**
 * Stand-in for Honeywell's exception for a property the reader does not support.
 */
public class UnsupportedPropertyException extends Exception {
}
