package syrizo.roleplayassist.common.data;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Subset of ModelDataBasic to provide the extra body data required
 * for visibility, mirror and movement locking
 */
public class BodyPartData extends ModelDataBasic{
	/**
	 * The three flags default to unlocked, visible and not mirrored, and reset() restores the same
	 * values.
	 */
	private boolean lock = false;
	private boolean visible = true;
	private boolean mirror = false;

	public NBTTagCompound writeToNBT() {
		// The flags go into the compound the parent built, so one tag holds both the parent's keys
		// and these.
		NBTTagCompound biped = super.writeToNBT();
		biped.func_74757_a("visible", this.isVisible());
		biped.func_74757_a("lock", this.isLock());
		biped.func_74757_a("mirror", this.mirror);
		return biped;
	}

	/**
	 * Load NBT to character
	 */
	@Override
	public void readFromNBT(NBTTagCompound modelData) {
		// The parent reads first, and then the flags are read from the same compound.
		super.readFromNBT(modelData);
		this.setVisible(modelData.func_74767_n("visible"));
    	this.setLock(modelData.func_74767_n("lock"));
    	this.mirror = modelData.func_74767_n("mirror");
	}
	
	/**
	 * Function used to limit a number to min, max
	 */
	public float checkValue(float val, float min, float max) {
		// Clamps val to the range. For example, checkValue(5, 0, 1) returns 1 and checkValue(-2,
		// 0, 1) returns 0.
		return (val < min ? min : (val > max ? max : val));
	}

	/**
	 * Gets the model part's visibility. True is visible, false is hidden.
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Set the model part's visibility. True is visible, false is hidden.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Gets the model part's animation lock
	 */
	public boolean isLock() {
		return lock;
	}

	/**
	 * Sets the model part's animation lock
	 */
	public void setLock(boolean lock) {
		this.lock = lock;
	}

	public boolean isMirror() {
		return mirror;
	}

	public void setMirror(boolean mirror) {
		this.mirror = mirror;
	}
	
	/**
	 * Function to reset movement
	 */
	public void reset() {
		// The parent's reset leaves editMode and editVar unchanged. This also clears the flags.
		super.reset();
		lock = false;
		visible = true;
		mirror = false;
	}
}
