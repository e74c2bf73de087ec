/*
 * Holds the tree as in-memory nested maps and posts each listener a copy of its value on attach
 * and after overlapping writes.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Firebase realtime database: an in-memory tree of nested maps. A value listener
 * gets the current value when attached and again after each write at, above or below its path,
 * always on the main thread.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Listening> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        // The whole string becomes one key, unlike Firebase, which splits it at slashes.
        return new DatabaseReference(this, new ArrayList<>()).child(path);
    }

    void listen(DatabaseReference ref, ValueEventListener listener) {
        Listening entry = new Listening(ref.path, listener);
        listeners.add(entry);
        deliver(entry);
    }

    void unlisten(DatabaseReference ref, ValueEventListener listener) {
        for (Listening entry : listeners) {
            if (entry.path.equals(ref.path) && entry.listener == listener) {
                listeners.remove(entry);
            }
        }
    }

    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            node = (Map<String, Object>) node.computeIfAbsent(key, k -> new LinkedHashMap<String, Object>());
        }
        // Null is stored under the key, unlike Firebase, which deletes the node.
        node.put(path.get(path.size() - 1), copy(value));
        for (Listening entry : listeners) {
            int common = Math.min(entry.path.size(), path.size());
            if (entry.path.subList(0, common).equals(path.subList(0, common))) {
                deliver(entry);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized void deliver(Listening entry) {
        Object value = root.isEmpty() ? null : root;
        for (String key : entry.path) {
            value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
        }
        DataSnapshot snapshot = new DataSnapshot(copy(value));
        mainHandler.post(() -> {
            if (listeners.contains(entry)) {
                entry.listener.onDataChange(snapshot);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : ((Map<String, Object>) value).entrySet()) {
            copy.put(child.getKey(), copy(child.getValue()));
        }
        return copy;
    }

    private static class Listening {
        final List<String> path;
        final ValueEventListener listener;

        Listening(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
