package com.welretro;

import java.lang.reflect.Method;

/**
 * Does the part of the browser page and of the player: creates the plug-in,
 * starts the world's script, hands it an event and makes the page's calls.
 */
public class ExamplePage {

	public static void main(String[] pArgs) throws Exception {
		NNWelreTroMain l_Plugin = new NNWelreTroMain();
		// The plug-in has to be initialised before anything else. Before init, start gives false
		// and the page's calls throw IllegalStateException.
		l_Plugin.init();
		System.out.println("start: " + l_Plugin.start("Hello"));
		l_Plugin.event("Hello", "onClick", "the box was clicked");
		System.out.println("getLastMessage: " + l_Plugin.getLastMessage());
		l_Plugin.setAntiAliasing(2);
		System.out.println("getAntiAliasing: " + l_Plugin.getAntiAliasing());
		l_Plugin.setAntiAliasingDelay(0.5);
		System.out.println("getAntiAliasingDelay: " + l_Plugin.getAntiAliasingDelay());
		System.out.println("getVersion: " + l_Plugin.getVersion());
		System.out.println("getFrame: " + l_Plugin.getFrame());
		System.out.println("triggerAction: " + l_Plugin.triggerAction("OpenDoor", "doorOpened()"));
		System.out.println("getActionStatus: " + l_Plugin.getActionStatus("OpenDoor"));
		System.out.println("triggerEvent: " + l_Plugin.triggerEvent("worldEvent()"));
		l_Plugin.setFocus();
		try {
			// 5 is outside the accepted range. The tests accept 2 and reject -1 and 3, so this
			// throws IllegalArgumentException.
			l_Plugin.setAntiAliasing(5);
		} catch (IllegalArgumentException e) {
			System.out.println("setAntiAliasing(5): " + e.getMessage());
		}
		// The player calls callMethod natively; the window runs the script on a thread of its own
		Method l_CallMethod = NNWelreTroMain.class.getDeclaredMethod("callMethod", String.class);
		l_CallMethod.setAccessible(true);
		l_CallMethod.invoke(l_Plugin, "alert('Hello from the player')");
		// Gives the window's thread time to run the script before destroy ends the plug-in.
		Thread.sleep(200);
		l_Plugin.destroy();
	}
}
