// Stand-in for Forge 1.12.2's net.minecraftforge.client.event.RenderHandEvent (host class; see README).
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Posted before the first-person hand is drawn; canceling skips the hand. */
@Cancelable
public class RenderHandEvent extends Event {
}
