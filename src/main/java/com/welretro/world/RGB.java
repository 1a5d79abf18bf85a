/*
 * Mutable float colour triple; the Color constructor scales 0–255 channels to 0.0–1.0, e.g. red
 * 255 becomes 1.0 and 128 becomes about 0.502.
 */
package com.welretro.world;

import java.awt.Color;

public class RGB {
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    public float B;
    public float G;
    public float R;

    public RGB() {
    }

    public RGB(float r, float g, float b) {
        this.R = r;
        this.G = g;
        this.B = b;
    }

    public RGB(Color color) {
        this(color.getRed() / 255.0f, color.getGreen() / 255.0f, color.getBlue() / 255.0f);
    }

    /**
     * Joins the class name and the channel values with the platform line separator between them.
     */
    public String getInfo() {
        StringBuffer buf = new StringBuffer();
        buf.append(toString() + LINE_SEPARATOR);
        buf.append("[R=" + this.R + ",G=" + this.G + ", B=" + this.B + "]");
        return buf.toString();
    }

    public String toString() {
        return getClass().getName();
    }
}
