import com.welretro.Cult;
import com.welretro.CultUtil;
import com.welretro.WelreTroScript;
import com.welretro.math.Vector3;
import com.welretro.world.NodeUtil;

/**
 * A world's Java startup script: the player serves its class from the world
 * folder, and the plug-in starts it and hands it the page's events.
 */
public class Hello implements WelreTroScript {

	/**
	 * Runs when the plug-in starts this script, so Cult.getCult already holds the handle that init
	 * set.
	 */
	public Hello() {
		int l_Cult = Cult.getCult();
		int l_Box = CultUtil.getObjectReference(l_Cult, "Box");
		Vector3 l_Position = new Vector3(1.0f, 2.0f, 3.0f);
		Vector3 l_ReadBack = new Vector3();
		NodeUtil.setNodePosition(l_Cult, l_Box, l_Position, (short) 0);
		// Reads the position into a separate vector, so the two printed lines show whether it
		// round-trips.
		NodeUtil.getNodePosition(l_Cult, l_Box, l_ReadBack, (short) 0);
		System.out.println("Hello: Box set to " + l_Position);
		System.out.println("Hello: Box read back " + l_ReadBack);
		new CultUtil(new Cult()).sendMessage("Hello is running");
	}

	/**
	 * Called by name through event; its argument becomes the plug-in's last message.
	 */
	public void onClick(String pArg) {
		System.out.println("Hello.onClick: " + pArg);
		new CultUtil(new Cult()).sendMessage(pArg);
	}

	public void welretroDestroy() {
		System.out.println("Hello: the world ends");
	}
}
