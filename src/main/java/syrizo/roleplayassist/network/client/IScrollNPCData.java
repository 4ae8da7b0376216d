/*
 * Implemented by screens that show a scrollable NPC list, receiving entry names with their
 * RPNpcData by name, folder names and the selected entry.
 */
package syrizo.roleplayassist.network.client;

import syrizo.roleplayassist.common.data.RPNpcData;

import java.util.HashMap;
import java.util.Vector;

public interface IScrollNPCData {
	public void setNPCData(Vector<String> npcList, HashMap<String, RPNpcData> npcData);
	public void setNPCFolderData(Vector<String> folders);
	public void setNPCSelected(String npc);
}
