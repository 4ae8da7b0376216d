/*
 * Declares what a drawable custom model offers: settable offsets that return the wrapper itself,
 * and drawing at a scale and partial tick either with or without those offsets.
 */
package syrizo.roleplayassist.client.model.smd;

public interface ModelCustomWrapper {

	public abstract ModelCustomWrapper setOffsets(float x,float y, float z);

	public abstract void render(float scale, float partialTick);

	public abstract void renderOffset(float scale, float partialTick);

}
