/*
 * Bundles a biped pose with a preset name, a folder and optional player and NPC metadata, all
 * stored in one NBT compound built on the biped's own compound. Whether each metadata object is
 * null marks a preset as a player preset, an NPC preset, both or neither. readFromNBT sets that
 * nullness from which metadata entries the compound holds. copy makes an independent duplicate by
 * writing to NBT and reading the result back.
 */
package syrizo.roleplayassist.common.data;

import net.minecraft.nbt.NBTTagCompound;

/**
 * PresetContainer is a wrapper to provide RPBipedData and additional
 * data.
 */
public class PresetContainer {

    private RPBipedData bipedData;
    private RPPlayerMetaData playerMetaData;
    private RPNpcMetaData npcMetaData;
    private String name = "";
    private String folder = "";

    /**
     * A new container has both metadata objects, so it counts as both a player and an NPC preset
     * until a read or a setter clears one.
     */
    public PresetContainer() {
        this.bipedData = new RPBipedData();
        this.playerMetaData = new RPPlayerMetaData();
        this.npcMetaData = new RPNpcMetaData();
    }

    public NBTTagCompound writeToNBT() {
        NBTTagCompound biped = this.bipedData.writeToNBT();
        // Preset keys share the compound with the biped's keys, so they must not reuse names such
        // as SkinURL or BodyData.
        biped.func_74778_a("PresetName", this.name);
        biped.func_74778_a("FolderName", this.folder);
        if (this.playerMetaData != null) {
            biped.func_74782_a("PlayerMetaData", this.playerMetaData.writeToNBT());
        }
        if (this.npcMetaData != null) {
            biped.func_74782_a("NpcMetaData", this.npcMetaData.writeToNBT());
        }
        return biped;
    }

    public void readFromNBT(NBTTagCompound nbtTagCompound) {
        this.bipedData.readFromNBT(nbtTagCompound);

        // A missing name or folder entry keeps the current value rather than clearing it.
        if (nbtTagCompound.func_74764_b("PresetName")) {
            this.name = nbtTagCompound.func_74779_i("PresetName");
        }
        if (nbtTagCompound.func_74764_b("FolderName")) {
            this.folder = nbtTagCompound.func_74779_i("FolderName");
        }

        if (nbtTagCompound.func_150297_b("PlayerMetaData", 10)) {
            if (this.playerMetaData == null) {
                this.playerMetaData = new RPPlayerMetaData();
            }
            this.playerMetaData.readFromNBT(nbtTagCompound.func_74775_l("PlayerMetaData"));
        }
        else {
            // Absent metadata sets the field to null, so a preset saved without player data reads
            // back as not a player preset.
            this.playerMetaData = null;
        }

        if (nbtTagCompound.func_150297_b("NpcMetaData", 10)) {
            if (this.npcMetaData == null) {
                this.npcMetaData = new RPNpcMetaData();
            }
            this.npcMetaData.readFromNBT(nbtTagCompound.func_74775_l("NpcMetaData"));
        }
        else {
            this.npcMetaData = null;
        }
    }

    public PresetContainer copy() {
        PresetContainer presetContainer = new PresetContainer();
        presetContainer.readFromNBT(this.writeToNBT());
        return presetContainer;
    }

    public RPBipedData getBipedData() {
        return this.bipedData;
    }

    public void setBipedData(RPBipedData bipedData) {
        this.bipedData = bipedData;
    }

    public RPPlayerMetaData getPlayerMetaData() {
        return this.playerMetaData;
    }

    public void setPlayerMetaData(RPPlayerMetaData metaData) {
        this.playerMetaData = metaData;
    }

    public RPNpcMetaData getNpcMetaData() {
        return this.npcMetaData;
    }

    public void setNpcMetaData(RPNpcMetaData metaData) {
        this.npcMetaData = metaData;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFolder() {
        return this.folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public boolean isPlayerPreset() {
        if (this.playerMetaData != null) {
            return true;
        }
        return false;
    }

    public boolean isNpcPreset() {
        if (this.npcMetaData != null) {
            return true;
        }
        return false;
    }
}
