/*
 * Static native calls keyed by an int context, exchanging sprites as int references.
 */
package com.welretro.world;

public final class SpriteUtil {
    private SpriteUtil() {
    }

    public static final native int getSpriteReference(int context, String name);

    public static final native void setCursor(int context, int spriteRef);
}
