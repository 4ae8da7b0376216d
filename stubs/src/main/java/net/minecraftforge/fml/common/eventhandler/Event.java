// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.eventhandler.Event (host class; see README).
package net.minecraftforge.fml.common.eventhandler;

public class Event {
	private boolean canceled;

	/** True when this event's class or one of its superclasses carries @Cancelable. */
	public boolean isCancelable() {
		for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
			if (c.isAnnotationPresent(Cancelable.class))
				return true;
		}
		return false;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean cancel) {
		if (!isCancelable())
			throw new UnsupportedOperationException(getClass().getName() + " is not cancelable");
		canceled = cancel;
	}
}
