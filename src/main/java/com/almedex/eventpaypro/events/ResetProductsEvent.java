/*
 * Empty event class with no fields, so only its type tells it apart.
 */
package com.almedex.eventpaypro.events;

public class ResetProductsEvent {
}
