/*
 * Holds keybind pose presets in a static name-keyed map shared by every method, loaded from
 * numbered files in a "keybind poses" folder under the mod directory and written back through
 * KeybindPosesUtil. Sending to a player reloads from disk first, then passes a copy of the map to
 * Server.sendData. Client uploads call KeybindPosesUtil.saveToBackup, clear the map, then read a
 * count followed by NBT/name pairs, saving each preset as it arrives.
 */
package syrizo.roleplayassist.network.server;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.common.data.PresetContainer;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.util.KeybindPosesUtil;

import io.netty.buffer.ByteBuf;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class ServerKeybindPoseController {
    public static void loadKeybindPoses() {
        // Clearing first means a slot whose file fails to load ends up absent rather than keeping
        // its old entry.
        keybindPoses.clear();
        File dir = new File(RoleplayAssist.getDir(), "keybind poses");
        dir.mkdirs();
        for(int i = 1; i <= KeybindPosesUtil.TOTAL_PRESETS; i++) {
            String fileName = "keybind#" + i + ".dat";
            File file = new File(dir, fileName);
            if (!file.exists()) {
                KeybindPosesUtil.checkFiles();
            }
            try {
                // Any exception for one slot is printed and that slot is skipped, so the remaining
                // slots still load.
                NBTTagCompound compound = CompressedStreamTools.func_74796_a(new FileInputStream(file));
                NBTTagList list = compound.func_150295_c("Preset", 10);
                PresetContainer preset = new PresetContainer();
                preset.readFromNBT(list.func_150305_b(0));
                // The key is the slot number, so keybind#3.dat is stored under "3".
                preset.setName(String.valueOf(i));
                preset.setFolder("keybind poses");
                keybindPoses.put(preset.getName(), preset);
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    public static void saveKeybindPoses() {
        File keybindPosesDir = new File(RoleplayAssist.getDir(), "keybind poses");
        keybindPosesDir.mkdir();
        for (PresetContainer keybindPose : keybindPoses.values()) {
            KeybindPosesUtil.saveKeybindPose(keybindPose);
        }
    }

    public static void sendKeybindPose(EntityPlayerMP player) {
        loadKeybindPoses();
        sendKeybindPoseData(player);
    }

    public static void sendKeybindPoseData(EntityPlayerMP player) {
        Map<String, PresetContainer> sendKeybindPoses = new HashMap<>();
        for (String key : keybindPoses.keySet()) {
            sendKeybindPoses.put(key, keybindPoses.get(key));
        }
        Server.sendData(player, EnumPackets.KEYBINDPOSE_DATA, sendKeybindPoses);
    }

    public static void readFromNBT(ByteBuf buffer) {
        KeybindPosesUtil.saveToBackup();
        keybindPoses.clear();
        try {
            int size = buffer.readInt();
            // If the buffer ends early, the swallowed exception leaves only the entries read so
            // far.
            for (int i = 0; i < size; i++) {
                NBTTagCompound compound = Server.readNBT(buffer);
                PresetContainer preset = new PresetContainer();
                preset.readFromNBT(compound);
                // The name follows the NBT, so the sender must write them in that order.
                String name = Server.readString(buffer);
                keybindPoses.put(name, preset);
                KeybindPosesUtil.saveKeybindPose(preset);
            }
        } catch (Exception ignored){}
    }

    public static void replaceKeybindPose(String keybindPose, PresetContainer preset) {
        keybindPoses.remove(keybindPose);
        keybindPoses.put(keybindPose, preset);
        KeybindPosesUtil.saveKeybindPose(preset);
        // After saving this preset, every stored pose is written again.
        saveKeybindPoses();
    }

    public static PresetContainer getKeybindPose(String keybindPose) {
        return keybindPoses.get(keybindPose);
    }

    private static HashMap<String, PresetContainer> keybindPoses = new HashMap<>();
}
