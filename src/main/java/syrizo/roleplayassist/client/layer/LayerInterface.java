/*
 * Base for render layers that draw over a biped model's limbs. Each layer takes the main model of
 * its renderer and maps six of its parts to EnumBodyParts. On every render call it builds a
 * private copy of the entity's role-play data before handing off to the subclass's render. Players
 * get their data through ClientProxy, with any active keybind pose copied over it, and EntityRPNpc
 * uses its own data; other entities are not drawn. The subclass call runs inside a pushed matrix
 * with normal rescaling on, and both are undone afterwards.
 */
package syrizo.roleplayassist.client.layer;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.common.enums.EnumKeybindPose;
import syrizo.roleplayassist.entities.EntityRPNpc;
import syrizo.roleplayassist.network.client.ClientKeybindPoseController;

import java.util.HashMap;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

/*
 * 	Layer takes the ModelBiped of the renderer and maps its body parts
 * so subclasses can render on top of them
 * 
 */

public abstract class LayerInterface implements LayerRenderer {
	/**
	 * Holds HEAD, TORSO, both arms and both legs. BODY has no entry, so a lookup for it returns
	 * null.
	 */
	protected HashMap<EnumBodyParts, ModelRenderer> bodyPartMap;
	protected RenderLivingBase<?> renderLiving;
	protected RenderPlayer renderPlayer;
	protected AbstractClientPlayer player;
	/**
	 * Replaced on each render call. It stays null after a call for an entity that is neither a
	 * player nor an EntityRPNpc.
	 */
	protected RPBipedData rpBipedData;
	protected ModelBiped playerModel;

	public LayerInterface(RenderLivingBase<?> renderLiving) {
		this.renderLiving = renderLiving;
		this.renderPlayer = null;
		// The renderer's main model must be a ModelBiped, or this cast fails.
		this.setPlayerModel((ModelBiped) renderLiving.func_177087_b());
	}
	
	public LayerInterface(RenderPlayer renderPlayer) {
		this.renderPlayer = renderPlayer;
		this.renderLiving = null;
		this.setPlayerModel(renderPlayer.func_177087_b());
	}
	
	
	/**
	 * Rebuilds the part map as well, since the map holds the model's own part objects and would
	 * otherwise still point at the old model.
	 */
	public void setPlayerModel(ModelBiped playerModel) {
		this.playerModel = playerModel;
		this.createParts();
	}
	
	
	protected void createParts() {
		this.bodyPartMap = new HashMap<EnumBodyParts,ModelRenderer>();
		this.bodyPartMap.put(EnumBodyParts.HEAD, this.playerModel.field_78116_c );
		this.bodyPartMap.put(EnumBodyParts.TORSO, this.playerModel.field_78115_e );
		this.bodyPartMap.put(EnumBodyParts.ARMRIGHT, this.playerModel.field_178723_h );
		this.bodyPartMap.put(EnumBodyParts.ARMLEFT, this.playerModel.field_178724_i );
		this.bodyPartMap.put(EnumBodyParts.LEGRIGHT, this.playerModel.field_178721_j );
		this.bodyPartMap.put(EnumBodyParts.LEGLEFT, this.playerModel.field_178722_k );
	}
	

	public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount,
			float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		if (entity.func_82150_aj()) {
			return;
		}
		if (entity instanceof AbstractClientPlayer) {
			// Set only for players, so after an NPC render this still holds the last player drawn.
			this.player = (AbstractClientPlayer) entity;
		}

		// Return if it is invisible also
		if (entity.func_82150_aj()) {
			return;
		}
		
		// Return if entity is neither an EntityPlayer nor an EntityRPNpc
		// Uses a copy of the attached client data
		this.rpBipedData = null;
		if (entity instanceof EntityPlayer) {
			this.rpBipedData = new RPPlayerData();
			// Copying through NBT keeps the keybind pose overlay from changing the attached data.
			this.rpBipedData.readFromNBT(ClientProxy.getRPPlayerData(entity).writeToNBT());
			if(ClientProxy.getRPPlayerData(entity).getPlayerMetaData().getKeybindPose() != EnumKeybindPose.NONE) {
				this.rpBipedData.copyBiped(ClientKeybindPoseController.getPoseBipedData(ClientProxy.getRPPlayerData(entity).getPlayerMetaData().getKeybindPose().ordinal()));
			}
		} else if (entity instanceof EntityRPNpc) {
			this.rpBipedData = new RPNpcData();
			this.rpBipedData.readFromNBT(((EntityRPNpc) entity).rpNpcData.writeToNBT());
		}
		if (this.rpBipedData == null) { return; }

		GlStateManager.func_179094_E();
		if (entity.func_70093_af()) {
			// Sneaking entities get a 0.2 offset on Y, so the layer shifts along with the lowered
			// model.
			GlStateManager.func_179109_b(0.0F, 0.2F, 0.0F);
		}
		GlStateManager.func_179091_B();
		this.render(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
		
		// These calls must undo the enable and push above in reverse order; returning between them
		// would leave GL state changed for later rendering.
		GlStateManager.func_179101_C();
		GlStateManager.func_179121_F();
	}
	

	public void setRotation(ModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	@Override
	public boolean func_177142_b() { return false; }

	public abstract void render(
			EntityLivingBase entity, 
			float limbSwing, 
			float limbSwingAmount,
			float partialTicks, 
			float ageInTicks,
			float netHeadYaw,
			float headPitch,
			float scale);
}
