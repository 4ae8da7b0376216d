// Stand-in for Minecraft 1.12.2's net.minecraft.entity.Entity (host class; see README).
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/** A thing in a world: id, UUID, position, motion, rotation, box, data manager, NBT, ticking. */
public abstract class Entity implements ICommandSender {

	private static int nextEntityID;

	private final int entityId = nextEntityID++;
	private UUID entityUniqueID = UUID.randomUUID();
	public World field_70170_p;
	public double field_70169_q, field_70167_r, field_70166_s;
	public double field_70165_t, field_70163_u, field_70161_v;
	public double field_70159_w, field_70181_x, field_70179_y;
	public double field_70142_S, field_70137_T, field_70136_U;
	public float field_70177_z;
	public float field_70125_A;
	public float field_70126_B;
	public float field_70127_C;
	public float field_70130_N = 0.6F;
	public float field_70131_O = 1.8F;
	public boolean field_70128_L;
	public boolean field_70133_I;
	public boolean field_70145_X;
	public int field_70173_aa;
	public int field_71093_bK;
	protected EntityDataManager field_70180_af;
	private AxisAlignedBB boundingBox;
	/**
	 * Kept as plain fields here. Minecraft stores these as flag bits in the data manager, so in
	 * this stub they never reach clients through data entries.
	 */
	private boolean sneaking, sprinting, invisible;
	private final List<ICapabilityProvider> capabilities = new ArrayList<>();

	public Entity(World world) {
		this.field_70170_p = world;
		this.func_70107_b(0.0D, 0.0D, 0.0D);
		// Minecraft registers its base entries (flags, air, custom name and others) before
		// func_70088_a. This stub registers none.
		this.field_70180_af = new EntityDataManager(this);
		this.func_70088_a();
		AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
		MinecraftForge.EVENT_BUS.post(event);
		this.capabilities.addAll(event.getCapabilities().values());
	}

	protected abstract void func_70088_a();

	protected abstract void func_70037_a(NBTTagCompound compound);

	protected abstract void func_70014_b(NBTTagCompound compound);

	/** getEntityId (plumbing) */
	public int func_145782_y() {
		return entityId;
	}

	public UUID func_110124_au() {
		return entityUniqueID;
	}

	/** setUniqueId (plumbing) */
	public void func_184221_a(UUID uuid) {
		this.entityUniqueID = uuid;
	}

	public EntityDataManager func_184212_Q() {
		return field_70180_af;
	}

	public void func_184206_a(DataParameter<?> key) {
	}

	protected void func_70105_a(float width, float height) {
		this.field_70130_N = width;
		this.field_70131_O = height;
		this.func_70107_b(field_70165_t, field_70163_u, field_70161_v);
	}

	/** setPosition: moves the entity and its box (width around x/z, height up from y). */
	public void func_70107_b(double x, double y, double z) {
		this.field_70165_t = x;
		this.field_70163_u = y;
		this.field_70161_v = z;
		float w = field_70130_N / 2.0F;
		this.boundingBox = new AxisAlignedBB(x - w, y, z - w, x + w, y + field_70131_O, z + w);
	}

