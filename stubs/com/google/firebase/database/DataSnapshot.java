package com.google.firebase.database;

/**
 * Stand-in for Firebase's snapshot: a copy of the value at a path, a Map of its children for a
 * node, or null when nothing is there.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
