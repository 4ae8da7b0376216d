// Stand-in for Minecraft 1.12.2's net.minecraft.entity.player.EntityPlayerMP (host class; see README).
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;

/** The server's player; chat sent to it is printed. */
public class EntityPlayerMP extends EntityPlayer {

	public NetHandlerPlayServer field_71135_a;
	private final MinecraftServer server;

	public EntityPlayerMP(MinecraftServer server, WorldServer world, GameProfile profile) {
		super(world, profile);
		this.server = server;
	}

	@Override
	public void func_145747_a(ITextComponent component) {
		System.out.println(component.func_150260_c());
	}

	/** canUseCommand: level 0 commands for anyone, others for ops. */
	@Override
	public boolean func_70003_b(int permLevel, String commandName) {
		return permLevel <= 0 || server.func_184103_al().func_152596_g(this.getGameProfile());
	}

	@Override
	public void func_70634_a(double x, double y, double z) {
		this.field_71135_a.func_147364_a(x, y, z, this.field_70177_z, this.field_70125_A);
	}
}
