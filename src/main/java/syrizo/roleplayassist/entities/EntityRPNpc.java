/*
 * NPC entity that carries an RPNpcData record and drives its collision, pushing and damage
 * behaviour from that record's meta data flags. The record reaches clients by serializing it into
 * the compound-valued SYNCED_NPC_DATA parameter and reading it back in the change callback; both
 * directions are skipped while the NPC is in edit. On the side where field_72995_K is false, a
 * living NPC keeps its chunk forced through a Forge ticket tagged with its UUID, and setDead
 * releases that ticket. On death, except from one damage source, it snapshots its data and
 * schedules a replacement at its saved position, which then re-registers under its name and
 * folder.
 */
package syrizo.roleplayassist.entities;

import syrizo.roleplayassist.RoleplayAssist;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.data.RPNpcExclusiveData;
import syrizo.roleplayassist.common.data.RPNpcPath;
import syrizo.roleplayassist.events.ServerTickHandler;
import syrizo.roleplayassist.network.server.ServerNPCController;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.ForgeChunkManager.Ticket;
import net.minecraftforge.common.ForgeChunkManager.Type;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

public class EntityRPNpc extends EntityCreature implements IEntityAdditionalSpawnData {

    /**
     * Holds the whole RPNpcData record as one compound tag, so every sync resends the full record.
     */
    public static final DataParameter<NBTTagCompound> SYNCED_NPC_DATA = EntityDataManager.func_187226_a(EntityRPNpc.class, DataSerializers.field_192734_n);

    public RPNpcData rpNpcData;
    /**
     * Stays null until a ticket is obtained, and again after release; the tick method treats null
     * as "try again".
     */
    private Ticket chunkTicket;

    public EntityRPNpc(World world) {
        super(world);

        // 0.6 and 1.8 are the default values for the player. Changing these values would
        // affect the collision of the entity
        this.func_70105_a(1F, 2F); // width, height

        this.func_110163_bv(); // Never despawn

        // The constructor always creates and back-links the record, so later code can dereference
        // rpNpcData without a null check.
        this.rpNpcData = new RPNpcData();
        this.rpNpcData.setNpc(this);

        // Copies this entity's UUID into the exclusive data; a respawned NPC overwrites it with
        // its own UUID.
        this.rpNpcData.getNpcExclusiveData().setNpcUUID(this.func_110124_au());
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // Registers the parameter with an empty compound as its default, so the change callback
        // always reads a non-null tag.
        this.field_70180_af.func_187214_a(SYNCED_NPC_DATA, new NBTTagCompound());
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // When collision is off, the three motion fields are zeroed after the parent tick has run,
        // cancelling whatever movement it set this tick.
        if (!rpNpcData.getNpcMetaData().getCollision()) {
            this.field_70159_w = 0.0;
            this.field_70181_x = 0.0;
            this.field_70179_y = 0.0;
            this.field_70133_I = true; // isAirBorne
        }

        // Force chunk persistence for NPC position
        if (!this.field_70170_p.field_72995_K && chunkTicket == null && this.func_70089_S()) {
            // Retries on every tick while no ticket is held, so a null result from requestTicket
            // just defers the attempt to the next tick.
            this.forceChunkPersistent();
        }
    }

    private void forceChunkPersistent() {
        // Outside a WorldServer nothing is forced and chunkTicket stays null.
        if (this.field_70170_p instanceof WorldServer) {
            WorldServer ws = (WorldServer) this.field_70170_p;
            // The ticket saved with this NPC's UUID comes back with the world and is taken over,
            // so each load does not add another.
            for (Ticket ticket : ForgeChunkManager.getPersistentChunksFor(ws).values()) {
                // If several saved tickets carry this UUID, the last one iterated wins.
                if (this.func_110124_au().toString().equals(ticket.getModData().func_74779_i("NPC_UUID"))) {
                    chunkTicket = ticket;
                }
            }
            if (chunkTicket == null) {
                // The ticket belongs to the mod instance; if Forge returns null, the block below
                // is skipped.
                chunkTicket = ForgeChunkManager.requestTicket(RoleplayAssist.instance, ws, Type.NORMAL);
            }
            if (chunkTicket != null) {
                // Forces the chunk holding the entity's current block position and records the
                // UUID and chunk coordinates in the ticket's mod data, so the next load can match
                // it above.
                ChunkPos pos = new ChunkPos(func_180425_c());
                ForgeChunkManager.forceChunk(chunkTicket, pos);
                chunkTicket.getModData().func_74778_a("NPC_UUID", this.func_110124_au().toString());
                chunkTicket.getModData().func_74768_a("chunkX", pos.field_77276_a);
                chunkTicket.getModData().func_74768_a("chunkZ", pos.field_77275_b);
            }
        }
    }

