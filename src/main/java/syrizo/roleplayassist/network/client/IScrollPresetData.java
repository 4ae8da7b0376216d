/*
 * Implemented by screens or sub-screens that ClientPresetController fills with preset names and
 * their PresetContainer by name, and with folder names.
 */
package syrizo.roleplayassist.network.client;

import syrizo.roleplayassist.common.data.PresetContainer;

import java.util.HashMap;
import java.util.Vector;

public interface IScrollPresetData {
	
	public void setPresetData(Vector<String> presetList, HashMap<String, PresetContainer> presets);
	public void setFolderData(Vector<String> folders);
	public void setSelected(String preset);
}
