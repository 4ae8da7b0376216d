/*
 * Client-side proxy that sets up what only a game client needs. preInit creates the URL and SMD
 * resource controllers and loads SMD models, registers the packet handler on the info channel,
 * creates and registers nine key bindings and subscribes the client event handlers. init registers
 * the NPC renderer, and postInit rebuilds the player renderers, creates the fonts and builds two
 * menu trees, one for the player and one for NPCs, with matching sections. Most fields are static
 * and are read by other classes, so they hold null until the stage that fills them has run.
 */
package syrizo.roleplayassist.client;

import syrizo.roleplayassist.CommonProxy;
import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.client.gui.GuiMain;
import syrizo.roleplayassist.client.gui.GuiMainNPC;
import syrizo.roleplayassist.client.gui.GuiManageNPCs;
import syrizo.roleplayassist.client.gui.GuiNPCPose;
import syrizo.roleplayassist.client.gui.GuiPlayerPose;
import syrizo.roleplayassist.client.gui.GuiRPAMenus;
import syrizo.roleplayassist.client.gui.GuiSMDModels;
import syrizo.roleplayassist.client.gui.GuiSMDModelsLoad;
import syrizo.roleplayassist.client.layer.LayerArrowAlt;
import syrizo.roleplayassist.client.layer.LayerBipedArmorAlt;
import syrizo.roleplayassist.client.layer.LayerElytraAlt;
import syrizo.roleplayassist.client.layer.LayerEntityOnShoulderAlt;
import syrizo.roleplayassist.client.layer.LayerHeldItemAlt;
import syrizo.roleplayassist.client.layer.LayerModelSMD;
import syrizo.roleplayassist.client.layer.LayerPartExtrudedHead;
import syrizo.roleplayassist.client.model.ModelRPPlayer;
import syrizo.roleplayassist.client.renderer.POBoldFontRenderer;
import syrizo.roleplayassist.client.renderer.POFontRenderer;
import syrizo.roleplayassist.client.renderer.RenderRPNpc;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.entities.EntityRPMenuModel;
import syrizo.roleplayassist.entities.EntityRPNpc;
import syrizo.roleplayassist.events.ClientCameraEvent;
import syrizo.roleplayassist.events.ClientEventHandler;
import syrizo.roleplayassist.events.RenderLivingEventHandler;
import syrizo.roleplayassist.network.client.ClientKeybindPoseController;
import syrizo.roleplayassist.network.client.ClientPacketHandler;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerArrow;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.client.renderer.entity.layers.LayerCape;
import net.minecraft.client.renderer.entity.layers.LayerCustomHead;
import net.minecraft.client.renderer.entity.layers.LayerDeadmau5Head;
import net.minecraft.client.renderer.entity.layers.LayerElytra;
import net.minecraft.client.renderer.entity.layers.LayerEntityOnShoulder;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

public class ClientProxy extends CommonProxy
{
	
	/**
	 * Section names passed to the menu builders in postInit; the player and NPC menus use the same
	 * names for matching sections.
	 */
	public static final String MENU_POSE = "Pose";
	public static final String MENU_KEYBIND_POSE = "Keybind";
	
	public static final String MENU_SMD_MODEL = "SMD Models";
	public static final String MENU_BB_MODEL = "BB Models";
	public static final String MENU_SMD_MODEL_LOAD = "SMD Load Model";
	
	public static final String MENU_MANAGE_NPCS = "Manage NPCs";

	
	//keybindings
	public static final String CATEGORY_RPA = "key.categories.roleplayassist";
	
	/**
	 * Created in preInit; null before it.
	 */
	public static ResourceControllerURL resourceControllerURL;
	public static ResourceControllerSMD resourceControllerSMD;

	//GUI menus for the player and for NPCs
	public static GuiRPAMenus playerMenu;
	/**
	 * Built in postInit with the same sections as playerMenu, but with a GuiMainNPC root and an
	 * NPC pose screen.
	 */
	public static GuiRPAMenus npcMenu;
	