	public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
		this.field_70169_q = this.field_70142_S = x;
		this.field_70167_r = this.field_70137_T = y;
		this.field_70166_s = this.field_70136_U = z;
		this.field_70177_z = this.field_70126_B = yaw;
		this.field_70125_A = this.field_70127_C = pitch;
		this.func_70107_b(x, y, z);
	}

	public void func_70634_a(double x, double y, double z) {
		this.func_70012_b(x, y, z, field_70177_z, field_70125_A);
	}

	public BlockPos func_180425_c() {
		return new BlockPos(field_70165_t, field_70163_u + 0.5D, field_70161_v);
	}

	public AxisAlignedBB func_174813_aQ() {
		return boundingBox;
	}

	public AxisAlignedBB func_184177_bl() {
		return func_174813_aQ();
	}

	public AxisAlignedBB func_70046_E() {
		return null;
	}

	/** getEyeHeight */
	public float func_70047_e() {
		return field_70131_O * 0.85F;
	}

	public Vec3d func_174824_e(float partialTicks) {
		double x = field_70169_q + (field_70165_t - field_70169_q) * partialTicks;
		double y = field_70167_r + (field_70163_u - field_70167_r) * partialTicks;
		double z = field_70166_s + (field_70161_v - field_70166_s) * partialTicks;
		return new Vec3d(x, y + func_70047_e(), z);
	}

	/** getLook: the unit vector of the entity's yaw and pitch. */
	public Vec3d func_70676_i(float partialTicks) {
		// Ignores partialTicks, unlike Minecraft, which interpolates from the previous yaw and
		// pitch when partialTicks is not 1.
		double yaw = Math.toRadians(-field_70177_z) - Math.PI;
		double pitch = Math.toRadians(-field_70125_A);
		double horizontal = -Math.cos(pitch);
		return new Vec3d(Math.sin(yaw) * horizontal, Math.sin(pitch), Math.cos(yaw) * horizontal);
	}

	public void func_70071_h_() {
		this.func_70030_z();
	}

	/** onEntityUpdate: keeps last positions and rotations, counts ticks, and handles falling out of the world. */
	public void func_70030_z() {
		// There is no fire, water, lava or portal handling here, unlike Minecraft's update.
		this.field_70169_q = this.field_70142_S = field_70165_t;
		this.field_70167_r = this.field_70137_T = field_70163_u;
		this.field_70166_s = this.field_70136_U = field_70161_v;
		this.field_70126_B = field_70177_z;
		this.field_70127_C = field_70125_A;
		this.field_70173_aa++;
		if (field_70163_u < -64.0D) {
			this.func_70076_C();
		}
	}

	/** outOfWorld */
	protected void func_70076_C() {
		this.func_70106_y();
	}

	public void func_70106_y() {
		this.field_70128_L = true;
	}

	public boolean func_70089_S() {
		return !field_70128_L;
	}

	public boolean func_70097_a(DamageSource source, float amount) {
		if (!this.func_180431_b(source)) {
			this.field_70133_I = true;
		}
		return false;
	}

	public boolean func_180431_b(DamageSource source) {
		return false;
	}

	public boolean func_70104_M() {
		return false;
	}

	public boolean func_70067_L() {
		return false;
	}

	public boolean func_70075_an() {
		return true;
	}

	/** applyEntityCollision: pushes both entities apart along the line between them. */
	public void func_70108_f(Entity other) {
		// There are no noClip, riding or collision-reduction checks here. Minecraft skips the push
		// when either entity has noClip.
		double dx = other.field_70165_t - this.field_70165_t;
		double dz = other.field_70161_v - this.field_70161_v;
		double dist = Math.max(Math.abs(dx), Math.abs(dz));
		if (dist >= 0.01D) {
			dist = Math.sqrt(dist);
			dx = dx / dist * Math.min(1.0D, 1.0D / dist) * 0.05D;
			dz = dz / dist * Math.min(1.0D, 1.0D / dist) * 0.05D;
			this.field_70159_w -= dx;
			this.field_70179_y -= dz;
			other.field_70159_w += dx;
			other.field_70179_y += dz;
		}
	}

	public boolean func_70093_af() {
		return sneaking;
	}

	/** setSneaking (plumbing) */
	public void func_70095_a(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public boolean func_70051_ag() {
		return sprinting;
	}

	/** setSprinting (plumbing) */
	public void func_70031_b(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public boolean func_82150_aj() {
		// Nothing in this stub sets the field, so this is always false. Minecraft reads a data
		// manager flag.
		return invisible;
	}

	/** isRiding: nothing rides here. */
	public boolean func_184218_aH() {
		return false;
	}

	public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
		for (ICapabilityProvider provider : capabilities) {
			T value = provider.getCapability(capability, facing);
			if (value != null) {
				return value;
			}
		}
		return null;
	}

	/** writeToNBT: position, motion, rotation, UUID and dimension, then the subclass data. */
	public NBTTagCompound func_70109_d(NBTTagCompound compound) {
		// Only these tags are written. Minecraft also saves fall distance, fire, air, on-ground
		// state and more.
		NBTTagList pos = new NBTTagList();
		pos.func_74742_a(new NBTTagDouble(field_70165_t));
		pos.func_74742_a(new NBTTagDouble(field_70163_u));
		pos.func_74742_a(new NBTTagDouble(field_70161_v));
		compound.func_74782_a("Pos", pos);
		NBTTagList motion = new NBTTagList();
		motion.func_74742_a(new NBTTagDouble(field_70159_w));
		motion.func_74742_a(new NBTTagDouble(field_70181_x));
		motion.func_74742_a(new NBTTagDouble(field_70179_y));
		compound.func_74782_a("Motion", motion);
		NBTTagList rotation = new NBTTagList();
		rotation.func_74742_a(new NBTTagFloat(field_70177_z));
		rotation.func_74742_a(new NBTTagFloat(field_70125_A));
		compound.func_74782_a("Rotation", rotation);
		compound.func_74772_a("UUIDMost", entityUniqueID.getMostSignificantBits());
		compound.func_74772_a("UUIDLeast", entityUniqueID.getLeastSignificantBits());
		compound.func_74768_a("Dimension", field_71093_bK);
		this.func_70014_b(compound);
		return compound;
	}

	public void func_70020_e(NBTTagCompound compound) {
		NBTTagList pos = compound.func_150295_c("Pos", 6);
		NBTTagList motion = compound.func_150295_c("Motion", 6);
		NBTTagList rotation = compound.func_150295_c("Rotation", 5);
		this.field_70159_w = motion.func_150309_d(0);
		this.field_70181_x = motion.func_150309_d(1);
		this.field_70179_y = motion.func_150309_d(2);
		this.func_70012_b(pos.func_150309_d(0), pos.func_150309_d(1), pos.func_150309_d(2),
				rotation.func_150308_e(0), rotation.func_150308_e(1));
		if (compound.func_74764_b("UUIDMost")) {
			this.entityUniqueID = new UUID(compound.func_74763_f("UUIDMost"), compound.func_74763_f("UUIDLeast"));
		}
		this.field_71093_bK = compound.func_74762_e("Dimension");
		this.func_70037_a(compound);
	}

	@Override
	public String func_70005_c_() {
		// There is no custom name or translation here, unlike Minecraft's translated name.
		ResourceLocation key = EntityList.getKey(this);
		return key != null ? key.func_110623_a() : getClass().getSimpleName();
	}

	@Override
	public boolean func_70003_b(int permLevel, String commandName) {
		return permLevel <= 0;
	}

	@Override
	public World func_130014_f_() {
		return field_70170_p;
	}

	@Override
	public MinecraftServer func_184102_h() {
		return field_70170_p.getMinecraftServer();
	}
}
