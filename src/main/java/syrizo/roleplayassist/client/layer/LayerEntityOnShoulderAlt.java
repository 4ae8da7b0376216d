package syrizo.roleplayassist.client.layer;

import syrizo.roleplayassist.client.model.ModelRPBiped;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Draws the entities a player carries on its shoulders (parrots), sitting on the torso so they
 * follow its offset, rotation and scale. It is a LayerRenderer of EntityLivingBase so it fits the
 * renderers' layer lists; anything but a player is skipped. A hidden TORSO or BODY carries
 * nothing.
 */
@SideOnly(Side.CLIENT)
public class LayerEntityOnShoulderAlt implements LayerRenderer<EntityLivingBase>
{
    private final RenderManager renderManager;
    /**
     * The entity built for each player's shoulder, keyed by player UUID and side, rebuilt when
     * the shoulder's NBT changes.
     */
    private final Map<String, ShoulderEntity> shoulderEntities = new HashMap<String, ShoulderEntity>();

    public LayerEntityOnShoulderAlt(RenderManager renderManager)
    {
        this.renderManager = renderManager;
    }

    @Override
    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks,
            float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        if (!(entity instanceof EntityPlayer))
        {
            return;
        }
        EntityPlayer player = (EntityPlayer) entity;
        RPBipedData modelData = ModelRPBiped.getModelData(player);
        if (!modelData.getPartBodyData(EnumBodyParts.BODY).isVisible() || !modelData.getPartBodyData(EnumBodyParts.TORSO).isVisible())
        {
            return;
        }

        GlStateManager.func_179091_B();
        this.renderShoulder(player, player.func_192023_dk(), true, partialTicks);
        this.renderShoulder(player, player.func_192025_dl(), false, partialTicks);
        GlStateManager.func_179101_C();
    }

    private void renderShoulder(EntityPlayer player, NBTTagCompound compound, boolean left, float partialTicks)
    {
        if (compound == null || compound.func_82582_d())
        {
            return;
        }
        String key = player.func_110124_au() + (left ? ":left" : ":right");
        ShoulderEntity cached = this.shoulderEntities.get(key);
        if (cached == null || !cached.compound.equals(compound))
        {
            Entity built = EntityList.func_75615_a(compound, player.field_70170_p);
            if (built == null)
            {
                this.shoulderEntities.remove(key);
                return;
            }
            cached = new ShoulderEntity(compound.func_74737_b(), built);
            this.shoulderEntities.put(key, cached);
        }

        Render<Entity> render = this.renderManager.func_78713_a(player);
        if (!(render instanceof RenderLivingBase))
        {
            return;
        }
        ModelBase model = ((RenderLivingBase<?>) render).func_177087_b();
        if (!(model instanceof ModelBiped))
        {
            return;
        }

        GlStateManager.func_179094_E();
        if (player.func_70093_af())
        {
            GlStateManager.func_179109_b(0.0F, 0.2F, 0.0F);
        }
        // Onto the torso, then onto the top of the shoulder (model space: +X is the left side,
        // +Y points down, the torso's top is at 0).
        ((ModelBiped) model).field_78115_e.func_78794_c(0.0625F);
        GlStateManager.func_179109_b(left ? 0.4F : -0.4F, 0.0F, 0.0F);
        // Model space is drawn flipped; flip back so the carried entity stands upright with its
        // feet on the shoulder. The frame already faces where the player faces, so the carried
        // entity is turned by 180, which its renderer undoes.
        GlStateManager.func_179152_a(-1.0F, -1.0F, 1.0F);
        Entity carried = cached.entity;
        carried.field_70177_z = carried.field_70126_B = 180.0F;
        if (carried instanceof EntityLivingBase)
        {
            EntityLivingBase living = (EntityLivingBase) carried;
            living.field_70761_aq = living.field_70760_ar = 180.0F;
            living.field_70759_as = living.field_70758_at = 180.0F;
        }
        this.renderManager.func_188391_a(carried, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks, false);
        GlStateManager.func_179121_F();
    }

    @Override
    public boolean func_177142_b()
    {
        return false;
    }

    private static class ShoulderEntity
    {
        private final NBTTagCompound compound;
        private final Entity entity;

        private ShoulderEntity(NBTTagCompound compound, Entity entity)
        {
            this.compound = compound;
            this.entity = entity;
        }
    }
}
