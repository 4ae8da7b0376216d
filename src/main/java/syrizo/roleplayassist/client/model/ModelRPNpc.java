/*
 * A player-shaped model whose head, torso, arm and leg renderers are swapped for
 * ModelScaleRenderer copies, each filed in partRenderers under its body part. Each frame,
 * func_78088_a applies the BODY part's translation, rotations and scale to the GL matrix around a
 * pivot, lets the pose animation set body angles, then calls the parent render. func_78087_a runs
 * the parent posing, then pushes each part's translation, scale, rotation, edit state and
 * visibility into its renderers, lets the animation set limb angles, and passes the main renderers
 * with their partners to func_178685_a. Entity data comes through three protected hooks that cast
 * to EntityRPNpc.
 */
package syrizo.roleplayassist.client.model;

import syrizo.roleplayassist.client.gui.GuiRPAssistInterface;
import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.client.renderer.ModelScaleRenderer;
import syrizo.roleplayassist.common.data.BodyPartData;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.client.model.animation.Ani;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.entities.EntityRPNpc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

public class ModelRPNpc extends ModelPlayer {
    private ModelRenderer bipedCape;
    /**
     * Maps a body part to every renderer that takes its data; one part can hold several, e.g.
     * ARMLEFT holds both field_178724_i and field_178734_a. Lists are created on first use in
     * createScale.
     */
    private Map<EnumBodyParts, List<ModelScaleRenderer>> partRenderers = new HashMap<EnumBodyParts, List<ModelScaleRenderer>>();

    public ModelRPNpc(float modelSize, boolean smallArmsIn) {
        super(modelSize, smallArmsIn);
        // The cape is built directly rather than through createScale, so it never enters
        // partRenderers and receives no part data in func_78087_a.
        this.bipedCape = new ModelScaleRenderer(this, 0, 0, EnumBodyParts.TORSO);
        bipedCape.func_78787_b(64, 32);
        bipedCape.func_78790_a(-5.0F, 0.0F, -1.0F, 10, 16, 1, modelSize);
        // Replace the private cape renderer of ModelPlayer with the scalable one
        ObfuscationReflectionHelper.setPrivateValue(ModelPlayer.class, this, bipedCape, 5);

        // Each copy must be stored back into its field: func_78087_a and func_85181_a cast these
        // fields to ModelScaleRenderer, which throws if an original renderer is left in place.
        // Each call reads from the renderer still in the field, so it must run before the field is
        // overwritten.
        this.field_178724_i = createScale(field_178724_i, EnumBodyParts.ARMLEFT);
        this.field_178723_h = createScale(field_178723_h, EnumBodyParts.ARMRIGHT);
        this.field_178734_a = createScale(field_178734_a, EnumBodyParts.ARMLEFT);
        this.field_178732_b = createScale(field_178732_b, EnumBodyParts.ARMRIGHT);
        this.field_178722_k = createScale(field_178722_k, EnumBodyParts.LEGLEFT);
        this.field_178721_j = createScale(field_178721_j, EnumBodyParts.LEGRIGHT);
        this.field_178733_c = createScale(field_178733_c, EnumBodyParts.LEGLEFT);
        this.field_178731_d = createScale(field_178731_d, EnumBodyParts.LEGRIGHT);
        this.field_78116_c = createScale(field_78116_c, EnumBodyParts.HEAD);
        this.field_178720_f = createScale(field_178720_f, EnumBodyParts.HEAD);
        this.field_78115_e = createScale(field_78115_e, EnumBodyParts.TORSO);
        this.field_178730_v = createScale(field_178730_v, EnumBodyParts.TORSO);
    }

    private ModelScaleRenderer createScale(ModelRenderer model, EnumBodyParts part) {
        return createScale(this, partRenderers, model, part);
    }

    /** The copy createScale makes, for any model and part map (ModelRPBiped's armor uses it too). */
    static ModelScaleRenderer createScale(ModelBase owner, Map<EnumBodyParts, List<ModelScaleRenderer>> partRenderers, ModelRenderer model, EnumBodyParts part) {
        // The private int fields at indices 2 and 3 of ModelRenderer become the texture offsets of
        // the new renderer.
        int texX = ObfuscationReflectionHelper.getPrivateValue(ModelRenderer.class, model, 2);
        int texY = ObfuscationReflectionHelper.getPrivateValue(ModelRenderer.class, model, 3);
        ModelScaleRenderer modelNew = new ModelScaleRenderer(owner, texX, texY, part);
        // These four public fields are assigned from the old renderer before the pair goes to
        // func_178685_a, so the copy keeps the old renderer's values.
        modelNew.field_78799_b = model.field_78799_b;
        modelNew.field_78801_a = model.field_78801_a;
        modelNew.field_78805_m = model.field_78805_m;
        modelNew.field_78804_l = model.field_78804_l;
        func_178685_a(model, modelNew);
        List<ModelScaleRenderer> list = partRenderers.get(part);
        // A part seen again gets its renderer appended, never replaced, so all renderers of that
        // part later receive the same data.
        if (list == null) partRenderers.put(part, list = new ArrayList<ModelScaleRenderer>());
        list.add(modelNew);
        return modelNew;
    }


