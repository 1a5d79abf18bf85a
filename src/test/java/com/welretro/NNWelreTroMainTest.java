/*
 * Tests the plug-in's life cycle against a world script compiled once for the whole class. init
 * must come before start, event and the page calls. start loads a class from the world folder and
 * runs its constructor, and destroy calls the script's welretroDestroy and clears Cult's static
 * handle. JUnit builds a fresh NNWelreTroMain for each test, and the @After method destroys it,
 * because the static handle would otherwise carry into the next test.
 */
package com.welretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the plug-in as the browser and the player stand-in do, with a world
 * script that the player serves from the folder named by welretro.world.
 */
public class NNWelreTroMainTest {

	/**
	 * The constructor rotates and scales node 1, then sends "hello", which the start test reads
	 * back; onClick echoes its argument, and welretroDestroy sets a system property that the
	 * destroy test checks.
	 */
	private static final String SCRIPT = "public class Greeter implements com.welretro.WelreTroScript {\n"
		+ "	public Greeter() {\n"
		+ "		com.welretro.CultUtil.rotate(com.welretro.Cult.getCult(), 1, 22.5f, 0f, 0f, 1.5, true);\n"
		+ "		com.welretro.CultUtil.scale(com.welretro.Cult.getCult(), 1, 1.5f, 1.5f, 1.5f, 0.5, false);\n"
		+ "		new com.welretro.CultUtil(new com.welretro.Cult()).sendMessage(\"hello\");\n"
		+ "	}\n"
		+ "	public void onClick(String pArg) { new com.welretro.CultUtil(new com.welretro.Cult()).sendMessage(pArg); }\n"
		+ "	public void welretroDestroy() { System.setProperty(\"greeter.destroyed\", \"true\"); }\n"
		+ "}\n";

	private NNWelreTroMain main = new NNWelreTroMain();

	@BeforeClass
	public static void compileWorld() throws Exception {
		Path l_World = Files.createTempDirectory("world");
		Path l_Source = Files.writeString(l_World.resolve("Greeter.java"), SCRIPT);
		// The compiler returns 0 on success, so a compile error in the script fails the whole
		// class; the test class path is passed so the script can see the com.welretro types.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
			"-cp", System.getProperty("java.class.path"), "-d", l_World.toString(), l_Source.toString()));
		// The folder is published only after compiling, so start never looks at a world that has
		// no class in it.
		System.setProperty("welretro.world", l_World.toString());
	}

	@After
	public void destroy() {
		main.destroy();
	}

	@Test
	public void initHandsThePeerToCult() {
		main.init();
		assertTrue(main.javaEnabled());
		assertNotEquals(0, main.getCult());
		assertEquals(main.getCult(), Cult.getCult());
	}

	@Test
	public void startRunsAScriptFromTheWorld() {
		// Before init, start must fail even for a script that exists.
		assertFalse(main.start("Greeter"));
		main.init();
		assertTrue(main.start("Greeter"));
		assertEquals("hello", main.getLastMessage());
		// A missing class and a class that does not implement WelreTroScript both give false
		// rather than throwing.
		assertFalse(main.start("NoSuchScript"));
		assertFalse(main.start("java.lang.Object"));
	}

	@Test
	public void eventReachesTheStartedScript() {
		main.init();
		main.start("Greeter");
		// The argument reaches getLastMessage through the script's onClick and sendMessage.
		main.event("Greeter", "onClick", "clicked");
		assertEquals("clicked", main.getLastMessage());
	}

	@Test
	public void destroyEndsTheScriptAndClearsTheHandle() {
		// System properties outlive a single test, so a leftover value is cleared first.
		System.clearProperty("greeter.destroyed");
		main.init();
		main.start("Greeter");
		main.destroy();
		assertEquals("true", System.getProperty("greeter.destroyed"));
		// After destroy, the handle is back to 0 and Java is reported disabled.
		assertEquals(0, Cult.getCult());
		assertFalse(main.javaEnabled());
	}

	@Test
	public void pageCallsCheckStateAndArguments() {
		// Each of these page calls throws IllegalStateException before init.
		assertThrows(IllegalStateException.class, () -> main.getAntiAliasing());
		assertThrows(IllegalStateException.class, () -> main.setAntiAliasingDelay(1));
		assertThrows(IllegalStateException.class, () -> main.getLastMessage());
		assertThrows(IllegalStateException.class, () -> main.setFocus());
		main.init();
		main.setAntiAliasing(2);
		assertEquals(2, main.getAntiAliasing());
		main.setAntiAliasingDelay(0.5);
		assertEquals(0.5, main.getAntiAliasingDelay(), 0);
		// 2 is accepted but -1 and 3 are rejected; for the delay, 0.5 is accepted while a negative
		// value and NaN are rejected.
		assertThrows(IllegalArgumentException.class, () -> main.setAntiAliasing(-1));
		assertThrows(IllegalArgumentException.class, () -> main.setAntiAliasing(3));
		assertThrows(IllegalArgumentException.class, () -> main.setAntiAliasingDelay(-1));
		assertThrows(IllegalArgumentException.class, () -> main.setAntiAliasingDelay(Double.NaN));
		// After init, a null action name, script or event is a state error, not an argument error.
		assertThrows(IllegalStateException.class, () -> main.triggerAction(null, "done()"));
		assertThrows(IllegalStateException.class, () -> main.triggerAction("Open", null));
		assertThrows(IllegalStateException.class, () -> main.triggerEvent(null));
	}
}
