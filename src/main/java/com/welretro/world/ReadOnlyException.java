/*
 * Unchecked exception with an optional message; callers need not catch it.
 */
package com.welretro.world;

public class ReadOnlyException extends RuntimeException {
    public ReadOnlyException() {
    }

    public ReadOnlyException(String s) {
        super(s);
    }
}