	/**
	 * Set in postInit to 855 by 455 and passed to both menus.
	 */
	public int guiSizeX;
	public int guiSizeY;
	
	public static EntityRPMenuModel guiMenuEntity;
	public static EntityRPNpc guiNpcEntity;
	
	//keybindings
	public static KeyBinding Screen;
	
	//keybind poses
	public static KeyBinding keybind1;
	public static KeyBinding keybind2;
	public static KeyBinding keybind3;
	public static KeyBinding keybind4;
	public static KeyBinding keybind5;
	public static KeyBinding keybind6;
	
	//spawn RPA npc
	public static KeyBinding spawnRPAssistNPC;
	public static KeyBinding WH_TP;
	
	/**
	 * Created in postInit; null until then.
	 */
	public static POFontRenderer POFont;
	public static POBoldFontRenderer POBoldFont;
    
	@Override
    public void preInit()
    {
		// The SMD controller is created here so that the loadSMDs call below has an instance.
		resourceControllerURL = new ResourceControllerURL();
		resourceControllerSMD = new ResourceControllerSMD();
		
		resourceControllerSMD.loadSMDs();
		
		// infoChannel already exists here because RoleplayAssist creates it before calling
		// proxy.preInit.
		RoleplayAssist.infoChannel.register(new ClientPacketHandler());
		
		//screen
        Screen = new KeyBinding("key.roleplayassist.character_screen", Keyboard.KEY_F12, CATEGORY_RPA);

        //spawning npc
        spawnRPAssistNPC = new KeyBinding("key.roleplayassist.spawn_npc", Keyboard.KEY_Y, CATEGORY_RPA);
        
        //keybinds
        keybind1 = new KeyBinding("key.roleplayassist.keybind_1", Keyboard.KEY_NONE, CATEGORY_RPA);
        // Like keybind1, these five start unbound (KEY_NONE), so the pose keys do nothing until
        // the player assigns keys in the controls screen.
        keybind2 = new KeyBinding("key.roleplayassist.keybind_2", Keyboard.KEY_NONE, CATEGORY_RPA);
        keybind3 = new KeyBinding("key.roleplayassist.keybind_3", Keyboard.KEY_NONE, CATEGORY_RPA);
        keybind4 = new KeyBinding("key.roleplayassist.keybind_4", Keyboard.KEY_NONE, CATEGORY_RPA);
        keybind5 = new KeyBinding("key.roleplayassist.keybind_5", Keyboard.KEY_NONE, CATEGORY_RPA);
        keybind6 = new KeyBinding("key.roleplayassist.keybind_6", Keyboard.KEY_NONE, CATEGORY_RPA);
        
        WH_TP = new KeyBinding("key.roleplayassist.warehouse", Keyboard.KEY_0, CATEGORY_RPA);
		
        //screen
        ClientRegistry.registerKeyBinding(Screen);
        
        //spawning npc
        ClientRegistry.registerKeyBinding(spawnRPAssistNPC);
        
        //keybinds
        ClientRegistry.registerKeyBinding(keybind1);
        // A binding shows up in the controls screen and receives key state only once it is
        // registered, so each binding created above is registered here.
        ClientRegistry.registerKeyBinding(keybind2);
        ClientRegistry.registerKeyBinding(keybind3);
        ClientRegistry.registerKeyBinding(keybind4);
        ClientRegistry.registerKeyBinding(keybind5);
        ClientRegistry.registerKeyBinding(keybind6);
        
        ClientRegistry.registerKeyBinding(WH_TP);
        
		// Registering the instance subscribes its non-static @SubscribeEvent methods, and
		// registering the class subscribes its static ones, so both kinds in ClientEventHandler
		// receive events.
		MinecraftForge.EVENT_BUS.register(new ClientEventHandler());
		MinecraftForge.EVENT_BUS.register(ClientEventHandler.class);
		
		MinecraftForge.EVENT_BUS.register(new RenderLivingEventHandler());
		
		MinecraftForge.EVENT_BUS.register(new ClientCameraEvent());
		
		// The poses are loaded again at the end of postInit.
		ClientKeybindPoseController.loadKeybindPoses();
    }
    
