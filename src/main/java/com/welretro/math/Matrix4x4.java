package com.welretro.math;

/**
 * Mutable 4x4 float matrix, row-major in m and the identity at first; the player reads and fills m.
 */
public class Matrix4x4 {
    protected float[] m = new float[16];

    public Matrix4x4() {
        for (int i = 0; i < 4; i++) {
            // Indices 0, 5, 10 and 15 are where row equals column in row * 4 + col, which makes
            // the identity.
            this.m[i * 5] = 1.0f;
        }
    }

    public float get(int row, int col) {
        return this.m[row * 4 + col];
    }

    public void set(int row, int col, float value) {
        this.m[row * 4 + col] = value;
    }
}
