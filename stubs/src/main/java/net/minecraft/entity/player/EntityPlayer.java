// Stand-in for Minecraft 1.12.2's net.minecraft.entity.player.EntityPlayer (host class; see README).
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** A player: game profile, abilities and eye height; each tick posts PlayerTickEvent START and END. */
public abstract class EntityPlayer extends EntityLivingBase {

	private final GameProfile gameProfile;
	public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	public float eyeHeight = this.getDefaultEyeHeight();
	protected boolean field_71083_bS;
	private final NBTTagCompound leftShoulderEntity = new NBTTagCompound();
	private final NBTTagCompound rightShoulderEntity = new NBTTagCompound();

	public EntityPlayer(World world, GameProfile gameProfile) {
		super(world);
		this.gameProfile = gameProfile;
		if (gameProfile != null) {
			UUID id = gameProfile.getId();
			this.func_184221_a(id != null ? id
					: UUID.nameUUIDFromBytes(("OfflinePlayer:" + gameProfile.getName()).getBytes(StandardCharsets.UTF_8)));
		}
	}

	/** Plumbing: the player's profile. */
	public GameProfile getGameProfile() {
		return gameProfile;
	}

	@Override
	public void func_70071_h_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.func_70071_h_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}

	@Override
	public String func_70005_c_() {
		return gameProfile.getName();
	}

	public float getDefaultEyeHeight() {
		return 1.62F;
	}

	@Override
	public float func_70047_e() {
		return eyeHeight;
	}

	/** Posts NameFormat for the player's name. */
	public void refreshDisplayName() {
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.NameFormat(this, this.func_70005_c_()));
	}

	/** isPlayerSleeping */
	public boolean func_70608_bn() {
		return field_71083_bS;
	}

	/** getLeftShoulderEntity: the NBT of the entity on the left shoulder, empty when none. */
	public NBTTagCompound func_192023_dk() {
		return leftShoulderEntity;
	}

	/** getRightShoulderEntity */
	public NBTTagCompound func_192025_dl() {
		return rightShoulderEntity;
	}

	/** sendPlayerAbilities: nothing to send in-process. */
	public void func_71016_p() {
	}

	/** isSpectator */
	public boolean func_175149_v() {
		return false;
	}

	/** isCreative */
	public boolean func_184812_l_() {
		return false;
	}
}
