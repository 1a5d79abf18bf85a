/*
 * Mutable 2D float vector whose operations change the receiver in place instead of returning new
 * vectors. Two-argument forms such as add(v1, v2), sub(v1, v2), mult(vector, scalar), div(vector,
 * scalar) and normalize(vector) overwrite the receiver with a result computed from their
 * arguments, the last three by copying with setVector and then applying the one-argument form.
 */
package com.welretro.math;

public class Vector2 {
    protected float x;
    protected float y;

    public Vector2() {
        this.x = 0.0f;
        this.y = 0.0f;
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2(Vector2 vector) {
        this.x = vector.x;
        this.y = vector.y;
    }

    /**
     * Only elements 0 and 1 are read; an array shorter than two throws
     * ArrayIndexOutOfBoundsException and extra elements are ignored.
     */
    public Vector2(float[] vect) {
        this.x = vect[0];
        this.y = vect[1];
    }

    public void add(Vector2 vector) {
        this.x += vector.x;
        this.y += vector.y;
    }

    public void add(Vector2 v1, Vector2 v2) {
        this.x = v1.x + v2.x;
        this.y = v1.y + v2.y;
    }

    /**
     * Returns the unsigned angle in radians, 0 to π, as acos of the dot product over the product
     * of lengths; e.g. (1,0) and (0,1) give dot 0 and so π/2. A zero-length vector makes the ratio
     * NaN, which passes both clamps unchanged.
     */
    public final float angle(Vector2 vect) {
        double vDot = dot(vect) / (length() * vect.length());
        // Clamp against rounding errors before acos
        if (vDot < -1.0d) {
            vDot = -1.0d;
        }
        if (vDot > 1.0d) {
            vDot = 1.0d;
        }
        return (float) Math.acos(vDot);
    }

    public void div(float scalar) {
        this.x /= scalar;
        this.y /= scalar;
    }

    public void div(Vector2 vector, float scalar) {
        setVector(vector);
        div(scalar);
    }

    public float dot(Vector2 vector) {
        return (this.x * vector.x) + (this.y * vector.y);
    }

    public float dot(Vector2 v1, Vector2 v2) {
        return v1.dot(v2);
    }

    /**
     * Compares components with exact float equality; a non-Vector2 argument throws
     * ClassCastException at the cast and null throws NullPointerException at tmp.x, both answered
     * with false.
     */
    public boolean equals(Object obj) {
        try {
            Vector2 tmp = (Vector2) obj;
            if (this.x == tmp.x && this.y == tmp.y) {
                return true;
            }
            return false;
        } catch (ClassCastException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    public String getInfo() {
        return toString();
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public final float length() {
        return (float) Math.sqrt((this.x * this.x) + (this.y * this.y));
    }

    public void mult(float scalar) {
        this.x *= scalar;
        this.y *= scalar;
    }

    public void mult(Vector2 vector, float scalar) {
        setVector(vector);
        mult(scalar);
    }

    /**
     * A zero vector divides 0 by 0, leaving both components NaN.
     */
    public final void normalize() {
        div(length());
    }

    public final void normalize(Vector2 vector) {
        setVector(vector);
        normalize();
    }

    /**
     * Both old components are saved first because each new component needs both of them; e.g.
     * (1,0) rotated by π/2 becomes about (0,1).
     */
    public final void rotate(float rad) {
        float xOld = this.x;
        float yOld = this.y;
        this.x = (float) ((xOld * Math.cos(rad)) - (yOld * Math.sin(rad)));
        this.y = (float) ((yOld * Math.cos(rad)) + (xOld * Math.sin(rad)));
    }

    public void setVector(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setVector(Vector2 vector) {
        this.x = vector.x;
        this.y = vector.y;
    }

    public void setVector(float[] vect) {
        this.x = vect[0];
        this.y = vect[1];
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void sub(Vector2 vector) {
        this.x -= vector.x;
        this.y -= vector.y;
    }

    public void sub(Vector2 v1, Vector2 v2) {
        this.x = v1.x - v2.x;
        this.y = v1.y - v2.y;
    }

    public String toString() {
        return getClass().getName() + "[x=" + this.x + ", y=" + this.y + "]";
    }
}