    @Override
    public void init()
    {
    	// Registers a RenderRPNpc built with the RenderManager taken at this stage.
    	RenderingRegistry.registerEntityRenderingHandler(EntityRPNpc.class, new RenderRPNpc(Minecraft.func_71410_x().func_175598_ae()));
    }
    
	@Override
    public void postInit()
    {
		//REPLACE THE DEFAULT PLAYER MODEL
		replaceDefaultPlayerModel();
		
		// Asks ResourceControllerURL to have the MISSING_PLAYER_SKIN texture loaded once the
		// renderers are in place.
		ResourceControllerURL.ensureTextureLoaded(ResourceControllerURL.MISSING_PLAYER_SKIN);
		
		//SET UP FONT RENDERERS
		ClientProxy.POFont = new POFontRenderer();
		ClientProxy.POBoldFont = new POBoldFontRenderer();
		
        //CREATE GUI MENU
        guiSizeX = 855;
        guiSizeY = 455;
        // GuiMain is the root screen; the sections below are added to it under the MENU_ names,
        // and the number given with each left or right entry is passed on unchanged.
        ClientProxy.playerMenu = new GuiRPAMenus(guiSizeX, guiSizeY, new GuiMain<>());
        
        //left first row
        ClientProxy.playerMenu.addLeftMenu(MENU_POSE, new GuiPlayerPose(), 50);
        ClientProxy.playerMenu.addLeftMenu(MENU_SMD_MODEL, new GuiSMDModels<>(), 70);

        //private menu
        ClientProxy.playerMenu.addPrivateMenu(MENU_SMD_MODEL_LOAD, new GuiSMDModelsLoad<>());
        
        //right row
        ClientProxy.playerMenu.addRightMenu(MENU_MANAGE_NPCS, new GuiManageNPCs<>(), 85);
        
        //CREATE GUI MENU FOR NPC
        ClientProxy.npcMenu = new GuiRPAMenus(guiSizeX, guiSizeY, new GuiMainNPC());
        
        //left first row
        ClientProxy.npcMenu.addLeftMenu(MENU_POSE, new GuiNPCPose(), 50);
        // The NPC menu spells out RPNpcData as the type argument, where the player menu lets it be
        // inferred.
        ClientProxy.npcMenu.addLeftMenu(MENU_SMD_MODEL, new GuiSMDModels<RPNpcData>(), 70);

        //private menu
        ClientProxy.npcMenu.addPrivateMenu(MENU_SMD_MODEL_LOAD, new GuiSMDModelsLoad<RPNpcData>());
        
        //right row
        ClientProxy.npcMenu.addRightMenu(MENU_MANAGE_NPCS, new GuiManageNPCs<RPNpcData>(), 85);
        
        // Reloads the keybind poses a second time, after the menus exist.
        ClientKeybindPoseController.loadKeybindPoses();
    }
    
    
    /**
     * Rewires every player renderer held by the RenderManager: each one gets a ModelRPPlayer as
     * its main model, loses eight vanilla layer types and gains seven replacement layers. A second
     * call would append another set of the seven, since only the vanilla types are removed.
     */
    public static void replaceDefaultPlayerModel()
    {
    	//retrieves the RenderManager's map of player renderers (second field of RenderManager)
    	Map<String, RenderPlayer> defaultRenderPlayer = ObfuscationReflectionHelper.getPrivateValue(RenderManager.class, Minecraft.func_71410_x().func_175598_ae(), 1);
    	
    	// Keys are skin types; for the key "slim" the model is built with true, and for any other
    	// key, such as "default", with false.
    	for (String skinType : defaultRenderPlayer.keySet())
    	{
	    	RenderPlayer defaultRenderPlayerInstance = defaultRenderPlayer.get(skinType);
	    	
	    	
	    	//replace the renderer's main model with ModelRPPlayer
	        ObfuscationReflectionHelper.setPrivateValue(RenderLivingBase.class, defaultRenderPlayerInstance, new ModelRPPlayer(0.0f, skinType.equals("slim")), 
	        		new String[] { "mainModel", "field_77045_g" });
	        
	        //retrieves the renderer's layerRenderers list from RenderLivingBase
	        List list = ObfuscationReflectionHelper.getPrivateValue(RenderLivingBase.class, defaultRenderPlayerInstance, new String[] { "layerRenderers", "field_177097_h" });
	
	        //remove the default player renders
	        Iterator iterator = list.iterator();
	
	        // Removal goes through the iterator, because removing from the list inside this loop
	        // would throw ConcurrentModificationException.
	        while (iterator.hasNext()) {
	            LayerRenderer layerrenderer = (LayerRenderer) iterator.next();
	            
	            //remove the vanilla layers that are replaced below
	            if (layerrenderer instanceof LayerBipedArmor
	                    || layerrenderer instanceof LayerHeldItem
	                    || layerrenderer instanceof LayerArrow
	                    || layerrenderer instanceof LayerElytra
	                    || layerrenderer instanceof LayerEntityOnShoulder
	                    || layerrenderer instanceof LayerCustomHead
	                    || layerrenderer instanceof LayerDeadmau5Head
	                    || layerrenderer instanceof LayerCape)
	            {
		        	iterator.remove();
	            }
	        }
        	
	
	        //replacement layers
	        list.add(new LayerBipedArmorAlt(defaultRenderPlayerInstance));
	        // The replacements are appended after whatever layers survived the loop;
	        // LayerCustomHead, LayerDeadmau5Head and LayerCape were removed and get no replacement
	        // here.
	        list.add(new LayerHeldItemAlt(defaultRenderPlayerInstance));
	        list.add(new LayerArrowAlt(defaultRenderPlayerInstance));
	        list.add(new LayerElytraAlt(defaultRenderPlayerInstance));
	        // Unlike the other layers, this one is built from the RenderManager rather than the
	        // player renderer.
	        list.add(new LayerEntityOnShoulderAlt(Minecraft.func_71410_x().func_175598_ae()));
	        
	        //extrudes the player's head
	        list.add(new LayerPartExtrudedHead(defaultRenderPlayerInstance));
	        
	        //renders SMD model
	        list.add(new LayerModelSMD(defaultRenderPlayerInstance));
    	}
    }

