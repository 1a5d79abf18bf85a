/*
 * Checks that MaterialData's setters put each value into the right field, and that the colour
 * setters change the existing RGB objects instead of replacing them.
 */
package com.welretro.world;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MaterialDataTest {

    @Test
    public void setMaterialConstantsFollowsItsParameterOrder() {
        MaterialData data = new MaterialData();
        // With the arguments 1 to 12, each expected value equals the parameter's position:
        // transparancy is sixth, texOpacity seventh, bump eighth, reflection ninth and smoothAngle
        // twelfth.
        data.setMaterialConstants(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        assertEquals(6.0f, data.transparancy, 0.0f);
        assertEquals(7.0f, data.texOpacity, 0.0f);
        assertEquals(8.0f, data.bump, 0.0f);
        assertEquals(9.0f, data.reflection, 0.0f);
        assertEquals(12.0f, data.smoothAngle, 0.0f);
    }

    @Test
    public void colourSettersWriteIntoTheExistingObjects() {
        MaterialData data = new MaterialData();
        // The references are taken before the setters run, so the asserts fail if a setter swaps
        // in a new RGB.
        RGB ambient = data.ambient;
        RGB diffuse = data.diffuse;
        RGB specular = data.specular;
        data.SetAmbient(0.1f, 0.2f, 0.3f);
        data.SetDiffuse(0.4f, 0.5f, 0.6f);
        data.SetSpecular(0.7f, 0.8f, 0.9f);
        assertEquals(0.3f, ambient.B, 0.0f);
        assertEquals(0.5f, diffuse.G, 0.0f);
        assertEquals(0.7f, specular.R, 0.0f);
    }
}
