/*
 * Holds a single float price and has no JSON key mapping annotation.
 */
package com.almedex.eventpaypro.model;

import java.io.Serializable;

public class Price implements Serializable {
    public float price;
}
