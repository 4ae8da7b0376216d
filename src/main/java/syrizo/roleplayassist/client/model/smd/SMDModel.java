/*
 * Draws an entity as an SMD model whose mesh and settings are looked up in ResourceControllerSMD
 * by smdKey. The model loads lazily on the first render. Each render then copies the head angles
 * of the attached ModelBiped onto a configured neck bone, picks and advances an animation from the
 * entity's movement, multiplies the scale by both master scales and hands off to SMDModelRenderer.
 * refreshModelBiped can swap the ModelBiped; while it is null, the neck and animation steps are
 * skipped.
 */
package syrizo.roleplayassist.client.model.smd;

import syrizo.roleplayassist.client.ResourceControllerSMD;
import syrizo.roleplayassist.client.renderer.smd.Bone;
import syrizo.roleplayassist.client.renderer.smd.EnumBoneRotation;
import syrizo.roleplayassist.client.renderer.smd.EnumGeomData;
import syrizo.roleplayassist.client.renderer.smd.SMDException;
import syrizo.roleplayassist.client.renderer.smd.SmdAnimation;
import syrizo.roleplayassist.client.renderer.smd.ValveStudioModel;
import syrizo.roleplayassist.common.data.SMDDataDynamic;
import syrizo.roleplayassist.common.data.SMDDataStatic;
import syrizo.roleplayassist.common.enums.EnumModelStatus;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

public class SMDModel extends SMDModelBase {
	private SMDModelRenderer renderer;
	private ModelBiped playerModel;
	public String smdKey;
	/**
	 * Stays false after a failed load, so every later render call tries loadModel again.
	 */
	private Boolean loaded;
	
	public SMDModel(ModelBiped playerModel, String smdKey) {
		this.playerModel=playerModel;
		this.smdKey = smdKey;
		loaded = false;
	}
	
	/**
	 * renderer and smdModel are set only here, so render, bindTexture and animate depend on a
	 * successful call. The fps read here is replaced on every render.
	 */
	private void loadModel() throws SMDException{
		renderer = new SMDModelRenderer(this);
		ValveStudioModel model = ResourceControllerSMD.getSMDModel(smdKey);
		renderer.addCustomModel(new ModelCustomSMDWrapper(model));
		smdModel = model;
		smdModel.animate();
		fps = ResourceControllerSMD.getConfigData(smdKey).getFps();
		loaded = true;
	}
	
