// Stand-in for Minecraft 1.12.2's net.minecraft.item.ItemStack (host class; see README).
package net.minecraft.item;

/** Items are not modelled here, so the one stack there is is the empty one. */
public final class ItemStack {

	/** EMPTY */
	public static final ItemStack field_190927_a = new ItemStack();

	private ItemStack() {
	}

	/** isEmpty */
	public boolean func_190926_b() {
		return true;
	}

	/** copy */
	public ItemStack func_77946_l() {
		return this;
	}
}
