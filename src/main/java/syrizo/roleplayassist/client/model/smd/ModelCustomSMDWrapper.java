/*
 * Wraps a ValveStudioModel so it can be drawn through ModelCustomWrapper. render passes the scale
 * on all three axes and then draws the whole model for the given partial tick, while renderOffset
 * also applies the stored offsets before drawing. Offsets come from the constructor or from
 * setOffsets, which returns the wrapper so calls can be chained.
 */
package syrizo.roleplayassist.client.model.smd;

import syrizo.roleplayassist.client.renderer.smd.ValveStudioModel;

import net.minecraft.client.renderer.GlStateManager;

public class ModelCustomSMDWrapper implements ModelCustomWrapper {
	public ValveStudioModel model;
	int frame=0;
	float offsetX=0;
	float offsetY=0;
	float offsetZ=0;
	
	public ModelCustomSMDWrapper(ValveStudioModel model) {
		this.model = model;
	}
	public ModelCustomSMDWrapper(ValveStudioModel model, float x, float y, float z) {
		this.model = model;
		offsetX = x;
		offsetY = y;
		offsetZ = z;
	}
	public ModelCustomSMDWrapper setOffsets(float x,float y, float z) {
		offsetX = x;
		offsetY = y;
		offsetZ = z;
		return this;
	}
	public void render(float scale, float partialTick) {
	    GlStateManager.func_179094_E();
	    GlStateManager.func_179152_a(scale, scale, scale);
		model.renderAll(partialTick);
	    GlStateManager.func_179121_F();
	}
	
	public void renderOffset(float scale, float partialTick) {
	    GlStateManager.func_179094_E();
	    GlStateManager.func_179152_a(scale, scale, scale);
	    // offsetZ goes in the second argument and offsetY in the third, so offsets set as (x, y,
	    // z) reach this call as (x, z, y).
	    GlStateManager.func_179109_b(offsetX, offsetZ, offsetY);
		model.renderAll(partialTick);
	    GlStateManager.func_179121_F();
	}

}
