/*
 * Lifecycle calls and string event dispatch that the plugin host makes.
 */
package com.welretro;

public interface WelreTroPlugin {
	public abstract void destroy();
	public abstract void event(String className, String eventHandlerName, String arg);
	public abstract void init();
	public abstract boolean javaEnabled();
	public abstract boolean start(String className);
}
