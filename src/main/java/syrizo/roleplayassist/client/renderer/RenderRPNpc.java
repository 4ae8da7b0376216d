/*
 * Renders NPC entities with ModelRPNpc. The parent's layers are swapped for the alternate set and
 * the render is wrapped in the player-skin GL profile, the same way as in the menu model renderer
 * but without the shoulder layer. Two things depend on the NPC's rpNpcData: the shadow, which is
 * sized from the body part's master scale or removed when the shadow option is off, and the
 * texture, which is the downloaded skin once it is ready and resLoc otherwise. func_110775_a also
 * asks ResourceControllerURL to check or queue the skin on every call, so a missing download is
 * requested while the fallback is shown.
 */
package syrizo.roleplayassist.client.renderer;

import syrizo.roleplayassist.client.ResourceControllerURL;
import syrizo.roleplayassist.client.layer.LayerArrowAlt;
import syrizo.roleplayassist.client.layer.LayerBipedArmorAlt;
import syrizo.roleplayassist.client.layer.LayerElytraAlt;
import syrizo.roleplayassist.client.layer.LayerHeldItemAlt;
import syrizo.roleplayassist.client.layer.LayerModelSMD;
import syrizo.roleplayassist.client.layer.LayerPartExtrudedHead;
import syrizo.roleplayassist.client.model.ModelRPNpc;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.common.enums.EnumDownloadStatus;
import syrizo.roleplayassist.entities.EntityRPNpc;

import java.util.Iterator;
import java.util.List;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

public class RenderRPNpc extends RenderLivingBase<EntityRPNpc>
{

	public ResourceLocation resLoc;
	public ModelBiped npcmodel;

	public RenderRPNpc(RenderManager renderManager)
	{
		super(renderManager, new ModelRPNpc(0.0F, false), 0.5F);
		// Keeps a ModelBiped reference to the model just passed to the parent constructor.
		npcmodel = (ModelBiped)super.field_77045_g;
		
        // Reflection is used with both field names because the list is private in the parent
        // class.
        List<LayerRenderer<EntityLivingBase>> list = ObfuscationReflectionHelper.<List<LayerRenderer<EntityLivingBase>>, RenderLivingBase>getPrivateValue(RenderLivingBase.class, this, "layerRenderers", "field_177097_h");
        
        Iterator iterator = list.iterator();

        // The list is emptied in place, so the parent keeps the same list object, which then holds
        // only the layers added below, in that order.
        while (iterator.hasNext())
        {
            iterator.next();
            iterator.remove();
        }
        
        // replace the default layers with the alternate ones
        list.add(new LayerBipedArmorAlt(this));
        list.add(new LayerHeldItemAlt(this));
        list.add(new LayerArrowAlt(this));
        list.add(new LayerElytraAlt(this));
        list.add(new LayerPartExtrudedHead(this));
        list.add(new LayerModelSMD(this));
        
        resLoc = ResourceControllerURL.MISSING_PLAYER_SKIN;
	}

    @Override
    public ModelPlayer func_177087_b()
    {
        return (ModelPlayer)super.func_177087_b();
    }

    /** Render the animated model of the npc */
    @Override
    public void func_76986_a(EntityRPNpc npc, double x, double y, double z, float entityYaw, float partialTicks)
    {
        double renderY = y;
        // When func_70093_af is true, the figure is lowered by 0.125.
        if (npc.func_70093_af())
        {
            renderY = y - 0.125D;
        }
        // render with the player skin GL profile
        GlStateManager.func_187408_a(GlStateManager.Profile.PLAYER_SKIN);
        super.func_76986_a(npc, x, renderY, z, entityYaw, partialTicks);
        // Cleared right after the parent render, so the profile covers only this NPC.
        GlStateManager.func_187440_b(GlStateManager.Profile.PLAYER_SKIN);
    }

