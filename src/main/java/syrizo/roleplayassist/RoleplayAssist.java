/*
 * Forge mod entry point whose lifecycle handlers, called by FML in the order preInit, init,
 * postInit and load complete, set up networking, the mod's data folder, event handlers, a player
 * capability, the warehouse player list and the NPC entity, handing each stage on to the
 * side-specific proxy. When a server is about to start it keeps a reference to it, and when it
 * starts it initialises the server NPC controller, loads presets and SMD models, and registers
 * five commands. Other classes read the shared static fields here, so most of them are null until
 * the stage that assigns them has run.
 */
package syrizo.roleplayassist;

import syrizo.roleplayassist.commands.CommandRPA;
import syrizo.roleplayassist.commands.CommandRPANpc;
import syrizo.roleplayassist.commands.CommandRPANpcSpawn;
import syrizo.roleplayassist.commands.CommandSetWHTP;
import syrizo.roleplayassist.commands.CommandWHTP;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.entities.EntityRPNpc;
import syrizo.roleplayassist.events.ServerEventHandler;
import syrizo.roleplayassist.events.ServerTickHandler;
import syrizo.roleplayassist.network.datatransfer.ClientFileReceiverHandler;
import syrizo.roleplayassist.network.datatransfer.ClientFileSHAPacketHandler;
import syrizo.roleplayassist.network.datatransfer.FileSHAPacket;
import syrizo.roleplayassist.network.datatransfer.FileSegmentPacket;
import syrizo.roleplayassist.network.datatransfer.ServerFileReceiverHandler;
import syrizo.roleplayassist.network.datatransfer.ServerFileSHAPacketHandler;
import syrizo.roleplayassist.network.server.ServerNPCController;
import syrizo.roleplayassist.network.server.ServerPresetController;
import syrizo.roleplayassist.network.server.ServerSMDController;
import syrizo.roleplayassist.util.ChunkLoadingCallback;
import syrizo.roleplayassist.util.KeybindPosesUtil;
import syrizo.roleplayassist.util.WH_Player;

import java.io.File;
import java.util.ArrayList;

import net.minecraft.nbt.NBTBase;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLLoadCompleteEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerAboutToStartEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.FMLEventChannel;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;

@Mod(modid = "roleplayassist"
, name = "RoleplayAssist"
, version = "1.12.2"
, acceptedMinecraftVersions = "[1.12.2]"
)
public class RoleplayAssist {
	
    public static String MOD_ID = "roleplayassist";
	/**
	 * FML fills this with ClientProxy on a client and CommonProxy on a dedicated server, so every
	 * proxy call below runs the code for the current side.
	 */
	@SidedProxy(clientSide = "syrizo.roleplayassist.client.ClientProxy", serverSide = "syrizo.roleplayassist.CommonProxy")
    public static CommonProxy proxy;
	/**
	 * Event-driven channel on which ClientProxy.preInit registers its packet handler, so it must
	 * be created before proxy.preInit is called.
	 */
	public static FMLEventChannel infoChannel;
	/**
	 * Simple channel that carries file segment and SHA packets in both directions.
	 */
	public static SimpleNetworkWrapper fileChannel;
    
	/**
	 * Mod data folder in the game directory; null until preInit assigns it.
	 */
	private static File dir;

	/** default folder name for NPCs */
	public static final String DEFAULT_FOLDER_NPC = "New";

	/**Arraylist of people who are in WH*/
	public static ArrayList<WH_Player> whPlayers;

	/** warehouse position set by /setWHTP, null until set */
	public static BlockPos whPosition;
	
	/**
	 * Assigned in setAboutToStart, which runs before serverstart; null until a server is about to
	 * start.
	 */
	public static MinecraftServer Server;
	
	/**
	 * Filled by FML with the loaded mod object; preInit passes it to ForgeChunkManager.
	 */
	@Mod.Instance
    public static RoleplayAssist instance;
	
