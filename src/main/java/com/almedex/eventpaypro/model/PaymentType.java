/*
 * Describes one payment option through a single constructor: an int id, a name, a description, and
 * two int ids named for its icon and background resources.
 */
package com.almedex.eventpaypro.model;

import java.io.Serializable;

public class PaymentType implements Serializable {

    public int paymentTypeId;

    public String paymentTypeName;

    public String paymentTypeDescription;

    public int iconResourceId;

    public int backgroundResourceId;

    public PaymentType(int paymentTypeId, String paymentTypeName, String paymentTypeDescription, int iconResourceId, int backgroundResourceId) {
        this.paymentTypeId = paymentTypeId;
        this.paymentTypeName = paymentTypeName;
        this.paymentTypeDescription = paymentTypeDescription;
        this.iconResourceId = iconResourceId;
        this.backgroundResourceId = backgroundResourceId;
    }
}
