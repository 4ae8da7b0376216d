// Stand-in for Forge 1.12.2's net.minecraftforge.event.entity.player.PlayerEvent (host class; see README).
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
	private final EntityPlayer entityPlayer;

	public PlayerEvent(EntityPlayer player) {
		super(player);
		this.entityPlayer = player;
	}

	public EntityPlayer getEntityPlayer() {
		return entityPlayer;
	}

	/** Posted when a player begins tracking (seeing) an entity. */
	public static class StartTracking extends PlayerEvent {
		private final Entity target;

		public StartTracking(EntityPlayer player, Entity target) {
			super(player);
			this.target = target;
		}

		public Entity getTarget() {
			return target;
		}
	}

	/** Posted when a player's display name is worked out; handlers may change it. */
	public static class NameFormat extends PlayerEvent {
		private final String username;
		private String displayname;

		public NameFormat(EntityPlayer player, String username) {
			super(player);
			this.username = username;
			this.displayname = username;
		}

		public String getUsername() {
			return username;
		}

		public String getDisplayname() {
			return displayname;
		}

		public void setDisplayname(String displayname) {
			this.displayname = displayname;
		}
	}
}
