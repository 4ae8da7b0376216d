/*
 * Holds an NPC's model data on top of the shared biped data and exposes it as a Forge capability,
 * with two sub-records: metadata and exclusive data. writeToNBT nests each sub-record under its
 * own key beside the base tag. readFromNBT restores the metadata and base data, while
 * readFromNBTExclusive restores the exclusive data and base data, so callers choose which part to
 * load. copy round-trips through NBT and then reattaches the same NPC reference.
 */
package syrizo.roleplayassist.common.data;

import syrizo.roleplayassist.entities.EntityRPNpc;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

/**
 * The Capability for the Base Models and their Positions.
 */
public class RPNpcData extends RPBipedData implements ICapabilityProvider {

    /**
     * Starts with no NPC attached and with fresh sub-records, so writeToNBT has both to nest
     * unless a setter later stores null.
     */
    public RPNpcData() {
        setNpc(null);

        npcMetaData = new RPNpcMetaData();
        npcExclusiveData = new RPNpcExclusiveData();
    }

    /**
     * Loads only the base model data and goes past this class's override, so neither sub-record is
     * touched.
     */
    public void loadModelData(NBTTagCompound compound) {
        super.readFromNBT(compound);
    }

    @Override
    public NBTTagCompound writeToNBT() {
        NBTTagCompound compound = super.writeToNBT();

        if (npcMetaData != null) {
            compound.func_74782_a("NpcMetaData", npcMetaData.writeToNBT());
        }

        if (npcExclusiveData != null) {
            compound.func_74782_a("NpcExclusiveData", npcExclusiveData.writeToNBT());
        }

        return compound;
    }

    @Override
    public void readFromNBT(NBTTagCompound compound) {
        // Type 10 is the NBT compound id, so a missing key or a key holding another type leaves
        // the current metadata unchanged.
        if (compound.func_150297_b("NpcMetaData", 10)) {
            if (npcMetaData == null) {
                npcMetaData = new RPNpcMetaData();
            }

            npcMetaData.readFromNBT(compound.func_74775_l("NpcMetaData"));
        }

        super.readFromNBT(compound);
    }

    public void readFromNBTExclusive(NBTTagCompound compound) {
        if (compound.func_150297_b("NpcExclusiveData", 10)) {
            if (npcExclusiveData == null) {
                npcExclusiveData = new RPNpcExclusiveData();
            }

            npcExclusiveData.readFromNBT(compound.func_74775_l("NpcExclusiveData"));
        }

        super.readFromNBT(compound);
    }

    /**
     * readFromNBT reads the metadata into the copy's own RPNpcMetaData but never reads
     * NpcExclusiveData, so the copy keeps the constructor's fresh exclusive data. The NPC
     * reference is shared, not copied.
     */
    public RPNpcData copy() {
        RPNpcData data = new RPNpcData();
        data.readFromNBT(writeToNBT());
        data.setNpc(getNpc());
        return data;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        // Answers true only for the injected capability, and the facing is ignored.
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

    public EntityRPNpc getNpc() {
        return npc;
    }

    public void setNpc(EntityRPNpc npc) {
        this.npc = npc;
    }

    public RPNpcMetaData getNpcMetaData() {
        return npcMetaData;
    }

    public void setNpcMetaData(RPNpcMetaData npcMetaData) {
        this.npcMetaData = npcMetaData;
    }

    public RPNpcExclusiveData getNpcExclusiveData() {
        return npcExclusiveData;
    }

    public void setNpcExclusiveData(RPNpcExclusiveData npcExclusiveData) {
        this.npcExclusiveData = npcExclusiveData;
    }
    
    public RPBipedData getBipedData() {
        return this;
    }

    /**
     * A single-thread pool runs submitted tasks one at a time, in the order they were submitted.
     */
    public static ExecutorService saveExecutor = Executors.newFixedThreadPool(1);
    /**
     * Forge fills this in when the capability is registered, and it stays null until then.
     */
    @CapabilityInject(RPNpcData.class)
    private static Capability<RPNpcData> MODELDATA_CAPABILITY = null;

    private EntityRPNpc npc;
    private RPNpcMetaData npcMetaData;
    private RPNpcExclusiveData npcExclusiveData;

}
