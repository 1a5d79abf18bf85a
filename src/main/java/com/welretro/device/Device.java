/*
 * Groups static native calls keyed by an int context; the private constructor blocks
 * instantiation.
 */
package com.welretro.device;

public final class Device {
    private Device() {
    }

    public static final native void getMouseData(int context, int deviceRef, MouseData mouseData);

    public static final native int getMouseDeviceReference(int context);

    public static final native int delMouseDeviceReference(int context, int deviceRef);
}
