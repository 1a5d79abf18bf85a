package com.welretro;

/**
 * Holds the handle of the running WelreTro instance: the plug-in sets it
 * through init and clears it through destroy, and world scripts take it for
 * their native calls. As a CultBC it sends CultUtil's messages to that instance.
 */
public class Cult implements CultBC {

	private static int cult;

	public static void setCult(int pCult) {
		cult = pCult;
	}

	/**
	 * pCult is not used. Any call sets the handle to 0.
	 */
	public static void resetCult(int pCult) {
		cult = 0;
	}

	public static int getCult() {
		return cult;
	}

	public void sendMessage(String pMsg) {
		// Reads the shared static handle at each call, so every Cult sends to the handle set last.
		CultUtil.sendMessageImpl(cult, pMsg);
	}
}
