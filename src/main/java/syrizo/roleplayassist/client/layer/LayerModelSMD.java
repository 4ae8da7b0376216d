/*
 * Draws the SMD models attached to a player or EntityRPNpc on top of its biped model. For each
 * attached entry it looks up the static config by key, builds the SMDModel the first time that key
 * is seen and caches it. It then picks a texture: the entry's own, a completed URL texture, or the
 * entity's skin. Each model is placed on its chosen body part inside its own matrix push and pop,
 * refreshed from the current biped model, and rendered. Its animation frame is reset when render
 * returns true.
 */
package syrizo.roleplayassist.client.layer;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.ResourceControllerSMD;
import syrizo.roleplayassist.client.ResourceControllerURL;
import syrizo.roleplayassist.client.model.smd.SMDModel;
import syrizo.roleplayassist.common.data.SMDDataDynamic;
import syrizo.roleplayassist.common.data.SMDDataStatic;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.common.enums.EnumModelStatus;
import syrizo.roleplayassist.entities.EntityRPNpc;

import java.util.HashMap;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

public class LayerModelSMD extends LayerInterface {
	/**
	 * Shared by every instance of this layer and keyed by SMD key. Whether an entry should exist
	 * is tracked by the config's isValveModelLoaded flag, not by this map.
	 */
	public static HashMap<String,SMDModel> smdContainers = new HashMap<String,SMDModel>();	
	
	public LayerModelSMD(RenderLivingBase<?> render) {
		super(render);
	}
	
	public LayerModelSMD(RenderPlayer renderer) {
		super(renderer);
	}

	@Override
	public void render(
			EntityLivingBase entity, 
			float limbSwing, 
			float limbSwingAmount,
			float partialTicks, 
			float ageInTicks,
			float netHeadYaw,
			float headPitch, 
			float scale) {
		
		// This swaps the copy set by the base layer for the live attached data, so the resetFrame
		// call below acts on that data.
		if(entity instanceof EntityPlayer) {
			this.rpBipedData = ClientProxy.getRPPlayerData(entity);
		} else if (entity instanceof EntityRPNpc) {
			this.rpBipedData = ((EntityRPNpc) entity).rpNpcData;
		}
		
		if (this.rpBipedData.getSMDModels().isEmpty()) { return; }
		for (SMDDataDynamic smdDataDynamic : this.rpBipedData.getSMDModels()) {
			SMDModel modelContainer = null;
			
			if (ResourceControllerSMD.getConfigData(smdDataDynamic.getSMDKey()) == null) { continue; }

			SMDDataStatic smdDataStatic = ResourceControllerSMD.getConfigData(smdDataDynamic.getSMDKey());
			EnumModelStatus modelStatus = smdDataStatic.getModelStatus();
			// A model whose status is other than LOADING or LOADED is skipped.
			if (modelStatus != EnumModelStatus.LOADING && modelStatus != EnumModelStatus.LOADED) { continue; }

			// The first sighting of a key builds the model from this layer's biped model, caches
			// it and sets the flag. Later frames, and other layers, then reuse the cached
			// instance.
			if (!ResourceControllerSMD.getConfigData(smdDataDynamic.getSMDKey()).isValveModelLoaded()) {
				modelContainer = new SMDModel(this.playerModel, smdDataDynamic.getSMDKey());
				LayerModelSMD.smdContainers.put(smdDataDynamic.getSMDKey(), modelContainer);
				ResourceControllerSMD.getConfigData(smdDataDynamic.getSMDKey()).setValveModelLoaded(true);
			} else {
				modelContainer = LayerModelSMD.smdContainers.get(smdDataDynamic.getSMDKey());
			}

			if (modelContainer == null ) { continue; }
			
			// Use the model's own texture once it is available
			ResourceLocation texture = null;		
			Boolean resCheck = ResourceControllerSMD.checkResLoc(smdDataDynamic.getResLoc());
			
			ResourceControllerURL.verifyOrQueueTexture(smdDataDynamic);
			
			// A chosen texture of the model is used whenever one is set, as binding it loads it. A
			// URL texture is used only once its status is COMPLETE. Until then texture stays null.
			if (!smdDataDynamic.isURLRes()) { texture = smdDataDynamic.getResLoc(); }
			else if (resCheck && smdDataDynamic.isURLRes()) {
				switch (smdDataDynamic.getTextureStatus())
                {
                    case COMPLETE:
                        texture = smdDataDynamic.getResLoc();
                        break;
					default:
						break;
                }	
			}
			
			
			// Add stack per smodel for transformations
			GlStateManager.func_179094_E();
			EnumBodyParts bodyPart = smdDataDynamic.getBodyPart(); 
			
			// Applies the mapped part's position and rotation at 0.0625 (1/16) scale. BODY, or no
			// part at all, keeps the entity origin and instead applies a -0.30 Y offset while
			// sneaking.
			if (bodyPart != null && bodyPart != EnumBodyParts.BODY) { bodyPartMap.get(bodyPart).func_78794_c(0.0625F); }
			else if (entity.func_70093_af()) { GlStateManager.func_179109_b(0.0F, -0.30F, 0.0F);}
			
			
			// Set player skin path
			if (texture == null && 
				(smdDataDynamic.getTexture().toString().replaceFirst("^[^/]*/[^/]*/", "").equals(ResourceControllerSMD.PLAYER_SKIN.toString()) 
				|| smdDataStatic.getTexture().toString().replaceFirst("^[^/]*/[^/]*/", "").equals(ResourceControllerSMD.PLAYER_SKIN.toString()))) {
				// Check flag on player texture
				ResourceControllerURL.verifyOrQueueTexture(this.rpBipedData);
				
				// The skin branch runs when either texture path equals PLAYER_SKIN after the regex
				// drops everything up to the second slash, so x:a/b/c.png compares as c.png. While
				// the skin is not started or still in progress, a placeholder is drawn; any status
				// besides these and COMPLETE leaves texture null.
				switch (this.rpBipedData.getSkinTextureStatus()) {
					case NOT_STARTED: texture = ResourceControllerURL.MISSING_PLAYER_SKIN; break;
					case IN_PROGRESS: texture = ResourceControllerURL.MISSING_PLAYER_SKIN; break;
					case COMPLETE: texture = this.rpBipedData.getSkinTextureResource(); break; 
					default: break;
				}	
			}
			
			
			// Refreshed every time, because the cached model can be shared by layers with
			// different biped models.
			modelContainer.refreshModelBiped(this.playerModel);
			
			if ( modelContainer.render(entity, smdDataDynamic, texture, partialTicks, scale) ) { smdDataDynamic.resetFrame(); }
			
			GlStateManager.func_179121_F();
		}
	}
}
