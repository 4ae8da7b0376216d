// Stand-in for Minecraft 1.12.2's net.minecraft.entity.EntityLivingBase (host class; see README).
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHandSide;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

/** An entity with health, attributes and death. */
public abstract class EntityLivingBase extends Entity {

	/**
	 * This is a plain field, not a data manager entry as in Minecraft, so health changes are not
	 * sent to clients.
	 */
	private float health;
	private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<>();
	private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
	public float field_70761_aq;
	public float field_70760_ar;
	public float field_70759_as;
	public float field_70758_at;
	public float field_184619_aG;
	public float field_70721_aZ;
	public float field_70722_aY;

	public EntityLivingBase(World world) {
		super(world);
		this.health = 20.0F;
		// Only movement speed is registered, so func_110148_a gives null for max health and the
		// other attributes Minecraft registers.
		this.attributes.put(SharedMonsterAttributes.field_111263_d, new ModifiableAttributeInstance(SharedMonsterAttributes.field_111263_d));
	}

	@Override
	protected void func_70088_a() {
	}

	public IAttributeInstance func_110148_a(IAttribute attribute) {
		return attributes.get(attribute);
	}

	/** getItemStackFromSlot: the empty stack when nothing is there. */
	public ItemStack func_184582_a(EntityEquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.field_190927_a);
	}

	/** setItemStackToSlot */
	public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	/** getHeldItemMainhand */
	public ItemStack func_184614_ca() {
		return func_184582_a(EntityEquipmentSlot.MAINHAND);
	}

	/** getHeldItemOffhand */
	public ItemStack func_184592_cb() {
		return func_184582_a(EntityEquipmentSlot.OFFHAND);
	}

	/** getPrimaryHand */
	public EnumHandSide func_184591_cq() {
		return EnumHandSide.RIGHT;
	}

	/** getArrowCountInEntity: nothing shoots arrows here. */
	public int func_85035_bI() {
		return 0;
	}

	/** getHealth (plumbing) */
	public float func_110143_aJ() {
		return health;
	}

	/** setHealth (plumbing) */
	public void func_70606_j(float health) {
		this.health = health;
	}

	/** onUpdate: posts LivingUpdateEvent (a cancel skips the tick), then the entity update. */
	@Override
	public void func_70071_h_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) {
			return;
		}
		super.func_70071_h_();
		this.field_70760_ar = this.field_70761_aq;
		this.field_70761_aq = this.field_70177_z;
		this.field_70758_at = this.field_70759_as;
		this.field_70759_as = this.field_70177_z;
		this.field_70722_aY = this.field_70721_aZ;
	}

	@Override
	protected void func_70076_C() {
		this.func_70097_a(DamageSource.field_76380_i, 4.0F);
	}

	/** attackEntityFrom: takes the damage off the health; at 0 or less the entity dies. */
	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		// There is no hurt cooldown, armor, knockback, or Forge attack and hurt event here, unlike
		// Minecraft.
		if (this.func_180431_b(source) || this.field_70170_p.field_72995_K || this.health <= 0.0F) {
			return false;
		}
		this.health -= amount;
		if (this.health <= 0.0F) {
			this.func_70645_a(source);
		}
		return true;
	}

	/** onDeath: the entity is removed from its world on the next tick. */
	public void func_70645_a(DamageSource cause) {
		// There is no LivingDeathEvent, no drops, and no 20-tick death animation as in Minecraft.
		this.func_70106_y();
	}

	@Override
	public boolean func_70089_S() {
		return !this.field_70128_L && this.health > 0.0F;
	}

	/** isPlayerSleeping: only players sleep. */
	public boolean func_70608_bn() {
		return false;
	}

	@Override
	public boolean func_70104_M() {
		return !this.field_70128_L;
	}

	@Override
	public boolean func_70067_L() {
		return !this.field_70128_L;
	}

	/** collideWithEntity */
	protected void func_82167_n(Entity other) {
		other.func_70108_f(this);
	}

	@Override
	protected void func_70014_b(NBTTagCompound compound) {
		compound.func_74776_a("Health", health);
	}

	@Override
	protected void func_70037_a(NBTTagCompound compound) {
		if (compound.func_74764_b("Health")) {
			this.health = compound.func_74760_g("Health");
		}
	}
}
