/*
 * Connects a Netscape plugin instance to Java code driven by the native WelreTro engine. init
 * takes the native peer handle, builds a class loader that reads class bytes from that peer, loads
 * com.welretro.Cult and passes the handle to its static setCult. start creates the named
 * WelreTroScript, event calls a one-String-argument method by reflection on a cached object, and
 * destroy notifies the script and calls resetCult. Most other public methods reject a zero peer
 * with IllegalStateException and forward to a static native method. init must run first because it
 * creates the loader and the cache.
 */
package com.welretro;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

import netscape.plugin.Plugin;

final class NNWelreTroMain extends Plugin implements WelreTroMain, WelreTroPlugin {

	/**
	 * False until init, and false again after a failed Cult load or after destroy; event and
	 * startC3D do nothing while it is false.
	 */
	private boolean             useJava     = false;
	/**
	 * Native handle from getPeer; zero means no engine, which most accessors reject.
	 */
	private int                 peer;
	private WelreTroScript        cs;
	private boolean             initialized = false;
	/**
	 * Keyed by class name: holds the Cult Class object stored by init and the instances created by
	 * startC3D and event.
	 */
	private Hashtable           ht;
	private NNWelreTroClassLoader loader;

	private void callMethod(String pMethod) {
		if (pMethod == null) {
			return;
		}
		new Thread(new MethodThread(pMethod)).start();
	}

	class MethodThread implements Runnable {

		MethodThread(String m) {
			m_method = m;
		}

		public void run() {
			getWindow().eval(m_method);
		}

		String m_method;
	}

