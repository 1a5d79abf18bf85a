/*
 * Unchecked exception, so throwing methods need not declare it in signatures.
 */
package com.welretro.world;

public class PropertyFormatException extends RuntimeException {
    public PropertyFormatException() {
    }

    public PropertyFormatException(String s) {
        super(s);
    }
}
