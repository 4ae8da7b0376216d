/*
 * Gathers the preset and folder lists that the server streams in chunks. Each list is kept in a
 * static buffer until its END packet pushes it to the open screen, or to that screen's sub-screen,
 * when it implements IScrollPresetData. Each PART call adds to a buffer, and each send call
 * delivers the buffer and replaces it. A list is therefore whole only if all its PART packets
 * arrive before its END.
 */
package syrizo.roleplayassist.network.client;

import syrizo.roleplayassist.client.ResourceControllerURL;
import syrizo.roleplayassist.client.gui.GuiRPAssistInterface;
import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.network.server.Server;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.nbt.NBTTagCompound;

public class ClientPresetController {
	
	public static void loadPresetScrollDataPart(ByteBuf buffer) {
		try {
			// A part holds a count, then for each entry a preset as NBT followed by its name.
			int size = buffer.readInt();
			
			for(int i = 0; i < size; i++) {
				NBTTagCompound compound = Server.readNBT(buffer);
				PresetContainer preset = new PresetContainer();
				preset.readFromNBT(compound);
				String name = Server.readString(buffer);
				// When a name repeats, the later preset replaces the earlier one.
				presets.put(name, preset);
				// With the skin cache enabled, the preset's NBT is copied here, and an RPBipedData
				// is rebuilt from that copy on the main thread so its texture can be checked or
				// queued.
				if(ResourceControllerURL.useSkinCache) {
					NBTTagCompound copy = preset.writeToNBT();
					Minecraft.func_71410_x().func_152344_a(() -> {
						RPBipedData data = new RPBipedData();
						data.readFromNBT(copy);
						ResourceControllerURL.verifyOrQueueTexture(data);
			        });
				}
			}
			
		}catch(Exception ex) {
			// If one entry fails, the entries read before it stay in the buffer.
			ex.printStackTrace();
		}
	}
	
	public static void sendPresetScrollData() {
		
		GuiScreen gui = Minecraft.func_71410_x().field_71462_r;
		
		// If neither the screen nor its sub-screen takes the data, the list is dropped, but the
		// buffer below is still reset.
		if(gui instanceof IScrollPresetData) {
			((IScrollPresetData) gui).setPresetData(new Vector<String>(presets.keySet()), presets);
		}else if(gui instanceof GuiRPAssistInterface && ((GuiRPAssistInterface) gui).getSubGui() instanceof IScrollPresetData){
			((IScrollPresetData) ((GuiRPAssistInterface) gui).getSubGui()).setPresetData(new Vector<String>(presets.keySet()), presets);
		}
		
		// A new map is made instead of clearing the old one, because the screen keeps a reference
		// to the map it was handed.
		presets = new HashMap<String, PresetContainer>();
	}
	
	public static void loadFolderScrollDataPart(ByteBuf buffer) {
		try {
			int size = buffer.readInt();
			
			for(int i = 0; i < size; i++) {
				String folder = Server.readString(buffer);
				// Folder names stay in arrival order, and duplicates are kept.
				folders.add(folder);
			}
			
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static void sendFolderScrollData() {
		GuiScreen gui = Minecraft.func_71410_x().field_71462_r;
		
		if(gui instanceof IScrollPresetData) {
			((IScrollPresetData) gui).setFolderData(new Vector<String>(folders));
		}else if(gui instanceof GuiRPAssistInterface && ((GuiRPAssistInterface) gui).getSubGui() instanceof IScrollPresetData){
			((IScrollPresetData) ((GuiRPAssistInterface) gui).getSubGui()).setFolderData(new Vector<String>(folders));
		}
		
		// A fresh list is started for the next transfer.
		folders = new ArrayList<String>();
	}
	
	private static HashMap<String, PresetContainer> presets = new HashMap<String, PresetContainer>();
	private static ArrayList<String> folders = new ArrayList<String>();
}
