package com.honeywell.aidc;

/**
 * Stand-in for Honeywell's read event: the data of one read code.
 */
public class BarcodeReadEvent {
    private final String barcodeData;

    BarcodeReadEvent(String barcodeData) {
        this.barcodeData = barcodeData;
    }

    public String getBarcodeData() {
        return barcodeData;
    }
}