    @Override
    public void func_78088_a(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
        RPBipedData rpData = getData(entityIn);
        BodyPartData bodyData = rpData.getPartBodyData(EnumBodyParts.BODY);
        Boolean editMode = bodyData.getEditMode();
        byte editVar = bodyData.getEditVar();

        // The shift up 1.5 here and down 1.5 further on make the turn, rotations and scale pivot
        // at y = 1.5 rather than at the origin; with Y scale 2 alone, a point at y = 1.5 stays put
        // and y = 0 maps to 1.5 + 2 × (0 − 1.5) = −1.5.
        GlStateManager.func_179137_b(0, 1.5, 0);
        GlStateManager.func_179114_b(getRotation(entityIn), 0, 1, 0);

        // The translation comes after the turn from getRotation, so it moves along the turned axes
        // but before the body's own rotations.
        GlStateManager.func_179109_b(bodyData.getXTrans(), bodyData.getYTrans(), bodyData.getZTrans());
        if (editMode)GuiRenderHelper.renderTranslationGizmo(editVar);

        // Rotations are stored in radians and converted to degrees, applied in Z, X, Y order; when
        // editing, each ring is drawn right after its rotation, in the frame of the rotations that
        // come before it.
        GlStateManager.func_179114_b((float) Math.toDegrees(bodyData.getZRot()), 0.0F, 0.0F, 1.0F);
        if (editMode)GuiRenderHelper.renderRotCircle('z',editVar);
        GlStateManager.func_179114_b((float) Math.toDegrees(bodyData.getXRot()), 1.0F, 0.0F, 0.0F);
        if (editMode)GuiRenderHelper.renderRotCircle('x',editVar);
        GlStateManager.func_179114_b((float) Math.toDegrees(bodyData.getYRot()), 0.0F, 1.0F, 0.0F);
        if (editMode)GuiRenderHelper.renderRotCircle('y',editVar);

        // Drawn before the scale call, so the gizmo's size ignores the body scale.
        if (editMode)GuiRenderHelper.renderScaleGizmo(editVar);
        // Each axis is multiplied by the master scale, e.g. X scale 2 with master 0.5 gives 1.
        GlStateManager.func_179152_a(bodyData.getXScale() * bodyData.getMasterScale(), bodyData.getYScale() * bodyData.getMasterScale(), bodyData.getZScale() * bodyData.getMasterScale());

        GlStateManager.func_179137_b(0, -1.5, 0);
        // Body angles are set before the parent render so they apply to the drawing that follows,
        // in the matrix built above.
        getAnimation(entityIn, rpData).setBodyRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn, this);

