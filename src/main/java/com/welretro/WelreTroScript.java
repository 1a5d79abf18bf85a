/*
 * Startup scripts implement this; welretroDestroy is called when the plugin is destroyed.
 */
package com.welretro;

public interface WelreTroScript {
	void welretroDestroy();
}