    @Override
    public void func_70106_y() { //setDead
        super.func_70106_y();
        // A dead or removed NPC no longer keeps its chunk loaded.
        if (chunkTicket != null) {
            ForgeChunkManager.releaseTicket(chunkTicket);
            // Clearing the field stops a second setDead call from releasing the same ticket again.
            chunkTicket = null;
        }
    }

    /**
     * Called from func_70020_e and from the respawn path; it does nothing where field_72995_K is
     * true or rpNpcData is null.
     */
    public void syncNpcDataToClient() {
        if (!this.field_70170_p.field_72995_K && this.rpNpcData != null) {
            // Skip syncing if an editor is present for this NPC
            if (this.rpNpcData.getNpcExclusiveData().isInEdit()) {
                return;
            }
            NBTTagCompound tag = this.rpNpcData.writeToNBT();
            this.field_70180_af.func_187227_b(SYNCED_NPC_DATA, tag);
            this.field_70180_af.func_187217_b(SYNCED_NPC_DATA); // Force synchronization
        }
    }

    @Override
    public void func_184206_a(DataParameter<?> key) {
        super.func_184206_a(key);
        if (SYNCED_NPC_DATA.equals(key)) {
            // Never update data while an editor is present, to avoid overwriting editor changes
            if (this.rpNpcData.getNpcExclusiveData().isInEdit()) {
                return;
            }
            NBTTagCompound tag = this.field_70180_af.func_187225_a(SYNCED_NPC_DATA);
            // Both reads are applied, so clients also receive the exclusive part of the record.
            this.rpNpcData.readFromNBT(tag);
            this.rpNpcData.readFromNBTExclusive(tag);
        }
    }

    @Override
    public void func_70020_e(NBTTagCompound compound) {
        super.func_70020_e(compound);
        // Each call republishes the data parameter after the parent has handled the compound.
        syncNpcDataToClient();
    }

    /**
     * The spawn buffer stays empty; NPC state reaches clients through SYNCED_NPC_DATA instead.
     */
    @Override
    public void writeSpawnData(ByteBuf buffer) {
    }
    
    @Override
    public void readSpawnData(ByteBuf buffer) {
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        if (this.rpNpcData == null) {
            this.rpNpcData = new RPNpcData();
            this.rpNpcData.setNpc(this);
        }
        // Without an "rpNpcData" entry, the record keeps whatever it already holds.
        if (compound.func_74764_b("rpNpcData")) {
            NBTTagCompound tag = compound.func_74775_l("rpNpcData");
            this.rpNpcData.readFromNBT(tag);
            this.rpNpcData.readFromNBTExclusive(tag);
            if (!this.field_70170_p.field_72995_K) {
                // Clears the stored editing player on load so that a saved edit session does not
                // carry over.
                this.rpNpcData.getNpcExclusiveData().setEditingPlayer(null);
            }
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);

        RPNpcExclusiveData ex = rpNpcData.getNpcExclusiveData();

        // Every save overwrites the initial position with the current coordinates, so the respawn
        // in func_70645_a uses the last saved position, not the first spawn point.
        ex.setInitialPosition(this.field_70165_t, this.field_70163_u, this.field_70161_v);
        NBTTagCompound data = this.rpNpcData.writeToNBT();

        compound.func_74782_a("rpNpcData",   data);
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if(this.rpNpcData != null && this.rpNpcData.getNpcMetaData().isInvulnerable()) {
            return false;
        } else {
            return super.func_70097_a(source, amount);
        }
    }

    @Override
    public boolean func_70104_M() {
        // A null collision flag counts as not pushable.
        return rpNpcData.getNpcMetaData().getCollision() != null ? rpNpcData.getNpcMetaData().getCollision() : false;
    }

