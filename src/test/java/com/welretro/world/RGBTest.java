/*
 * Checks RGB's conversion from an AWT Color and its two string forms.
 */
package com.welretro.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class RGBTest {

    @Test
    public void colorIsScaledToOneAndAlphaDropped() {
        // Each 0-255 channel is divided by 255, so 128 gives about 0.502; the alpha of 10 is
        // ignored.
        RGB rgb = new RGB(new Color(255, 128, 0, 10));
        assertEquals(1.0f, rgb.R, 0.0f);
        assertEquals(0.502f, rgb.G, 0.001f);
        assertEquals(0.0f, rgb.B, 0.0f);
    }

    @Test
    public void getInfoShowsComponentsAndToStringOnlyTheClass() {
        RGB rgb = new RGB(0.25f, 0.5f, 0.75f);
        // toString gives only the class name, while getInfo adds the components.
        assertEquals("com.welretro.world.RGB", rgb.toString());
        assertTrue(rgb.getInfo().startsWith("com.welretro.world.RGB"));
        assertTrue(rgb.getInfo().endsWith("[R=0.25,G=0.5, B=0.75]"));
    }
}
