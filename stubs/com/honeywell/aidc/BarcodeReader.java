package com.honeywell.aidc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Honeywell's hardware barcode reader. One reader at a time holds the claim; a run or
 * a test feeds it with {@link #read(String)}.
 */
public class BarcodeReader {

    public interface BarcodeListener {
        void onBarcodeEvent(BarcodeReadEvent event);

        void onFailureEvent(BarcodeFailureEvent event);
    }

    public interface TriggerListener {
        void onTriggerEvent(TriggerStateChangeEvent event);
    }

    private static volatile BarcodeReader claimed;

    private final List<BarcodeListener> barcodeListeners = new ArrayList<>();
    private final List<TriggerListener> triggerListeners = new ArrayList<>();
    private final Map<String, Object> properties = new HashMap<>();

    BarcodeReader() {
    }

    /**
     * Delivers a read code, or a failed read when data is null, to the listeners of the claimed
     * reader; false when no reader is claimed.
     */
    public static boolean read(String data) {
        BarcodeReader reader = claimed;
        if (reader == null) {
            return false;
        }
        for (BarcodeListener listener : new ArrayList<>(reader.barcodeListeners)) {
            if (data != null) {
                listener.onBarcodeEvent(new BarcodeReadEvent(data));
            } else {
                listener.onFailureEvent(new BarcodeFailureEvent());
            }
        }
        return true;
    }

    public void claim() throws ScannerUnavailableException {
        synchronized (BarcodeReader.class) {
            if (claimed != null && claimed != this) {
                throw new ScannerUnavailableException("Scanner claimed by another reader");
            }
            claimed = this;
        }
    }

    public void release() {
        synchronized (BarcodeReader.class) {
            if (claimed == this) {
                claimed = null;
            }
        }
    }

    /** Releases the claim and drops the listeners; the reader is not used again. */
    public void close() {
        release();
        barcodeListeners.clear();
        triggerListeners.clear();
    }

    public void addBarcodeListener(BarcodeListener listener) {
        barcodeListeners.add(listener);
    }

    public void removeBarcodeListener(BarcodeListener listener) {
        barcodeListeners.remove(listener);
    }

    public void addTriggerListener(TriggerListener listener) {
        // This stub never sends a trigger event.
        triggerListeners.add(listener);
    }

    public void removeTriggerListener(TriggerListener listener) {
        triggerListeners.remove(listener);
    }

    public void setProperty(String name, String value) throws UnsupportedPropertyException {
        // Any name is kept and nothing reads it; Honeywell throws UnsupportedPropertyException for
        // unsupported ones.
        properties.put(name, value);
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties.putAll(properties);
    }
}
