package syrizo.roleplayassist;

import syrizo.roleplayassist.network.server.ServerPacketHandler;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

/**
 * Server side proxy. ClientProxy extends it and does not call these methods through super.
 */
public class CommonProxy implements IGuiHandler {

	public void preInit() {
		// the only listener for server bound packets on a dedicated server
		RoleplayAssist.infoChannel.register(new ServerPacketHandler());
	}

	public void init() {
	}

	public void postInit() {
	}

	public void loadComplete() {
	}

	public void openGui(GuiScreen guiscreen, EntityPlayer player) {
	}

	@Override
	public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
		return null;
	}

	@Override
	public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
		return null;
	}
}
