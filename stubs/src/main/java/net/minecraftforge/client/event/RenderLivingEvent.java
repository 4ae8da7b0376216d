// Stand-in for Forge 1.12.2's net.minecraftforge.client.event.RenderLivingEvent (host class; see README).
package net.minecraftforge.client.event;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderLivingEvent<T extends EntityLivingBase> extends Event {
	private final EntityLivingBase entity;

	public RenderLivingEvent(EntityLivingBase entity) {
		this.entity = entity;
	}

	public EntityLivingBase getEntity() {
		return entity;
	}

	/** Posted before a living entity is drawn; canceling skips it. */
	@Cancelable
	public static class Pre<T extends EntityLivingBase> extends RenderLivingEvent<T> {
		public Pre(EntityLivingBase entity) {
			super(entity);
		}
	}

	/** Posted after a living entity is drawn at x, y, z (relative to the camera). */
	public static class Post<T extends EntityLivingBase> extends RenderLivingEvent<T> {
		private final double x;
		private final double y;
		private final double z;

		public Post(EntityLivingBase entity, double x, double y, double z) {
			super(entity);
			this.x = x;
			this.y = y;
			this.z = z;
		}

		public double getX() {
			return x;
		}

		public double getY() {
			return y;
		}

		public double getZ() {
			return z;
		}
	}

	public static class Specials<T extends EntityLivingBase> extends RenderLivingEvent<T> {
		public Specials(EntityLivingBase entity) {
			super(entity);
		}

		/** Posted before a living entity's name tag is drawn; canceling skips it. */
		@Cancelable
		public static class Pre<T extends EntityLivingBase> extends Specials<T> {
			public Pre(EntityLivingBase entity) {
				super(entity);
			}
		}
	}
}
