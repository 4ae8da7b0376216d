/*
 * Stores an NPC's identity and edit state (its UUID, the editing player's UUID, a name, a folder
 * and a starting position) and converts them to and from an NBT compound. Both UUIDs are optional
 * and are written only when set. Name, folder and the three coordinates are always written.
 * isInEdit reports true exactly while an editing player's UUID is held.
 */
package syrizo.roleplayassist.common.data;

import syrizo.roleplayassist.RoleplayAssist;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class RPNpcExclusiveData {
    public NBTTagCompound writeToNBT() {
        NBTTagCompound compound = new NBTTagCompound();

        if (npcUUID != null) {
            compound.func_74778_a("UUID", npcUUID.toString());
        }

        if (editingPlayer != null) {
            compound.func_74778_a("EditingPlayer", editingPlayer.toString());
        }

        // toString is called on both strings here, so the setters must not be given null.
        compound.func_74778_a("Name", npcName.toString());
        compound.func_74778_a("Folder", npcFolder.toString());
        
        compound.func_74780_a("InitialX", initialX);
        compound.func_74780_a("InitialY", initialY);
        compound.func_74780_a("InitialZ", initialZ);

        return compound;
    }

    public void readFromNBT(NBTTagCompound compound) {
        // Absent UUID keys leave the current values in place, so reading a tag without
        // EditingPlayer does not clear an existing edit state.
        if (compound.func_74764_b("UUID")) {
            npcUUID = UUID.fromString(compound.func_74779_i("UUID"));
        }

        if (compound.func_74764_b("EditingPlayer")) {
            editingPlayer = UUID.fromString(compound.func_74779_i("EditingPlayer"));
        }

        // Missing keys read back as an empty string or 0.0, so a tag lacking Folder replaces the
        // default folder with an empty one.
        npcName = compound.func_74779_i("Name");
        npcFolder = compound.func_74779_i("Folder");
        
        initialX = compound.func_74769_h("InitialX");
        initialY = compound.func_74769_h("InitialY");
        initialZ = compound.func_74769_h("InitialZ");
    }
    
    public UUID getNpcUUID() {
        return npcUUID;
    }

    public void setNpcUUID(UUID npcUUID) {
        this.npcUUID = npcUUID;
    }

    public boolean isInEdit() {
        return editingPlayer != null;
    }

    /**
     * Only the player's UUID is kept, and passing null ends the edit state.
     */
    public void setEditingPlayer(EntityPlayer player) {
        this.editingPlayer = player != null ? player.func_110124_au() : null;
    }

    public UUID getEditingPlayer() {
        return editingPlayer;
    }
    
    public void setInitialPosition(double initialX, double initialY, double initialZ) {
        this.initialX = initialX;
        this.initialY = initialY;
        this.initialZ = initialZ;
    }
    
    public double getInitialX() {
        return initialX;
    }

    public double getInitialY() {
        return initialY;
    }

    public double getInitialZ() {
        return initialZ;
    }

    public String getNpcName() {
        return npcName;
    }

    public void setNpcName(String npcName) {
        this.npcName = npcName;
    }

    public String getNpcFolder() {
        return npcFolder;
    }

    public void setNpcFolder(String npcFolder) {
        this.npcFolder = npcFolder;
    }

    private UUID npcUUID;
    private UUID editingPlayer;

    private String npcName = "";
    private String npcFolder = RoleplayAssist.DEFAULT_FOLDER_NPC;
    
    /**
     * These stay 0.0 until setInitialPosition or readFromNBT sets them.
     */
    private double initialX, initialY, initialZ;
}
