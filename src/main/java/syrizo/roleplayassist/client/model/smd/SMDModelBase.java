/*
 * Holds shared state for SMD models: the loaded ValveStudioModel, a frame rate, and two wall-clock
 * frame counters, one for animation and one for swings, plus height and eye-level values.
 * tickAnimation and tickSwing each advance their own counter by the number of whole frame
 * intervals that have passed since that counter's last step.
 */
package syrizo.roleplayassist.client.model.smd;

import syrizo.roleplayassist.client.renderer.smd.ValveStudioModel;

import java.util.Date;

import net.minecraft.client.model.ModelBase;
import net.minecraft.util.ResourceLocation;

public class SMDModelBase extends ModelBase {
	protected long fps = 30;
	protected int animationFrame=0;
	protected int swingframe=0;
	protected long lastFrame;
	protected long lastSwingFrame;
	protected byte type;
	protected Date date=new Date();
	protected float height = 1.8f;
	protected float eyeLevel = 1.8f;
	public ValveStudioModel smdModel;
	/**
	 * Static, so a single value is shared by every instance.
	 */
	public static ResourceLocation texture;
	public void setFPS(int fps) {
		this.fps = fps;
	}
	public void setType(byte newType) {
		type = newType;
	}
	public byte getType() {
		return type;
	}
	/**
	 * The first call only records the time and moves the counter from 0 to 1. Later calls need
	 * more than 1000/fps ms to have passed. With fps 30 the interval is 33 ms because of long
	 * division, so 70 ms advances the counter by 70/33 = 2 frames. An fps of 0 or above 1000 makes
	 * a divisor zero.
	 */
	public void tickAnimation() {
		date = new Date();
		if(animationFrame==0) {
			lastFrame = date.getTime();
			animationFrame++;
		}
		else if(date.getTime()> lastFrame+(1000/fps)) {
			animationFrame+=Math.ceil((date.getTime()-lastFrame)/(1000/fps));
			lastFrame = date.getTime();
		}
	}
	/**
	 * Uses the same stepping as tickAnimation but with its own counter and timestamp, so swings
	 * and animation advance independently.
	 */
	public void tickSwing() {
		date = new Date();
		if(swingframe==0) {
			lastSwingFrame = date.getTime();
			swingframe++;
			
		}
		else if(date.getTime()> lastSwingFrame +(1000/fps)) {
			swingframe+=Math.ceil((date.getTime()-lastSwingFrame )/(1000/fps));
			lastSwingFrame = date.getTime();
		}
	}
	public float getHeight() {
		return height;
	}
	public float getEyeLevel() {
		return eyeLevel;
	}
}