	public synchronized void destroy() {
		if (!initialized) {
			return;
		}
		// Cleared first so that a second destroy returns at the check above.
		initialized = false;
		try {
			msg("WelreTro is about to be destroyed");
			useJava = false;
			if (cs != null) {
				try {
					msg("Notifying object");
					cs.welretroDestroy();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			try {
				// Calls the static resetCult(int) on the Class stored by init; if that entry is
				// absent or the call fails, the error is printed and teardown goes on.
				Object[] params = new Object[] { new Integer(peer) };
				Class[]  types  = new Class[] { int.class };
				((Class) ht.get("com.welretro.Cult")).getMethod("resetCult", types).invoke(null, params);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			// From here on, every accessor that checks peer throws IllegalStateException.
			peer   = 0;
			cs     = null;
			loader = null;
			Thread.yield();
			System.gc();
			msg("WelreTro finalized");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void event(String pClass, String pMethod, String pArg) {
		if (useJava == false) {
			return;
		}
		Class c;
		// On a miss, the class is loaded, created with its no-argument constructor and cached, so
		// later events for the same name reach the same object.
		Object o = ht.get(pClass);
		if (o == null) {
			try {
				o = loader.loadClass(pClass).newInstance();
				if (o != null) {
					ht.put(pClass, o);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached when loading or construction failed above; that exception was only printed.
		if (o == null) {
			throw new RuntimeException("Class or Instance of " + pClass + " not found");
		} else if (o instanceof Class) {
			c = (Class) o;
		} else {
			c = o.getClass();
		}
		Object[] values = new Object[] { pArg };
		Class[]  types  = new Class[] { String.class };
		try {
			// getMethod finds only public methods taking one String. For a cached Class entry such
			// as com.welretro.Cult, a fresh instance is made on each call. Exceptions thrown by
			// the handler are unwrapped and printed, not rethrown.
			c.getMethod(pMethod, types).invoke(o == c ? c.newInstance() : o, values);
		} catch (NoSuchMethodException e) {
			System.err.println("No such Method: " + pClass + "." + pMethod + "(java.lang.String)");
			e.printStackTrace();
		} catch (IllegalAccessException | InstantiationException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.getTargetException().printStackTrace();
		}
	}

	public int getActionStatus(String pOnPropertyName) {
		if ((peer == 0) || (pOnPropertyName == null)) {
			throw new IllegalStateException();
		}
		return getActionStatusImpl(peer, pOnPropertyName);
	}

	private final native static int getActionStatusImpl(int handle, String pOnPropertyName);

	public int getAntiAliasing() {
		if (peer == 0) {
			throw new IllegalStateException();
		}
		return getAntiAliasingImpl(peer);
	}

	public double getAntiAliasingDelay() {
		if (peer == 0) {
			throw new IllegalStateException();
		}
		return getAntiAliasingDelayImpl(peer);
	}

	private final native static double getAntiAliasingDelayImpl(int handle);

	private final native static int getAntiAliasingImpl(int handle);

	public int getCult() {
		return peer;
	}

	public int getFrame() {
		if (peer == 0) {
			throw new IllegalStateException();
		}
		return getFrameImpl(peer);
	}

	private final native static int getFrameImpl(int handle);

	public String getLastMessage() {
		if (peer == 0) {
			throw new IllegalStateException();
		}
		return getLastMessageImpl(peer);
	}

	private final native static String getLastMessageImpl(int handle);

	public String getVersion() {
		if (peer == 0) {
			throw new IllegalStateException();
		}
		return getVersionImpl(peer);
	}

	private final native static String getVersionImpl(int handle);

	public synchronized void init() {
		// Runs once until destroy resets initialized; a failed Cult load still sets it.
		if (initialized == true) {
			return;
		}
		msg("WelreTro is about to be initialized");
		useJava = true;
		loader  = new NNWelreTroClassLoader(this);
		ht      = new Hashtable();
		peer = getPeer();
		try {
			msg("Creating and notifying object");
			Object[] params = new Object[] { new Integer(peer) };
			Class[]  types  = new Class[] { int.class };
			// Loaded with resolve true and stored as a Class in ht, so that destroy can find it
			// later.
			Class    c      = loader.loadClass("com.welretro.Cult", true);
			ht.put("com.welretro.Cult", c);
			c.getMethod("setCult", types).invoke(null, params);
		} catch (Throwable e) {
			System.err.println("Error when loading com.welretro.Cult");
			e.printStackTrace();
			useJava = false;
		}
		if (useJava) {
			msg("WelreTro initialized");
		} else {
			msg("WelreTro failed to initialize Java");
		}
		initialized = true;
	}

	public boolean javaEnabled() {
		return useJava;
	}

	public void setAntiAliasing(int pMode) {
		// Modes 0, 1 and 2 pass; 3 or -1 throw. The argument is checked before peer, so a bad mode
		// is reported even with no engine.
		if ((pMode < 0) || (pMode > 2)) {
			throw new IllegalArgumentException("Invalid Antialiasing mode " + pMode);
		} else if (peer == 0) {
			throw new IllegalStateException();
		}
		setAntiAliasingImpl(peer, pMode);
	}

	public void setAntiAliasingDelay(double pDelay) {
		// Written as a negated test so that NaN is rejected as well
		if (!(pDelay >= 0)) {
			throw new IllegalArgumentException("Invalid Antialiasing delay " + pDelay);
		} else if (peer == 0) {
			throw new IllegalStateException();
		}
		setAntiAliasingDelayImpl(peer, pDelay);
	}

	private final native static void setAntiAliasingDelayImpl(int handle, double pDelay);

	private final native static void setAntiAliasingImpl(int handle, int pMode);

	public void setFocus() {
		if (peer == 0) {
			throw new IllegalStateException();
		}
		setFocusImpl(peer);
	}

	private final native static void setFocusImpl(int handle);

	public boolean start(String pClass) {
		return startC3D(pClass, 0);
	}

	public boolean startC3D(String pClass, int pStartMethod) {
		if (useJava == true) {
			try {
				try {
					// Stored in cs for the destroy notice and in ht, so events naming this class
					// reach this instance.
					cs = (WelreTroScript) loader.loadClass(pClass).newInstance();
					ht.put(pClass, cs);
				} catch (ClassNotFoundException e) {
					System.err.println("Could not find the Java startup class \"" + pClass + "\", is it added in the WelreTro Designer?");
					e.printStackTrace();
					return false;
				} catch (ClassCastException e) {
					System.err.println("The Java startup class \"" + pClass + "\" does not implement the interface com.welretro.WelreTroScript");
					e.printStackTrace();
					return false;
				} catch (IllegalAccessException e) {
					System.err.println("The Java startup class \"" + pClass + "\" is not accessible, is it added in the WelreTro Designer?");
					e.printStackTrace();
					return false;
				} catch (InstantiationException e) {
					System.err.println("Could not instantiate Java startup class \"" + pClass + "\"");
					e.printStackTrace();
					return false;
				} catch (SecurityException e) {
					System.err.println("Security violation occured while loading Java startup class \"" + pClass + "\"");
					e.printStackTrace();
					return false;
				} catch (Throwable e) {
					System.err.println("(1) An exception occured while loading the Java startup class \"" + pClass + "\"");
					e.printStackTrace();
					return false;
				}
				// Reports success to the engine; each failure above returns false without this
				// call, and the outer catch covers an exception thrown here.
				startFinished(peer, pStartMethod, true);
				return true;
			} catch (Throwable e) {
				System.err.println("(2) An exception occured while loading the Java startup class \"" + pClass + "\"");
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	private final native static void startFinished(int handle, int pStartMethod, boolean pResult);

	public boolean triggerAction(String pOnPropertyName, String pJScriptCallback) {
		// Null arguments are reported as IllegalStateException, the same as a missing peer.
		if ((peer == 0) || (pOnPropertyName == null) || (pJScriptCallback == null)) {
			throw new IllegalStateException();
		}
		return triggerActionImpl(peer, pOnPropertyName, pJScriptCallback);
	}

	private final native static boolean triggerActionImpl(int handle, String pOnPropertyName, String pJScriptCallback);

	public boolean triggerEvent(String pJScriptCallback) {
		if ((peer == 0) || (pJScriptCallback == null)) {
			throw new IllegalStateException();
		}
		return triggerEventImpl(peer, pJScriptCallback);
	}

	private final native static boolean triggerEventImpl(int handle, String pJScriptCallback);

	//
	// Utility methods
	//

	private void msg(String msg) {
		System.out.println(msg);
	}
}