    @Override
    public void func_70108_f(Entity entityIn) {
        if(this.func_70104_M()) {
            super.func_70108_f(entityIn);
        }
    }

    @Override    
    public AxisAlignedBB func_70046_E() { //getCollisionBoundingBox
        // Returning null when collision is off leaves the entity with no collision box.
        if(!this.rpNpcData.getNpcMetaData().getCollision()) {
            return null;
        } else {
            return super.func_70046_E();
        }
    }

    @Override
    public boolean func_70067_L() {
        boolean collision = this.rpNpcData.getNpcMetaData().getCollision();
        boolean invulnerable = this.rpNpcData.getNpcMetaData().isInvulnerable();
        // This is false only when collision is off and the NPC is invulnerable; for example,
        // collision false with invulnerable false still returns true.
        return collision || !invulnerable;
    }

    @Override
    public void func_82167_n(Entity entityIn) {
        // Only affect other entities colliding
        if(this.rpNpcData != null && this.rpNpcData.getNpcMetaData().getCollision()) {
            super.func_82167_n(entityIn);
        }
    }

    @Override
    public boolean func_70075_an() {
        return true;
    }

    public boolean func_180431_b(DamageSource source) { //isEntityInvulnerable
        return (this.rpNpcData != null) && this.rpNpcData.getNpcMetaData().isInvulnerable();
    }

    @Override
    public void func_70645_a(DamageSource cause) { //onDeath
        super.func_70645_a(cause);
        // A replacement is scheduled only where field_72995_K is false and the cause is not
        // DamageSource.field_76380_i.
        if (this.field_70170_p.field_72995_K || cause == DamageSource.field_76380_i) return;

        WorldServer worldServer = RoleplayAssist.Server.func_71218_a(field_71093_bK);

        // Capture all information
        NBTTagCompound tag = this.rpNpcData.writeToNBT();

        // Position, yaw and the whole tag are captured now because the lambda runs after this
        // entity is gone.
        RPNpcExclusiveData oldEx = this.rpNpcData.getNpcExclusiveData();
        double x = oldEx.getInitialX();
        double y = oldEx.getInitialY();
        double z = oldEx.getInitialZ();
        float yaw = this.rpNpcData.getNpcMetaData().getRotation();

        // Any exception is printed and that respawn is abandoned, so the NPC is not recreated.
        ServerTickHandler.schedule(100, () -> {
            try {
                EntityRPNpc newNpc = new EntityRPNpc(worldServer);
                // Both angles are set to zero here; the facing is carried by the metadata rotation
                // applied below.
                newNpc.func_70012_b(x, y, z, 0, 0);

                // Re-apply all NBT
                newNpc.rpNpcData.readFromNBT(tag);
                newNpc.rpNpcData.readFromNBTExclusive(tag);

                // Force metadata sync client
                NBTTagCompound syncTag = newNpc.rpNpcData.writeToNBT();
                // Publishes the parameter before the entity is spawned, so its first tracked state
                // already holds the record.
                newNpc.func_184212_Q().func_187227_b(SYNCED_NPC_DATA, syncTag);
                newNpc.func_184212_Q().func_187217_b(SYNCED_NPC_DATA);

                // Rebind npc + UUID
                newNpc.rpNpcData.setNpc(newNpc);
                newNpc.rpNpcData.getNpcMetaData().setRotation(yaw);
                // Binding and the UUID are reset after the reads, so the exclusive data names this
                // entity rather than whatever the tag carried.
                newNpc.rpNpcData.getNpcExclusiveData().setNpcUUID(newNpc.func_110124_au());

                // Force chunk w/ the new NPC's own ticket, released when it dies
                newNpc.forceChunkPersistent();

                // The chunk is forced before spawning, using the position set above.
                worldServer.func_72838_d(newNpc);
                newNpc.syncNpcDataToClient();

                // Re-add NPC to the registry
                String name = oldEx.getNpcName();
                String folder = oldEx.getNpcFolder();
                // Registration needs a non-empty name and folder; put replaces any earlier entry
                // under the same path, including the dead NPC's.
                if (name != null && folder != null && !name.isEmpty() && !folder.isEmpty()) {
                    RPNpcPath path = new RPNpcPath(name, folder);
                    ServerNPCController.getNpcs().put(path, newNpc);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