    /**
     * Does nothing unless player is the same object as the field it is compared with on the
     * Minecraft instance, and does nothing when guiscreen is null; otherwise the screen is shown.
     */
    @Override
    public void openGui(GuiScreen guiscreen, EntityPlayer player) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71439_g != player) {
            return;
        } else {
            if (guiscreen != null) {
                minecraft.func_147108_a(guiscreen);
            }
        }
    }
    
    /**
     * Picks the data for rendering by entity type. A menu model gets a copy of
     * ResourceControllerURL.guiNPCData, made by writing it to NBT and reading that into a new
     * RPPlayerData. A player gets whatever RPPlayerData.get returns, and any other entity, or
     * null, gets a new, empty RPPlayerData.
     */
    public static RPPlayerData getRPPlayerData(Entity entity)
    {
    	RPPlayerData rpPlayerData = new RPPlayerData();
    	
    	if (entity instanceof EntityRPMenuModel)
    	{
    		rpPlayerData.readFromNBT(ResourceControllerURL.guiNPCData.writeToNBT());
    	}
        else if (entity instanceof EntityPlayer)
		{
        	EntityPlayer entityPlayer = (EntityPlayer) entity;
			
			rpPlayerData = RPPlayerData.get(entityPlayer);
		}
        
        return rpPlayerData;
    }
    
    /**
     * Subscribes through the static handler form; the factory builds a RenderRPNpc from whatever
     * RenderManager it is given, rather than reading one at registration time.
     */
    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public static void registerRenderers(ModelRegistryEvent event) {
        RenderingRegistry.registerEntityRenderingHandler(EntityRPNpc.class, new IRenderFactory<EntityRPNpc>()
		{
			@Override
			public RenderRPNpc createRenderFor(RenderManager manager)
			{
				return new RenderRPNpc(manager);
			}
		});
    }
}
