/*
 * Declares a class with no fields, methods or behaviour.
 */
package com.norbeza.consolesecurity.managers;

public class HistoryManager {
}
