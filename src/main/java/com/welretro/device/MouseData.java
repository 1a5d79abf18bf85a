/*
 * Plain mutable holder of two int coordinates and a short status.
 */
package com.welretro.device;

public class MouseData {
    public int x;
    public int y;
    public short status;
}
