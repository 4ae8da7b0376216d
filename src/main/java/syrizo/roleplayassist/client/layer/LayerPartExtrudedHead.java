package syrizo.roleplayassist.client.layer;

import syrizo.roleplayassist.client.ResourceControllerURL;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.common.enums.EnumDownloadStatus;
import syrizo.roleplayassist.entities.EntityRPNpc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

/**
 * Draws the skin's outer head layer (the hat), which the RP models keep hidden on the model itself.
 * Here it stands out 0.5 pixel around the head and follows the head part through its postRender,
 * so it takes the head's offset, rotation and scale, and it is left out while HEAD or BODY is
 * hidden.
 */
public class LayerPartExtrudedHead extends LayerInterface {
	/** The hat box: texture offset 32,0 of a 64x64 skin, the head's 8x8x8 box grown by 0.5. */
	private final ModelRenderer headOuterLayer;

	public LayerPartExtrudedHead(RenderLivingBase<?> render) {
		super(render);
		this.headOuterLayer = createHeadOuterLayer();
	}

	public LayerPartExtrudedHead(RenderPlayer renderer) {
		super(renderer);
		this.headOuterLayer = createHeadOuterLayer();
	}

	private static ModelRenderer createHeadOuterLayer() {
		// A model of its own, so the box is not added to the renderer's model.
		ModelBase base = new ModelBase() {};
		ModelRenderer renderer = new ModelRenderer(base, 32, 0);
		renderer.func_78787_b(64, 64);
		renderer.func_78790_a(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.5F);
		return renderer;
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
		if (!this.rpBipedData.getPartBodyData(EnumBodyParts.BODY).isVisible() || !this.rpBipedData.getPartBodyData(EnumBodyParts.HEAD).isVisible()) {
			return;
		}
		ResourceLocation skin = getSkin(entity);
		if (skin == null) {
			return;
		}
		// Earlier layers (armor) bind their own textures, so the skin is bound again.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(skin);
		this.bodyPartMap.get(EnumBodyParts.HEAD).func_78794_c(0.0625F);
		this.headOuterLayer.func_78785_a(0.0625F);
	}

	/**
	 * The texture the body is drawn with: a player's (or the menu model's) skin, or an NPC's URL
	 * skin once it is COMPLETE, else the missing skin, as RenderRPNpc picks it.
	 */
	private static ResourceLocation getSkin(EntityLivingBase entity) {
		if (entity instanceof AbstractClientPlayer) {
			return ((AbstractClientPlayer) entity).func_110306_p();
		}
		if (entity instanceof EntityRPNpc) {
			EntityRPNpc npc = (EntityRPNpc) entity;
			if (npc.rpNpcData.getSkinTextureStatus() == EnumDownloadStatus.COMPLETE && !npc.rpNpcData.getSkinURL().isEmpty() && npc.rpNpcData.getSkinTextureResource() != null) {
				return npc.rpNpcData.getSkinTextureResource();
			}
			return ResourceControllerURL.MISSING_PLAYER_SKIN;
		}
		return null;
	}
}
