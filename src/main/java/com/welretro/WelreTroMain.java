/*
 * Exposes the native engine handle, which the class loader uses to fetch class bytes.
 */
package com.welretro;

public interface WelreTroMain {
	int getCult();
}
