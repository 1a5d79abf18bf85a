package com.welretro;

/**
 * A callback interface so the CultUtil class can communicate with the
 * Cult instance. 
 */
public interface CultBC {
	/**
	 * Receives the text passed to CultUtil.sendMessage, unchanged.
	 */
	public abstract void sendMessage(String pMsg);
}
