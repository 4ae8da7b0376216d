/*
 * Holds a player's model data on top of the shared biped data, exposes it as a Forge capability
 * and keeps it per player in compressed NBT files under the mod directory's playerdata folder. get
 * binds the player on first access and loads the saved file then, and later calls return the same
 * in-memory state. save writes on a shared single-thread executor and rotates files through _new
 * and _old names. loadPlayerData falls back to the _old file when reading the current one throws.
 */
package syrizo.roleplayassist.common.data;

import syrizo.roleplayassist.RoleplayAssist;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

/**
 * The Capability for the Base Models and their Positions.
 */

public class RPPlayerData extends RPBipedData implements ICapabilityProvider {

    /**
     * Starts with no player, and get uses that null player to detect first access.
     */
    public RPPlayerData() {
        setPlayer(null);
        playerExtraData = new RPPlayerMetaData();
    }

    /**
     * Loads only the base model data and goes past this class's override, so the player metadata
     * and the display name refresh are skipped.
     */
    public void loadModelData(NBTTagCompound compound) {
        super.readFromNBT(compound);
    }

    @Override
    public NBTTagCompound writeToNBT() {
        NBTTagCompound compound = super.writeToNBT();
        
        if (playerExtraData != null) {
            compound.func_74782_a("PlayerMetaData", playerExtraData.writeToNBT());
        }

        return compound;
    }

    @Override
    public void readFromNBT(NBTTagCompound compound) {
        // The display name is refreshed only once a player is attached. copy reads before calling
        // setPlayer, so the copy's read triggers no refresh.
        super.readFromNBT(compound);

        if (getPlayer() != null) {
            getPlayer().refreshDisplayName();
        }

        if (compound.func_150297_b("PlayerMetaData", 10)) {
            if (playerExtraData == null) {
                playerExtraData = new RPPlayerMetaData();
            }
            playerExtraData.readFromNBT(compound.func_74775_l("PlayerMetaData"));
        }
    }

    public RPPlayerData copy() {
        RPPlayerData data = new RPPlayerData();
        data.readFromNBT(writeToNBT());
        data.setPlayer(getPlayer());
        return data;
    }
    
    /**
     * Takes the biped pose and camera offset from another record, while other metadata such as
     * speed stays. A null source is ignored, but its metadata must be non-null.
     */
    public void copyKeybindPose(RPPlayerData rpData) {
        if (rpData == null) {
            return;
        }
        this.copyBiped(rpData);
        this.playerExtraData.setCameraOffset(rpData.getPlayerMetaData().getCameraOffset());
    }

    /**
     * Does nothing until a player is attached. writeToNBT runs inside the task, so the file holds
     * the state at the moment the task runs, not at the moment of the call.
     */
    public void save() {
        if (getPlayer() == null) {
            return;
        }
        final EntityPlayer player = getPlayer();
        saveExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // mkdir creates only the last directory level, and its result is not checked.
                    File playerDir = new File(RoleplayAssist.getDir() + "/playerdata");
                    playerDir.mkdir();

                    // The file name is the player name, a dash and the UUID, e.g.
                    // "Steve-<uuid>.dat". UUID.toString already gives lower-case hex, so this
                    // matches the name loadPlayerData builds.
                    String filename = player.func_70005_c_() + "-" + player.func_110124_au().toString()
                            .toLowerCase();
                    if (filename.isEmpty()) {
                        filename = "noplayername";
                    }

                    filename = filename + ".dat";
                    // The data goes to the _new file first, then current is moved to _old and _new
                    // to current, so a failure while writing leaves the current file as it was.
                    File newFile = new File(playerDir, filename + "_new");
                    File oldFile = new File(playerDir, filename + "_old");
                    File currentFile = new File(playerDir, filename);
                    CompressedStreamTools.func_74799_a(writeToNBT(), new FileOutputStream(newFile));

                    if (oldFile.exists()) {
                        oldFile.delete();
                    }

                    // If the rename leaves the current file behind, it is deleted so the next
                    // rename into that name can succeed.
                    currentFile.renameTo(oldFile);
                    if (currentFile.exists()) {
                        currentFile.delete();
                    }

                    newFile.renameTo(currentFile);
                    if (newFile.exists()) {
                        newFile.delete();
                    }
                } catch (Exception exception) {
                }
            }
        });
    }

    /**
     * Returns null for entities without this capability. The first call for a player binds it and
     * loads its file. The cast assumes any entity carrying this capability is an EntityPlayer.
     */
    public static RPPlayerData get(Entity player) {
        RPPlayerData data = (RPPlayerData) player.getCapability(MODELDATA_CAPABILITY, null);
        if (data == null)
            return null;
        if (data.getPlayer() == null) {
            data.setPlayer((EntityPlayer) player);
            NBTTagCompound compound = loadPlayerData((EntityPlayer) player, player.func_110124_au());
            if (compound != null) {
                data.readFromNBT(compound);
            }
        }
        return data;
    }

    /**
     * Builds the same name as save. Only an exception while reading the current file leads to the
     * _old file, and a missing current file returns null without trying the backup.
     */
    private static NBTTagCompound loadPlayerData(EntityPlayer player, UUID id) {
        String filename = player.func_70005_c_() + "-" + id.toString();
        File playerDir = new File(RoleplayAssist.getDir() + "/playerdata");
        playerDir.mkdir();
        if (filename.isEmpty()) {
            filename = "noplayername";
        }
        filename = filename + ".dat";
        try {
            File file = new File(playerDir, filename);
            if (file.exists()) {
                return CompressedStreamTools.func_74796_a(new FileInputStream(file));
            }
        } catch (Exception e) {
            // fall back to the backup file
            try {
                File oldFile = new File(playerDir, filename + "_old");
                if (oldFile.exists()) {
                    return CompressedStreamTools.func_74796_a(new FileInputStream(oldFile));
                }
            } catch (Exception e2) {
            }
        }
        return null;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return (capability == MODELDATA_CAPABILITY);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (this.hasCapability(capability, facing)) {
            return (T) this;
        } else {
            return null;
        }
    }

    public EntityPlayer getPlayer() {
        return player;
    }

    public void setPlayer(EntityPlayer player) {
        this.player = player;
    }

    public RPPlayerMetaData getPlayerMetaData() {
        return playerExtraData;
    }

    public void setPlayerMetaData(RPPlayerMetaData playerExtraData) {
        this.playerExtraData = playerExtraData;
    }

    public RPBipedData getBipedData() {
        return this;
    }

    /**
     * All players share this one-thread pool, so saves run one at a time in submission order and
     * two saves cannot interleave their file renames.
     */
    public static ExecutorService saveExecutor = Executors.newFixedThreadPool(1);
    @CapabilityInject(RPPlayerData.class)
    private static Capability<RPPlayerData> MODELDATA_CAPABILITY = null;

    private EntityPlayer player;
    private RPPlayerMetaData playerExtraData;
}
