/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.renvavan.patient;

public class DataBindingTriggerClass {
}
