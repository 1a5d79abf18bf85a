package com.welretro;

import java.net.URL;
import java.util.Hashtable;

// Class loader used by the Netscape plugin; class bytes are fetched from the
// native WelreTro instance.

final class NNWelreTroClassLoader extends ClassLoader {

	private Hashtable classes   = new Hashtable();
	private WelreTroMain   nnCult;

	NNWelreTroClassLoader(WelreTroMain nnCult) {
		super();
		this.nnCult = nnCult;
	}

	/**
	 * This always returns null.
	 */
	public URL getCodeBase() {
		return null;
	}

	private Class fetchClass(String pName) throws ClassNotFoundException {
		// Any java.* name that reaches this point has already failed findSystemClass in loadClass.
		// Such a name is refused here and never looked up as native class data.
		if (pName.startsWith("java.")) {
			throw new ClassNotFoundException(pName);
		}
		SecurityManager l_SecurityManager;
		Class           l_Class;
		byte[]          l_Bytes;
		// Defer to the security manager.
		l_SecurityManager = System.getSecurityManager();
		int i = pName.lastIndexOf('.');
		if (i >= 0 && // Extract the package name from the class name
		l_SecurityManager != null) {
			String packageName = pName.substring(0, i);
			l_SecurityManager.checkPackageDefinition(packageName); // check
		}
		// This is null whenever the owner's handle is 0, which is the case before init and after
		// destroy. The result is then a ClassNotFoundException.
		l_Bytes = getClassData(pName);
		if (l_Bytes == null) {
			throw new ClassNotFoundException(pName);
		}
		l_Class = defineClass(l_Bytes, 0, l_Bytes.length); // define it
		// The class is cached before it is returned, so a later loadClass for the same name gets
		// this Class from the table and defineClass is never run twice for it.
		classes.put(pName, l_Class);
		return l_Class;
	}

	private final native static byte[] getClass(int pHandle, String pName);

	private byte[] getClassData(String pName) {
		int l_Handle;
		l_Handle = nnCult.getCult();
		if (l_Handle != 0) {
			// The name is passed in slash form, for example "com.welretro.Cult" becomes
			// "com/welretro/Cult".
			return getClass(l_Handle, formatClassName(pName));
		}
		return null;
	}

	private String formatClassName(String name) {
		return name.replace('.', '/');
	}

	//
	// ClassLoader
	//

	protected Class loadClass(String pName, boolean pResolve) throws ClassNotFoundException {
		SecurityManager l_SecurityManager;
		Class           l_Clas;
		Class           l_LoadedClas;
		// First check if we have it in the hashtable
		l_Clas = (Class) classes.get(pName);
		if (l_Clas != null) {
			return l_Clas;
		}
		// Ok, try to see if the class already is loaded in the JVM
		l_LoadedClas = findLoadedClass(pName);
		if (l_LoadedClas != null) {
			return l_LoadedClas;
		}
		// We can't tamper with system packages
		l_SecurityManager = System.getSecurityManager();
		int i = pName.lastIndexOf('.');
		if (i >= 0 &&
		l_SecurityManager != null) {
			l_SecurityManager.checkPackageAccess(pName.substring(0, i));
		}
		try {
			// Classes the system loader can supply always win, so native class data cannot replace
			// them.
			l_Clas = findSystemClass(pName);
			// JVM loaded the class
		} catch (ClassNotFoundException ex) {
			l_Clas = fetchClass(pName);
		}
		if (l_Clas == null) {
			throw new ClassNotFoundException("Could not load the class " + pName);
		}
		if (pResolve) {
			resolveClass(l_Clas);
		}
		return l_Clas;
	}
}
