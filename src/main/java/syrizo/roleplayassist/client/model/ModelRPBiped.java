package syrizo.roleplayassist.client.model;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.model.animation.Ani;
import syrizo.roleplayassist.client.renderer.ModelScaleRenderer;
import syrizo.roleplayassist.common.data.BodyPartData;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.common.enums.EnumKeybindPose;
import syrizo.roleplayassist.entities.EntityRPNpc;
import syrizo.roleplayassist.network.client.ClientKeybindPoseController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

/**
 * Armor model of LayerBipedArmorAlt. Its seven renderers are ModelScaleRenderer copies, so the
 * armor takes the same per-part offset, rotation, scale and visibility as the body it is worn on.
 * The BODY transform and the pose animation's GL transform are already on the matrix when the
 * armor layer draws (the main model never pops them), so render adds nothing of its own.
 */
public class ModelRPBiped extends ModelBiped {
    /**
     * HEAD has the head and the headwear; each other part has one renderer. BODY is never a key.
     */
    private Map<EnumBodyParts, List<ModelScaleRenderer>> partRenderers = new HashMap<EnumBodyParts, List<ModelScaleRenderer>>();

    public ModelRPBiped(float modelSize) {
        super(modelSize);
        this.field_78116_c = createScale(field_78116_c, EnumBodyParts.HEAD);
        this.field_178720_f = createScale(field_178720_f, EnumBodyParts.HEAD);
        this.field_78115_e = createScale(field_78115_e, EnumBodyParts.TORSO);
        this.field_178723_h = createScale(field_178723_h, EnumBodyParts.ARMRIGHT);
        this.field_178724_i = createScale(field_178724_i, EnumBodyParts.ARMLEFT);
        this.field_178721_j = createScale(field_178721_j, EnumBodyParts.LEGRIGHT);
        this.field_178722_k = createScale(field_178722_k, EnumBodyParts.LEGLEFT);
    }

    private ModelScaleRenderer createScale(ModelRenderer model, EnumBodyParts part) {
        return ModelRPNpc.createScale(this, partRenderers, model, part);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        field_78116_c.field_78808_h = 0;
        field_78115_e.field_78808_h = 0;

        RPBipedData rpData = getModelData(entity);
        BodyPartData bodyData = rpData.getPartBodyData(EnumBodyParts.BODY);
        for (EnumBodyParts part : partRenderers.keySet()) {
            BodyPartData data = rpData.getPartBodyData(part);
            for (ModelScaleRenderer model : partRenderers.get(part)) {
                // The gizmos belong to the body model; the armor never draws them.
                model.editMode = false;
                model.translate(data.getXTrans(), data.getYTrans(), data.getZTrans());
                model.scale(data.getXScale() * data.getMasterScale(), data.getYScale() * data.getMasterScale(), data.getZScale() * data.getMasterScale());
                if (data.isLock())
                    model.rotate(data.getXRot(), data.getYRot(), data.getZRot());
                else model.rotateAdd(data.getXRot(), data.getYRot(), data.getZRot());
                // A hidden BODY hides every piece of armor, as it hides every part of the body.
                model.setVisible(data.isVisible() && bodyData.isVisible());
            }
        }

        getAnimation(entity, rpData).setLimbRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity, this);

        this.func_178685_a(this.field_78116_c, this.field_178720_f);
    }

    /**
     * The per-part data a model or layer applies to the entity. An NPC gives its own data. Anything
     * else gives an NBT copy of ClientProxy.getRPPlayerData, with the edit marker that NBT leaves
     * out and the active keybind pose copied over it, as LayerBipedArmorAlt does, so the stored
     * player data is never changed.
     */
    public static RPBipedData getModelData(Entity entity) {
        if (entity instanceof EntityRPNpc) {
            return ((EntityRPNpc) entity).rpNpcData;
        }
        RPPlayerData stored = ClientProxy.getRPPlayerData(entity);
        RPPlayerData modelData = new RPPlayerData();
        modelData.readFromNBT(stored.writeToNBT());
        modelData.syncEditVars(stored);
        if (stored.getPlayerMetaData().getKeybindPose() != EnumKeybindPose.NONE) {
            modelData.copyKeybindPose(ClientKeybindPoseController.getPosePlayerDataCopy(stored.getPlayerMetaData().getKeybindPose().ordinal()));
        }
        return modelData;
    }

    /**
     * A fresh instance of the pose animation: an NPC's comes from its NPC metadata, as in
     * ModelRPNpc; anything else uses the animation of its (keybind-posed) biped data.
     */
    public static Ani getAnimation(Entity entity, RPBipedData data) {
        if (entity instanceof EntityRPNpc) {
            return ((EntityRPNpc) entity).rpNpcData.getNpcMetaData().getPoseAnimation().getAnimationInstance();
        }
        return data.getPoseAnimation().getAnimationInstance();
    }
}
