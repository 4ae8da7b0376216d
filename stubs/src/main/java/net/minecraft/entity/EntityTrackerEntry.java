// Stand-in for Minecraft 1.12.2's net.minecraft.entity.EntityTrackerEntry (host class; see README).
package net.minecraft.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** One tracked entity and the players that see it (those within its range on x and z). */
public class EntityTrackerEntry {

	private final Entity field_73132_a;
	private final int field_73130_b;
	public final Set<EntityPlayerMP> field_73134_o = new HashSet<>();

	public EntityTrackerEntry(Entity entity, int range) {
		this.field_73132_a = entity;
		this.field_73130_b = range;
	}

	/** getTrackedEntity */
	public Entity func_187260_b() {
		return field_73132_a;
	}

	/** updatePlayerEntity: a player in range starts tracking (StartTracking is posted); one out of range stops. */
	public void func_73117_b(EntityPlayerMP player) {
		if (player == field_73132_a) {
			return;
		}
		double dx = player.field_70165_t - field_73132_a.field_70165_t;
		double dz = player.field_70161_v - field_73132_a.field_70161_v;
		boolean inRange = !player.field_70128_L && player.field_70170_p == field_73132_a.field_70170_p
				&& dx >= -field_73130_b && dx <= field_73130_b && dz >= -field_73130_b && dz <= field_73130_b;
		if (inRange) {
			if (field_73134_o.add(player)) {
				MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, field_73132_a));
			}
		} else {
			field_73134_o.remove(player);
		}
	}
}
