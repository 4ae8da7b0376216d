/*
 * Holds two flags for a keybind pose, whether it resets on movement and whether scale is applied,
 * and converts them to and from an NBT compound; both start false.
 */
package syrizo.roleplayassist.common.data;

import net.minecraft.nbt.NBTTagCompound;

public class KeybindPoseData {

	private boolean resetBasedOnMovement;
	private boolean allowScale;

	/**
	 * Constructor for Keybind Pose Data
	 */
	public KeybindPoseData() {
		resetBasedOnMovement = false;
		allowScale = false;
	}

	/**
	 * Read NBT
	 */
	public void readFromNBT(NBTTagCompound compound) {
		this.setResetBasedOnMovement(compound.func_74767_n("resetBasedOnMovement"));
		// The allowScale flag lives under the key enableScale, so reading and writing must keep
		// using that same key.
		this.setAllowScale(compound.func_74767_n("enableScale"));
	}

	/**
	 * Save NBT
	 */
	public NBTTagCompound writeToNBT() {
		NBTTagCompound compound = new NBTTagCompound();
		compound.func_74757_a("resetBasedOnMovement", this.getResetBasedOnMovement());
		compound.func_74757_a("enableScale", this.getAllowScale());
		return compound;
	}

	public boolean getResetBasedOnMovement()
	{
		return resetBasedOnMovement;
	}

	public void setResetBasedOnMovement(boolean resetBasedOnMovement)
	{
		this.resetBasedOnMovement = resetBasedOnMovement;
	}

	public boolean getAllowScale()
	{
		return allowScale;
	}

	public void setAllowScale(boolean allowScale)
	{
		this.allowScale = allowScale;
	}
}