    protected ResourceLocation getEntityTexture(AbstractClientPlayer entity)
    {
        return entity.func_110306_p();
    }

    /** Applies a small upward translation. */
    public void func_82422_c()
    {
        // 0.1875 is 3/16 of a unit.
        GlStateManager.func_179109_b(0.0F, 0.1875F, 0.0F);
    }

    /** Scales the model down to player size before rendering. */
    @Override
    protected void func_77041_b(EntityRPNpc entitylivingbaseIn, float partialTickTime)
    {
    	// 0.9375 is 15/16, the same on all three axes.
    	GlStateManager.func_179152_a(0.9375F, 0.9375F, 0.9375F);
    }
    
    /**
     * Left empty, so this renderer draws nothing at this step whatever the name or distance.
     */
    @Override
    protected void func_188296_a(EntityRPNpc entityIn, double x, double y, double z, String name, double distanceSq)
    {
    }

    @Override
    protected void func_77039_a(EntityRPNpc npc, double x, double y, double z)
    {
    	// The shadow size is set again on every call before rendering, so a change to the shadow
    	// option or the body scale shows on the next render.
    	if(npc.rpNpcData.getShadow())
    	{
    		// The shadow is 0.5 times the body's master scale, e.g. a master scale of 2.0 gives
    		// 1.0 and 0.5 gives 0.25.
    		this.field_76989_e = (0.5F * npc.rpNpcData.getPartBodyData(EnumBodyParts.BODY).getMasterScale());
    	}
    	else
    	{
    		this.field_76989_e = 0.0F;
    	}
        // With zero offsets the position reaches the parent unchanged.
        this.renderLiving(npc, x, y, z, 0.0F, 0.0F, 0.0F);
    }

    /** Renders NPCs models with additional rendering information passed in.
     * Based on RenderLivingBase's version of this.
     */
    private void renderLiving(EntityRPNpc npc, double x, double y, double z, float xoffset, float yoffset, float zoffset)
    {
        // Offsets are divided by 5 before they are added, e.g. 1.0 moves the model by 0.2.
        xoffset = xoffset/5.0F;
        yoffset = yoffset/5.0F;
        zoffset = zoffset/5.0F;
    	super.func_77039_a(npc, x+xoffset, y+yoffset, z+zoffset);
    }

    /** Allows the render to do state modifications necessary before the model is rendered.
     * Based on RenderLivingBase's version of this.
     */
    @Override
    protected void func_77043_a(EntityRPNpc npc, float age, float yaw, float partialTicks)
    {
        // The parent's handling is replaced only when both checks hold: a rotation by func_77037_a
        // about z, then 270 degrees about y.
        if (npc.func_70089_S() && npc.func_70608_bn())
        {
            GlStateManager.func_179114_b(this.func_77037_a(npc), 0.0F, 0.0F, 1.0F);
            GlStateManager.func_179114_b(270.0F, 0.0F, 1.0F, 0.0F);
        }
        else
        {
            super.func_77043_a(npc, age, yaw, partialTicks);
        }
    }
    
    @Override
    protected ResourceLocation func_110775_a(EntityRPNpc entity)
    {
    	// Runs before the checks, so a skin that is not ready yet is checked or queued even while
    	// the fallback is returned.
    	ResourceControllerURL.verifyOrQueueTexture(entity.rpNpcData);
    	// All three must hold: status COMPLETE, a non-empty URL and a non-null resource. An empty
    	// URL selects resLoc whatever the download status.
    	if(entity.rpNpcData.getSkinTextureStatus() == EnumDownloadStatus.COMPLETE && !entity.rpNpcData.getSkinURL().isEmpty() && entity.rpNpcData.getSkinTextureResource() != null)
    	{
    		return entity.rpNpcData.getSkinTextureResource();
    	}
    	else
    	{
    		// The fallback is resLoc, which is the missing-skin resource unless something has
    		// assigned it since.
    		return resLoc;
    	}
    }
}
