/*
 * An IOException whose getMessage returns one fixed message.
 */
package com.almedex.eventpaypro.network;

import java.io.IOException;

public class NoConnectivityException extends IOException {

    @Override
    public String getMessage() {
        return "İnternet bağlantısı sağlanamadı";
    }
}
