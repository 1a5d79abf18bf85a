// Stand-in for the browser's plug-in base class, which no registry serves: it hands the peer its
// handle and the page's window, and the browser has loaded the player's native side (stubs/player.c)
// before it creates the peer.
package netscape.plugin;

import netscape.javascript.JSObject;

public class Plugin {

	static {
		System.loadLibrary("welretro");
	}

	private static int lastPeer;

	private final int peer;

	public Plugin() {
		synchronized (Plugin.class) {
			peer = ++lastPeer;
		}
	}

	public int getPeer() {
		return peer;
	}

	/** The page's window: it prints each script that it is given to evaluate. */
	public JSObject getWindow() {
		return new JSObject() {
			// This stub prints the script and gives null. A browser window evaluates the script
			// and returns its result.
			public Object eval(String pScript) {
				System.out.println("window.eval: " + pScript);
				return null;
			}

			public Object call(String pName, Object... pArgs) {
				return null;
			}

			public Object getMember(String pName) {
				return null;
			}

			public void setMember(String pName, Object pValue) {
			}

			public void removeMember(String pName) {
			}

			public Object getSlot(int pIndex) {
				return null;
			}

			public void setSlot(int pIndex, Object pValue) {
			}
		};
	}
}
