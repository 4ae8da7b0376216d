// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.gameevent.InputEvent (host class; see README).
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

public class InputEvent extends Event {

	/** Posted on the client after a key is pressed or released outside a screen. */
	public static class KeyInputEvent extends InputEvent {
	}
}
