package com.honeywell.aidc;

/**
 * Stand-in for Honeywell's trigger press/release event type, which the app's trigger listener takes.
 */
public class TriggerStateChangeEvent {
}