	@Mod.EventHandler
	public void setAboutToStart(FMLServerAboutToStartEvent event)
	{
		Server = event.getServer();
	}

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent ev)
    {
    	//networking stuff
		infoChannel = NetworkRegistry.INSTANCE.newEventDrivenChannel("roleplayassist");
		fileChannel = NetworkRegistry.INSTANCE.newSimpleChannel("roleplayassist-files");
		
		// Discriminators come from registration order, 0 to 3, so this order must stay the same on
		// both sides; FileSegmentPacket gets id 0 for the server handler and id 2 for the client
		// handler, and FileSHAPacket gets ids 1 and 3.
		int packetId = 0;
		fileChannel.registerMessage(new ServerFileReceiverHandler(), FileSegmentPacket.class, packetId++, Side.SERVER);
		fileChannel.registerMessage(new ServerFileSHAPacketHandler(), FileSHAPacket.class, packetId++, Side.SERVER);
		fileChannel.registerMessage(new ClientFileReceiverHandler(), FileSegmentPacket.class, packetId++, Side.CLIENT);
		fileChannel.registerMessage(new ClientFileSHAPacketHandler(), FileSHAPacket.class, packetId++, Side.CLIENT);
    	

		// With config at <game>/config this gives <game>/config/.., so dir resolves to
		// <game>/roleplayassist.
		File parentDir = new File(ev.getModConfigurationDirectory(), "..");
		RoleplayAssist.dir = new File(parentDir, "roleplayassist");
		if(!getDir().exists())getDir().mkdir();

		// Runs after dir is set, so any getDir() call it makes returns the folder rather than
		// null.
		KeybindPosesUtil.checkFiles();
        
        // Must follow the channel setup above, because ClientProxy.preInit registers a handler on
        // infoChannel.
        proxy.preInit();
        
        //gui
        NetworkRegistry.INSTANCE.registerGuiHandler(this, proxy);

        //event
        MinecraftForge.EVENT_BUS.register(new ServerEventHandler());
        MinecraftForge.EVENT_BUS.register(new ServerTickHandler());
        
        //capability
        CapabilityManager.INSTANCE.register(RPPlayerData.class, new Capability.IStorage<RPPlayerData>() {
        	public NBTBase writeNBT(Capability<RPPlayerData> capability, RPPlayerData instance, EnumFacing side) {
        		return null;
        	}
        	public void readNBT(Capability<RPPlayerData> capability, RPPlayerData instance, EnumFacing side, NBTBase nbt) {}
        }, RPPlayerData.class);

        // Created here, so whPlayers is null before preInit.
        whPlayers = new ArrayList();
        
        ForgeChunkManager.setForcedChunkLoadingCallback(instance, new ChunkLoadingCallback());

    }


    @Mod.EventHandler
    public void init(FMLInitializationEvent ev)
    {
        proxy.init();
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent ev)
    {
    	
    	// The entity network ID is local to this mod; clients track the entity within 64 blocks,
    	// get updates every 3 ticks and receive its velocity.
    	EntityRegistry.registerModEntity(
    			new ResourceLocation("roleplayassist", "rpanpc"), //<- Unique name
    			EntityRPNpc.class, //The entity class
    			"rpanpc", //The entity name
    			1001, //The "mod network ID" of the entity
    			this, //The instance of the mod
    			64, //The tracking range of the entity
    			3, //The frequency to tell the client about this entity
    			true //Send velocity info
    			);
    	
    	
        proxy.postInit();
    }
    
    @Mod.EventHandler
    public void onLoadComplete(FMLLoadCompleteEvent ev)
    {
        proxy.loadComplete();
    }

	/**
	 * Runs each time a server starts; the NPC controller is initialised with the server before
	 * presets and SMD models load, and the commands are registered last.
	 */
	@Mod.EventHandler
	public void serverstart(FMLServerStartingEvent event)
	{
		MinecraftServer server = event.getServer();
		
		//INITIALIZE SERVER NPC CONTROLLER
		ServerNPCController.initialize(server);
		ServerPresetController.loadPresets();
		ServerSMDController.loadSMDs();
		
		event.registerServerCommand(new CommandSetWHTP());
		event.registerServerCommand(new CommandWHTP());
		event.registerServerCommand(new CommandRPA());
		event.registerServerCommand(new CommandRPANpc());
		event.registerServerCommand(new CommandRPANpcSpawn());
	}
	
	

	/**
	 * Returns null if preInit has not run yet.
	 */
	public static File getDir()
	{
		return dir;
	}
}
