/*
 * Checks Vector2's edge cases: the angle is exactly 0 for parallel vectors, exactly pi for
 * opposite ones and NaN against the zero vector; in-place div and mult accept this as their
 * source; normalize; and exact component equality.
 */
package com.welretro.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Vector2Test {

    @Test
    public void angleClampsRoundingAndGivesNaNForZeroLength() {
        Vector2 v = new Vector2(1.0f, 1.0f);
        Vector2 w = new Vector2(3.0f, 3.0f);
        assertEquals(0.0f, v.angle(w), 0.0f);
        // Reversing w makes it opposite to v, so rounding must not push the angle away from pi.
        w.mult(-1.0f);
        assertEquals((float) Math.PI, v.angle(w), 0.0f);
        assertTrue(Float.isNaN(v.angle(new Vector2())));
    }

    @Test
    public void rotateTurnsAQuarter() {
        Vector2 v = new Vector2(1.0f, 0.0f);
        v.rotate((float) (Math.PI / 2));
        assertEquals(0.0f, v.getX(), 1e-6f);
        assertEquals(1.0f, v.getY(), 1e-6f);
    }

    @Test
    public void divAndMultCopyFirstSoThisMayBeTheArgument() {
        Vector2 v = new Vector2(2.0f, 4.0f);
        // Passing v as its own source works only if both components are read before either is
        // written.
        v.div(v, 2.0f);
        assertEquals(new Vector2(1.0f, 2.0f), v);
        v.mult(v, 3.0f);
        assertEquals(new Vector2(3.0f, 6.0f), v);
    }

    @Test
    public void normalizeGivesLengthOne() {
        Vector2 v = new Vector2(3.0f, 4.0f);
        v.normalize();
        assertEquals(1.0f, v.length(), 1e-6f);
        // The vector (3, 4) has length 5, so normalizing it gives (0.6, 0.8).
        assertEquals(new Vector2(0.6f, 0.8f), v);
    }

    @Test
    public void equalsComparesComponentsExactly() {
        Vector2 v = new Vector2(0.0f, 1.0f);
        assertFalse(v.equals(null));
        assertFalse(v.equals("0,1"));
        // equals treats -0.0 as equal to 0.0 and NaN as unequal to itself, matching float ==
        // rather than Float.equals.
        assertTrue(v.equals(new Vector2(-0.0f, 1.0f)));
        Vector2 nan = new Vector2(Float.NaN, 1.0f);
        assertFalse(nan.equals(nan));
    }
}
