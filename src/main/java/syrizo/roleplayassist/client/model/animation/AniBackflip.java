/*
 * Plays a keyframed pose that is read once from a JSON resource. A static block parses the JSON
 * into a timeline and wraps it in a shared Animator. The limb pass advances that Animator and
 * applies it to the model, while the body pass and getCurrentPoseFrame read its current frame.
 * Every instance uses the one static Animator, so all of them share a single playback state.
 */
package syrizo.roleplayassist.client.model.animation;

import syrizo.roleplayassist.client.model.animation.loader.AnimationTimeline;
import syrizo.roleplayassist.client.model.animation.loader.Animator;
import syrizo.roleplayassist.client.model.animation.loader.EmoteJsonParser;
import syrizo.roleplayassist.client.model.animation.loader.PoseFrame;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.IResource;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class AniBackflip extends Ani {

    /**
     * Shared by every instance. It stays null when loading failed, and each method then returns
     * early.
     */
    private static Animator animator;

    static {
        // Only IOException is caught, so any other exception thrown while loading escapes the
        // static initializer and the class fails to initialise.
        try {
            // Kullanılan ResourceLocation; dosya uygun path'te olmalı:
            // assets/roleplayassist/animations/backflip.json
            ResourceLocation location = new ResourceLocation("roleplayassist", "animations/backflip.json");

            IResourceManager resourceManager = Minecraft.func_71410_x().func_110442_L();
            IResource resource = resourceManager.func_110536_a(location);
            InputStream stream = resource.func_110527_b();

            AnimationTimeline timeline = EmoteJsonParser.parse(stream);
            animator = new Animator(timeline);

            System.out.println("[AniBackflip] Loaded animation from: " + location);
        } catch (IOException e) {
            System.err.println("[AniBackflip] Failed to load animation via ResourceLocation");
            e.printStackTrace();
            animator = null;
        }
    }

    @Override
    public void setLimbRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks,
                                      float netHeadYaw, float headPitch, float scaleFactor,
                                      Entity entity, ModelBiped model) {

        if (animator == null) {
            System.err.println("[AniBackflip] Animator is null, skipping animation");
            return;
        }

        // The ageInTicks argument is ignored; the animator is advanced from the client's
        // partialTicks value and the entity instead.
        float partialTicks = Minecraft.func_71410_x().func_184121_ak();
        animator.update(partialTicks, entity);

        System.out.println("[AniBackflip] Applying animation at tick " + animator.getAnimationTick());

        // Runs after update, so the pose applied matches the tick printed above.
        animator.applyToModel(model);
    }

    @Override
    public void setBodyRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks,
                                      float netHeadYaw, float headPitch, float scaleFactor,
                                      Entity entity, ModelBiped model) {

        if (animator == null) return;

        // Reads the frame without updating, so it relies on the limb pass having advanced the
        // animator; a null frame skips the transform.
        PoseFrame frame = animator.getCurrentPoseFrame();
        if (frame == null) return;

        // Örnek: gövdeyi sadece pozisyonla transform et
        GlStateManager.func_179109_b(frame.torso.x, frame.torso.y, frame.torso.z);
    }

    public PoseFrame getCurrentPoseFrame(Entity entity) {
        if (animator == null) return null;

        float partialTicks = Minecraft.func_71410_x().func_184121_ak();
        animator.update(partialTicks, entity);
        // The cast truncates the tick, so tick 12.8 looks up frame 12.
        return animator.getTimeline().getFrameAtTick((int) animator.getAnimationTick());
    }
}