	/**
	 * Returns false when loading fails or when playerModel is null; otherwise it returns what
	 * animate reports.
	 */
	public Boolean render(EntityLivingBase entity, SMDDataDynamic smdDataDynamic, ResourceLocation texture, float partialTick, float scale){
		if (!loaded) {
			// A failed load marks the configured model as ERROR, and nothing is drawn.
			try {
				loadModel();
			} catch (SMDException e) {
				SMDDataStatic staticSMD = ResourceControllerSMD.getConfigData(smdKey);
				staticSMD.setModelStatus(EnumModelStatus.ERROR);
				staticSMD.setError("ERROR_UNKNOWN");
				e.printStackTrace();
				return false;
			}
		}
		SMDDataStatic smdDataStatic = ResourceControllerSMD.getConfigData(smdKey);
		if(!smdDataStatic.getNeckBone().isEmpty()) {
			if(playerModel != null)
			{
				if(smdModel.allBones != null) {
					Bone neckBone = null;
					// The loop does not stop at a match, so if two bones share the neck name, the
					// last one is used.
					for(Bone bone : smdModel.allBones) {
						if(bone.name.equals(smdDataStatic.getNeckBone()))
							neckBone = bone;
					}
					if(neckBone!=null) {
						// Each head angle goes to whichever bone axis its map names and is negated
						// for the _NEG maps; an axis mapped to NONE or null is left as it is.
						applyBoneRotation(neckBone, smdDataStatic.getNeckXMap(), playerModel.field_78116_c.field_78795_f);
						applyBoneRotation(neckBone, smdDataStatic.getNeckYMap(), playerModel.field_78116_c.field_78796_g);
						applyBoneRotation(neckBone, smdDataStatic.getNeckZMap(), playerModel.field_78116_c.field_78808_h);
					}
				}
			}
		}
		if(texture == null) {
			texture = smdDataStatic.getTexture();
		}
		bindTexture(texture);
		Boolean doneAnimating = false;
		if(playerModel!=null) {
			doneAnimating = animate(entity, smdDataStatic, smdDataDynamic);
		}
		// Example: a scale of 0.0625 with a static master scale of 2 and a dynamic master scale of
		// 1.5 becomes 0.1875.
		scale = scale * smdDataStatic.getMasterScale() * smdDataDynamic.getMasterScale();
		// A dynamic fps of 0 falls back to the config fps; for example, dynamic 0 with static 24
		// gives 24.
		fps = smdDataDynamic.getFps() == 0 ? smdDataStatic.getFps() : smdDataDynamic.getFps();
		try {
			// Smoothing is copied from the config on every render, so a config change takes effect
			// without a reload. A failure here marks the model ERROR, but drawing still goes
			// ahead.
			ResourceControllerSMD.getSMDModel(smdKey).body.smoothing = smdDataStatic.getSmoothing();
		} catch (SMDException e) {
			SMDDataStatic staticSMD = ResourceControllerSMD.getConfigData(smdKey);
			staticSMD.setModelStatus(EnumModelStatus.ERROR);
			staticSMD.setError("ERROR_UNKNOWN");
			e.printStackTrace();
		}
		renderer.dynamicRender(entity, scale, smdDataStatic, smdDataDynamic, partialTick);
		return doneAnimating;
	}
	/**
	 * Examples: ROT_Y_NEG with 0.5 stores -0.5 as yrot, and ROT_X_POS with 0.5 stores 0.5 as xrot.
	 * Any other constant reaches the default branch and returns without touching the bone.
	 */
	private void applyBoneRotation(Bone bone, EnumBoneRotation map, float angle) {
		if(map != null && map != EnumBoneRotation.NONE) {
			EnumGeomData geomMap;
			switch (map) {
				case ROT_X_POS:
					geomMap = EnumGeomData.xrot;
					break;
				case ROT_X_NEG:
					geomMap = EnumGeomData.xrot;
					angle*=-1;
					break;
				case ROT_Y_POS:
					geomMap = EnumGeomData.yrot;
					break;
				case ROT_Y_NEG:
					geomMap = EnumGeomData.yrot;
					angle*=-1;
					break;
				case ROT_Z_POS:
					geomMap = EnumGeomData.zrot;
					break;
				case ROT_Z_NEG:
					geomMap = EnumGeomData.zrot;
					angle*=-1;
					break;
				default:
					return;
			}
			bone.setValue(angle, geomMap);
		}
	}
	/**
	 * Returns TRUE if done animating, return FALSE if still animating
	 */
	private Boolean animate(EntityLivingBase entity, SMDDataStatic smdDataStatic, SMDDataDynamic smdDataDynamic) {
		// A model without an "idle" sequence (a static one) is drawn in its bind pose.
		if(smdModel.getSMDAnimation("idle") == null) return false;
		if(smdDataDynamic.isAnmiated()) {
			smdModel.setAnimation(smoothAnimateSMD(entity, smdModel));
			smdDataDynamic.tickAnimation();
			SmdAnimation animation = smdModel.currentAnimation;
			int frame = 0;
			Boolean doneAnimation;
			// The dynamic counter is clamped to the last frame. With totalFrames 20, a counter of
			// 7 shows frame 7 and returns false, while counters of 20 or 25 both show frame 19 and
			// return true.
			if(smdDataDynamic.getAnimationFrame()<animation.totalFrames) {
				frame = smdDataDynamic.getAnimationFrame();
				doneAnimation = false;
			}
			else {
				frame = animation.totalFrames-1;
				doneAnimation = true;
			}
			
			animation.setCurrentFrame(frame);
			smdModel.animate();
			return doneAnimation;
		}
		else {
			// When the model is not animated, it is reset to the first idle frame on every render.
			smdModel.setAnimation("idle");
			smdModel.currentAnimation.setCurrentFrame(0);
			return false;
		}
	}
	/**
	 * Sneaking takes priority over running, running over plain moving, and idle is kept when
	 * nothing else matches.
	 */
	public SmdAnimation smoothAnimateSMD(EntityLivingBase entity, ValveStudioModel smdModel) {
		Boolean run = entity.func_70051_ag();
		Boolean sneak = entity.func_70093_af();
		// The distance comes from two pairs of coordinates read from the entity, each pair
		// compared between its current and previous value.
		float distanceMoved = (float) Math.sqrt(Math.pow(Math.abs(entity.field_70165_t - entity.field_70169_q), 2) + Math.pow(Math.abs(entity.field_70161_v - entity.field_70166_s), 2));
		Boolean moving;
		// Example: changes of 0.006 and 0.008 give sqrt(0.000036 + 0.000064) = 0.01, which is not
		// above the threshold, so the entity counts as not moving.
		if (distanceMoved > 0.01) {
			moving = true;
		} else {
			moving = false;
		}
		SmdAnimation newAnimation = smdModel.getSMDAnimation("idle");
		if(sneak && !moving) {
			newAnimation = smdModel.getSMDAnimation("crouch");	
		}else if(sneak && moving) {
			newAnimation = smdModel.getSMDAnimation("crouchwalk");
		}else if(run || moving) {
			// Running picks "run" even when the entity has not moved, and unlike the fallbacks
			// below it is not first checked with containsKey.
			if(run) {
				newAnimation =smdModel.getSMDAnimation("run");
			}
			else {
				// Walking prefers "walk", then "run", then "move"; when none of them exists, the
				// idle animation stays.
				if (smdModel.anims.containsKey("walk")) {
					newAnimation = smdModel.getSMDAnimation("walk");
				} else if (smdModel.anims.containsKey("run")) {
					newAnimation = smdModel.getSMDAnimation("run");
				} else if (smdModel.anims.containsKey("move")) {
					newAnimation = smdModel.getSMDAnimation("move");
				}
			}
		}
		return newAnimation;
	}
	/**
	 * renderer exists only after loadModel has succeeded, so this works only once a render call
	 * has loaded the model.
	 */
	public void bindTexture(ResourceLocation texture){
		renderer.bindTexture(texture);
	}
	/**
	 * Passing null turns off the neck rotation and animation steps in render.
	 */
	public void refreshModelBiped(ModelBiped playerModel){
		this.playerModel=playerModel;
	}
}
