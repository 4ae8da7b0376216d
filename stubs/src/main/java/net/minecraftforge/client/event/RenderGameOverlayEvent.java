// Stand-in for Forge 1.12.2's net.minecraftforge.client.event.RenderGameOverlayEvent (host class; see README).
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {

	public enum ElementType {
		HOTBAR
	}

	private final ElementType type;

	public RenderGameOverlayEvent(ElementType type) {
		this.type = type;
	}

	public ElementType getType() {
		return type;
	}

	/** Posted before an overlay element is drawn; canceling skips it. */
	@Cancelable
	public static class Pre extends RenderGameOverlayEvent {
		public Pre(ElementType type) {
			super(type);
		}
	}
}
