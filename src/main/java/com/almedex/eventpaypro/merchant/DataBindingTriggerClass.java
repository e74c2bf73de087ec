/*
 * Declares an empty public class with no fields or methods.
 */
package com.almedex.eventpaypro.merchant;

public class DataBindingTriggerClass {}
