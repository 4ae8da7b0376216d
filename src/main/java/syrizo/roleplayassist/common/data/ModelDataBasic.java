/*
 * Holds one model part's transform and converts it to and from NBT: offsets, rotations, a master
 * scale plus per-axis scales, and opacity, eleven floats in all. Each single-axis setter also
 * records which value was last edited in editVar, using codes 1 to 10. The bulk rotate, translate
 * and scale calls and setOpacity leave editVar unchanged. editMode and editVar are neither written
 * to NBT nor cleared by reset, so they change only through their own setters.
 */
package syrizo.roleplayassist.common.data;

import net.minecraft.nbt.NBTTagCompound;

public class ModelDataBasic {

	/**
	 * Offsets and rotations default to 0, and scales and opacity to 1, the same values reset
	 * restores.
	 */
	private float xOff = 0.0F;
	private float yOff = 0.0F;
	private float zOff = 0.0F;

	private float xRot = 0.0F;
	private float yRot = 0.0F;
	private float zRot = 0.0F;

	private float mSca = 1.0F;
	private float xSca = 1.0F;
	private float ySca = 1.0F;
	private float zSca = 1.0F;

	private float opacity = 1.0F;
	/**
	 * editVar stays 0 until a single-axis setter or setEditVar assigns it.
	 */
	private Boolean editMode = false;
	private byte editVar;

	/**
	 * Each key here matches the one readFromNBT reads, so renaming a key on only one side breaks
	 * loading.
	 */
	public NBTTagCompound writeToNBT() {
		NBTTagCompound biped = new NBTTagCompound();
		biped.func_74776_a("xOff", this.xOff);
		biped.func_74776_a("yOff", this.yOff);
		biped.func_74776_a("zOff", this.zOff);

		biped.func_74776_a("xRot", this.xRot);
		biped.func_74776_a("yRot", this.yRot);
		biped.func_74776_a("zRot", this.zRot);

		biped.func_74776_a("mSca", this.mSca);
		biped.func_74776_a("xSca", this.xSca);
		biped.func_74776_a("ySca", this.ySca);
		biped.func_74776_a("zSca", this.zSca);

		biped.func_74776_a("opacity", this.opacity);
		return biped;
	}

	/**
	 * Load NBT to character
	 */
	public void readFromNBT(NBTTagCompound modelData) {
		this.xOff = modelData.func_74760_g("xOff");
    	this.yOff = modelData.func_74760_g("yOff");
    	this.zOff = modelData.func_74760_g("zOff");
    	this.xRot = modelData.func_74760_g("xRot");
    	this.yRot = modelData.func_74760_g("yRot");
    	this.zRot = modelData.func_74760_g("zRot");
    	this.mSca = modelData.func_74760_g("mSca");
    	this.xSca = modelData.func_74760_g("xSca");
    	this.ySca = modelData.func_74760_g("ySca");
    	this.zSca = modelData.func_74760_g("zSca");
    	this.opacity = modelData.func_74760_g("opacity");
	}

	/**
	 * Function used to set/get the movements
	 */
	public void rotate(float x, float y, float z) {
		this.xRot = x;
		this.yRot = y;
		this.zRot = z;
	}
	public void setXRot(float x) {
		this.xRot = x;
		this.editVar = 1;//1 = X
	}
	public void setYRot(float y) {
		this.yRot = y;
		this.editVar = 2;//2 = Y
	}
	public void setZRot(float z) {
		this.zRot = z;
		this.editVar = 3;//3 = Z
	}
	public float getXRot() {
		return this.xRot;
	}
	public float getYRot() {
		return this.yRot;
	}
	public float getZRot() {
		return this.zRot;
	}

	/**
	 * Function used to set/get the offsets
	 */
	public void translate(float x, float y, float z) {
		this.xOff = x;
		this.yOff = y;
		this.zOff = z;
	}
	public void setXTrans(float x) {
		this.xOff = x;
		this.editVar = 4;//4 = xOff
	}
	public void setYTrans(float y) {
		this.yOff = y;
		this.editVar = 5;//5 = yOff
	}
	public void setZTrans(float z) {
		this.zOff = z;
		this.editVar = 6;//6 = zOff
	}
	public float getXTrans() {
		return this.xOff;
	}
	public float getYTrans() {
		return this.yOff;
	}
	public float getZTrans() {
		return this.zOff;
	}

	/**
	 * Function used to set/get the scaling
	 */
	public void scale(float master, float x, float y, float z) {
		this.mSca = master;
		this.xSca = x;
		this.ySca = y;
		this.zSca = z;
	}
	public void masterScale(float master) {
		this.mSca = master;
		this.editVar = 7;//7 = mSca
	}
	public void setXScale(float x) {
		this.xSca = x;
		this.editVar = 8;//8 = xSca
	}
	public void setYScale(float y) {
		this.ySca = y;
		this.editVar = 9;//9 = ySca
	}
	public void setZScale(float z) {
		this.zSca = z;
		this.editVar = 10;//10 = zSca
	}
	public float getXScale() {
		return this.xSca;
	}
	public float getYScale() {
		return this.ySca;
	}
	public float getZScale() {
		return this.zSca;
	}
	public float getMasterScale() {
		return this.mSca;
	}

	/**
	 * Function used to set/get opacity
	 */
	public void setOpacity(float opacity) {
		this.opacity = opacity;
	}
	public float getOpacity() {
		return this.opacity;
	}
	
	/**
	 * Function used to set if in edit mode
	 */
	public Boolean getEditMode() {
		return this.editMode;
	}
	public void setEditMode(boolean edit) {
		this.editMode = edit;
	}
	public byte getEditVar() {
		return this.editVar;
	}
	public void setEditVar(byte editVar) {
		this.editVar = editVar;
	}


	/**
	 * Function to reset movement
	 */
	public void reset() {
		this.xOff = 0.0F;
		this.yOff = 0.0F;
		this.zOff = 0.0F;

		this.xRot = 0.0F;
		this.yRot = 0.0F;
		this.zRot = 0.0F;

		this.mSca = 1.0F;
		this.xSca = 1.0F;
		this.ySca = 1.0F;
		this.zSca = 1.0F;
		
		this.opacity = 1.0F;
	}
}