        super.func_78088_a(entityIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
    }


    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
        field_178720_f.field_78807_k = true;
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        // After the parent posing, field_78808_h on the head and both torso renderers is reset to
        // 0 before any part data is applied.
        field_78116_c.field_78808_h = 0;
        field_78115_e.field_78808_h = 0;
        field_178730_v.field_78808_h = 0;
        RPBipedData rpData = getData(entity);
        // HashMap key order is unspecified; each part touches only its own renderers, and the BODY
        // check after this loop overrides visibility whatever the order.
        for (EnumBodyParts part : partRenderers.keySet()) {
            BodyPartData data = rpData.getPartBodyData(part);
            for (ModelScaleRenderer model : partRenderers.get(part)) {
                model.editMode = data.getEditMode();
                model.editVar = data.getEditVar();
                model.translate(data.getXTrans(), data.getYTrans(), data.getZTrans());
                model.scale(data.getXScale() * data.getMasterScale(), data.getYScale() * data.getMasterScale(), data.getZScale() * data.getMasterScale());
                // The part's lock flag decides whether its rotation goes through rotate or
                // rotateAdd.
                if (data.isLock())
                    model.rotate(data.getXRot(), data.getYRot(), data.getZRot());
                else model.rotateAdd(data.getXRot(), data.getYRot(), data.getZRot());
                // This switch sits inside the renderer loop, so it repeats the same visibility
                // calls once per renderer in the part's list; the six keys createScale ever adds
                // are all listed here.
                switch (part) {
                    case HEAD:
                        ((ModelScaleRenderer) field_78116_c).setVisible(data.isVisible());
                        break;
                    case TORSO:
                        ((ModelScaleRenderer) field_78115_e).setVisible(data.isVisible());
                        ((ModelScaleRenderer) field_178730_v).setVisible(data.isVisible());
                        break;
                    case ARMRIGHT:
                        ((ModelScaleRenderer) field_178723_h).setVisible(data.isVisible());
                        ((ModelScaleRenderer) field_178732_b).setVisible(data.isVisible());
                        break;
                    case ARMLEFT:
                        ((ModelScaleRenderer) field_178724_i).setVisible(data.isVisible());
                        ((ModelScaleRenderer) field_178734_a).setVisible(data.isVisible());
                        break;
                    case LEGRIGHT:
                        ((ModelScaleRenderer) field_178721_j).setVisible(data.isVisible());
                        ((ModelScaleRenderer) field_178731_d).setVisible(data.isVisible());
                        break;
                    case LEGLEFT:
                        ((ModelScaleRenderer) field_178722_k).setVisible(data.isVisible());
                        ((ModelScaleRenderer) field_178733_c).setVisible(data.isVisible());
                        break;
                }
            }
        }
        BodyPartData bodyData = rpData.getPartBodyData(EnumBodyParts.BODY);
        // A hidden BODY hides eleven renderers at once, overriding their per-part visibility; a
        // visible BODY leaves the per-part values from the loop in effect.
        if (!bodyData.isVisible()) {
            ((ModelScaleRenderer) field_78116_c).setVisible(bodyData.isVisible());

            ((ModelScaleRenderer) field_78115_e).setVisible(bodyData.isVisible());
            ((ModelScaleRenderer) field_178730_v).setVisible(bodyData.isVisible());
            ((ModelScaleRenderer) field_178723_h).setVisible(bodyData.isVisible());
            ((ModelScaleRenderer) field_178732_b).setVisible(bodyData.isVisible());
            ((ModelScaleRenderer) field_178724_i).setVisible(bodyData.isVisible());
            ((ModelScaleRenderer) field_178734_a).setVisible(bodyData.isVisible());

            ((ModelScaleRenderer) field_178721_j).setVisible(bodyData.isVisible());
            ((ModelScaleRenderer) field_178731_d).setVisible(bodyData.isVisible());
            ((ModelScaleRenderer) field_178722_k).setVisible(bodyData.isVisible());
            ((ModelScaleRenderer) field_178733_c).setVisible(bodyData.isVisible());
        }
        // True only for the client's own player, with field_74320_O equal to 0 and no
        // GuiRPAssistInterface screen open; the four arm renderers are then passed true for
        // disableModification.
        Boolean mainPlayer = entity == Minecraft.func_71410_x().field_71439_g && Minecraft.func_71410_x().field_71474_y.field_74320_O == 0 && !(Minecraft.func_71410_x().field_71462_r instanceof GuiRPAssistInterface);
        ((ModelScaleRenderer) this.field_178723_h).disableModification(mainPlayer);
        ((ModelScaleRenderer) this.field_178732_b).disableModification(mainPlayer);
        ((ModelScaleRenderer) this.field_178724_i).disableModification(mainPlayer);
        ((ModelScaleRenderer) this.field_178734_a).disableModification(mainPlayer);

        // Limb angles are set after the part data, so the animation works on renderers that
        // already hold their translation, scale and rotation.
        getAnimation(entity, rpData).setLimbRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity, this);

        // Each main renderer is passed with its partner only after the animation, so the partners
        // get the final pose.
        this.func_178685_a(this.field_178722_k, this.field_178733_c);
        this.func_178685_a(this.field_178721_j, this.field_178731_d);
        this.func_178685_a(this.field_178724_i, this.field_178734_a);
        this.func_178685_a(this.field_178723_h, this.field_178732_b);
        this.func_178685_a(this.field_78115_e, this.field_178730_v);
        this.func_178685_a(this.field_78116_c, this.field_178720_f);
    }

    @Override
    public ModelRenderer func_85181_a(Random random) {
        // nextInt(6) yields 0 to 5, so every value has its own case and each of the six main
        // renderers is picked with chance 1/6; default is never reached.
        switch (random.nextInt(6)) {
            case 0:
                return field_78116_c;
            case 1:
                return field_78115_e;
            case 2:
                return field_178724_i;
            case 3:
                return field_178723_h;
            case 4:
                return field_178722_k;
            case 5:
                return field_178721_j;
            default:
                return field_78116_c;
        }
    }



    /** The per-part data drawn for the entity. */
    protected RPBipedData getData(Entity entity) {
        // Throws ClassCastException for any entity that is not an EntityRPNpc; the three hooks are
        // protected so a subclass can read other entity types.
        return ((EntityRPNpc) entity).rpNpcData;
    }

    /** The turn of the whole model about the vertical axis, in degrees. */
    protected float getRotation(Entity entity) {
        // Used at render time as the GL rotate angle about the Y axis, so it must be in degrees.
        return ((EntityRPNpc) entity).rpNpcData.getNpcMetaData().getRotation();
    }

    /** A fresh instance of the pose animation for the entity, whose part data is data. */
    protected Ani getAnimation(Entity entity, RPBipedData data) {
        // Called twice per frame, once from func_78088_a and once from func_78087_a; the instance
        // comes from the entity's NPC meta data.
        return ((EntityRPNpc) entity).rpNpcData.getNpcMetaData().getPoseAnimation().getAnimationInstance();
    }
}
