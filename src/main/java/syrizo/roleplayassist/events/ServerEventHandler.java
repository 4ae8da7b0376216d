/*
 * Server-side Forge handlers that attach, sync and save each player's role-play data. attach gives
 * every player an RPPlayerData capability under the key roleplayassist:modeldata, which
 * RPPlayerData.get later reads. When a server player joins a world, it gets the presets, the SMD
 * models and its own data, and its stored speed is applied. When a player starts tracking another
 * player, the target's data follows after a delay of 100. On logout the player's data is saved,
 * and any NPC that player was still editing is released and resynced to clients.
 */
package syrizo.roleplayassist.events;

import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.entities.EntityRPNpc;
import syrizo.roleplayassist.network.server.Server;
import syrizo.roleplayassist.network.server.ServerPresetController;
import syrizo.roleplayassist.network.server.ServerSMDController;
import syrizo.roleplayassist.util.PlayerSpeedUtil;

import java.util.Iterator;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class ServerEventHandler {

	/*
		On join, send the preset data, the server's SMD models and the player's own data, and apply the stored speed
	*/
	@SubscribeEvent
	public void onJoinWorldEvent(EntityJoinWorldEvent event)
	{
		// EntityJoinWorldEvent fires for every entity added to a world, so this also runs again on
		// respawn and dimension change; the type check limits it to server players.
		if (event.getEntity() instanceof EntityPlayerMP)
		{
			EntityPlayerMP player = (EntityPlayerMP)event.getEntity();
			ServerPresetController.sendPresetData(player);
			ServerSMDController.syncWithClient(player);
			RPPlayerData data = RPPlayerData.get(player);
			// The data is sent keyed by the joining player's id, so the client can tell whose data
			// it is.
			Server.sendAssociatedData(event.getEntity(), EnumPackets.SEND_PLAYER_PRESET_DATA, player.func_110124_au(), data.writeToNBT());
	        PlayerSpeedUtil.setServerSpeed(player, data.getPlayerMetaData().getSpeed());
		}
	}

	@SubscribeEvent
	public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
		// The cast assumes this event only carries server players.
		EntityPlayerMP player = (EntityPlayerMP) event.player;
		RPPlayerData data = RPPlayerData.get(player);
		data.save();

		UUID disconnectingPlayerId = player.func_110124_au();

		/*
  		    	Release every loaded NPC this player was still editing,
            	otherwise the NPC would remain in an "edit" mode even though the client has left.
         */
    	WorldServer[] worlds = player.func_184102_h().field_71305_c;
        // Every world of the server is scanned, because an NPC being edited may be in any of them.
        for (World world : worlds) { 
	        Iterator<Entity> it = world.field_72996_f.iterator();
            while(it.hasNext())
            {
            	Entity entity = it.next();
				if (entity instanceof EntityRPNpc) 
				{
					EntityRPNpc npc = (EntityRPNpc) entity;
					RPNpcData npcData = npc.rpNpcData;
					// Only NPCs in edit mode are checked. equals is called on the leaving player's
					// id, so an NPC with no editing player never matches.
					if (npcData.getNpcExclusiveData().isInEdit())
					{
						if (disconnectingPlayerId.equals(npcData.getNpcExclusiveData().getEditingPlayer()))
						{
							// Clearing the editing player and then syncing sends the released
							// state to clients.
							npcData.getNpcExclusiveData().setEditingPlayer(null);
							npc.syncNpcDataToClient();
						}
						
					}
				}
		    	
		   }
       }

    }

	/**
	 * Forge delivers subclass events to a listener of the parent type, so this overload receives
	 * every LivingEvent, including each LivingUpdateEvent that the next overload also gets. Both
	 * only look up the player's data and return.
	 */
	@SubscribeEvent
	public void onLivingUpdate(net.minecraftforge.event.entity.living.LivingEvent event)
	{
		if (!(event.getEntity() instanceof EntityPlayer))
			return;

        EntityPlayer player = (EntityPlayer)event.getEntity();
        RPPlayerData data = RPPlayerData.get(player);
        
		if (data == null)
			return; 
	}
     
	@SubscribeEvent
	public void onLivingUpdate(LivingEvent.LivingUpdateEvent event)
	{
		if (!(event.getEntity() instanceof EntityPlayer))
			return;

        EntityPlayer player = (EntityPlayer)event.getEntity();
        RPPlayerData data = RPPlayerData.get(player);
        
		if (data == null)
			return; 
	}
	
	@SubscribeEvent
	public void playerTracking(net.minecraftforge.event.entity.player.PlayerEvent.StartTracking event) {
		// Only tracked players cause a send; tracking of any other entity is ignored.
		if (event.getTarget() instanceof EntityPlayer)
		{
			// a player starts tracking another player
			EntityPlayer target = (EntityPlayer) event.getTarget();
			EntityPlayerMP player = (EntityPlayerMP)event.getEntityPlayer();
			// The target's data is sent, not the tracker's, keyed by the target's id, so the
			// tracker learns how the newly visible player looks.
			RPPlayerData data = RPPlayerData.get(target);
			
			// send the target's data to the tracking player after a delay
			Server.sendDelayedData(player, EnumPackets.SEND_PLAYER_PRESET_DATA, 100, target.func_110124_au(), data.writeToNBT());
			
			
		}
	}

	@SubscribeEvent
	public void onNameSet(net.minecraftforge.event.entity.player.PlayerEvent.NameFormat event) {
		RPPlayerData.get(event.getEntityPlayer());
	}

	@SubscribeEvent
	public void attach(AttachCapabilitiesEvent event) {
		if (event.getObject() instanceof EntityPlayer) {
			// Each player entity gets its own new RPPlayerData; other entities get none.
			event.addCapability(key, new RPPlayerData());
		}
	}

	/**
	 * Static final, so it is set while the class loads, before any attach call uses it.
	 */
	private static final ResourceLocation key = new ResourceLocation("roleplayassist", "modeldata");
}
