/*
 * Mutable three-component float vector that starts at the origin or at the given values; its
 * fields can be written only from this package or a subclass, and other code reads them through
 * the getters.
 */
package com.welretro.math;

/**
 * Mutable 3D float vector; NodeUtil reads and fills it through its fields.
 */
public class Vector3 {
    protected float x;
    protected float y;
    protected float z;

    public Vector3() {
        this.x = 0.0f;
        this.y = 0.0f;
        this.z = 0.0f;
    }

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getZ() {
        return this.z;
    }

    /**
     * Uses the runtime class name, so a subclass prints its own name before the three components.
     */
    public String toString() {
        return getClass().getName() + "[x=" + this.x + ", y=" + this.y + ", z=" + this.z + "]";
    }
}
