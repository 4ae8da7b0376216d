/*
 * Renders the menu model entity as a player-style figure, using ModelRPPlayer and its own set of
 * layers. The constructor reaches the parent's private layer list by reflection, empties it and
 * fills it with the alternate armour, held item, arrow, elytra, shoulder, extruded head and SMD
 * layers. func_76986_a wraps the parent render in the player-skin GL profile, and the parent calls
 * back into the overrides below for scaling, position, rotation, the name step and the texture.
 * The texture returned is always resLoc, which starts as the missing-skin resource.
 */
package syrizo.roleplayassist.client.renderer;

import syrizo.roleplayassist.client.ResourceControllerURL;
import syrizo.roleplayassist.client.layer.LayerArrowAlt;
import syrizo.roleplayassist.client.layer.LayerBipedArmorAlt;
import syrizo.roleplayassist.client.layer.LayerElytraAlt;
import syrizo.roleplayassist.client.layer.LayerEntityOnShoulderAlt;
import syrizo.roleplayassist.client.layer.LayerHeldItemAlt;
import syrizo.roleplayassist.client.layer.LayerModelSMD;
import syrizo.roleplayassist.client.layer.LayerPartExtrudedHead;
import syrizo.roleplayassist.client.model.ModelRPPlayer;
import syrizo.roleplayassist.entities.EntityRPMenuModel;

import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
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

public class RenderRPMenuModel extends RenderLivingBase<EntityRPMenuModel>
{

	public ResourceLocation resLoc;
	public ModelBiped npcmodel;

	public RenderRPMenuModel(RenderManager renderManager)
	{
		super(renderManager, new ModelRPPlayer(0.0F, false), 0.5F);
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
        // Unlike the other layers, this one takes the game's render manager rather than this
        // renderer.
        list.add(new LayerEntityOnShoulderAlt(Minecraft.func_71410_x().func_175598_ae()));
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
    public void func_76986_a(EntityRPMenuModel npc, double x, double y, double z, float entityYaw, float partialTicks)
    {
        double renderY = y;
        // When func_70093_af is true, the whole figure is lowered by 0.125, e.g. y 64.0 renders at
        // 63.875.
        if (npc.func_70093_af())
        {
            renderY = y - 0.125D;
        }
        // render with the player skin GL profile
        GlStateManager.func_187408_a(GlStateManager.Profile.PLAYER_SKIN);
        super.func_76986_a(npc, x, renderY, z, entityYaw, partialTicks);
        // Cleared right after the parent render, so the profile covers only this entity.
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
    protected void func_77041_b(EntityRPMenuModel entitylivingbaseIn, float partialTickTime)
    {
    	// 0.9375 is 15/16, the same on all three axes.
    	GlStateManager.func_179152_a(0.9375F, 0.9375F, 0.9375F);
    }
    
    /**
     * Left empty, so this renderer draws nothing at this step whatever the name or distance.
     */
    @Override
    protected void func_188296_a(EntityRPMenuModel entityIn, double x, double y, double z, String name, double distanceSq)
    {
    }

    @Override
    protected void func_77039_a(EntityRPMenuModel npc, double x, double y, double z)
    {
        // With zero offsets the position reaches the parent unchanged.
        this.renderLiving(npc, x, y, z, 0.0F, 0.0F, 0.0F);
    }

    /** Renders NPCs models with additional rendering information passed in.
     * Based on RenderLivingBase's version of this.
     */
    private void renderLiving(EntityRPMenuModel npc, double x, double y, double z, float xoffset, float yoffset, float zoffset)
    {
        // Offsets are divided by 5 before they are added, e.g. an offset of 1.0 moves the model by
        // 0.2.
        xoffset = xoffset/5.0F;
        yoffset = yoffset/5.0F;
        zoffset = zoffset/5.0F;
    	super.func_77039_a(npc, x+xoffset, y+yoffset, z+zoffset);
    }

    /** Allows the render to do state modifications necessary before the model is rendered.
     * Based on RenderLivingBase's version of this.
     */
    @Override
    protected void func_77043_a(EntityRPMenuModel npc, float age, float yaw, float partialTicks)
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
    protected ResourceLocation func_110775_a(EntityRPMenuModel entity)
    {
    	// resLoc is public, so the texture can be changed by assigning it; until then it is the
    	// missing-skin resource.
    	return resLoc;
    }
}
