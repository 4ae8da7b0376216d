/*
 * Drives one AnimationTimeline for a biped model. update turns the entity's tick count into a
 * timeline tick, and applyToModel looks up the pose at that tick and writes it onto six ModelBiped
 * parts. update must run before applyToModel each frame, since applyToModel reads only the stored
 * animationTick, which is 0 before the first update. Pitch, yaw and roll pass through
 * maybeConvert, which turns degrees into radians when the timeline's degrees flag is set; x, y and
 * z are copied as they are.
 */
package syrizo.roleplayassist.client.model.animation.loader;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;

public class Animator {
    private final AnimationTimeline timeline;
    /**
     * Fractional timeline tick: wrapped into beginTick..endTick when looping, otherwise counting
     * up from beginTick and capped at endTick.
     */
    private float animationTick;
    /** The entity's tick at the first update, where a non-looping timeline starts; -1 before. */
    private float startTick = -1;

    public Animator(AnimationTimeline timeline) {
        this.timeline = timeline;
        this.animationTick = 0;
    }

    /**
     * Time comes from the entity's field_70173_aa plus partialTicks; a non-looping timeline counts
     * it from the first update, so it plays from beginTick whatever the entity's age.
     */
    public void update(float partialTicks, Entity entity) {
        float rawTick = entity.field_70173_aa + partialTicks;

        if (timeline.isLooping) {
            // Inclusive length: beginTick 5 and endTick 24 give 20 ticks.
            int duration = (timeline.endTick - timeline.beginTick) + 1;
            // Example with beginTick 5, duration 20, rawTick 47.5: (47.5 - 5) % 20 = 2.5, so
            // animationTick is 7.5.
            animationTick = timeline.beginTick + (rawTick - timeline.beginTick) % duration;
            // Java's % keeps the dividend's sign, so a rawTick below beginTick gives a negative
            // result; for example, rawTick 2 gives 5 + (-3) = 2, and adding 20 makes it 22.
            if (animationTick < timeline.beginTick) {
                animationTick += duration;
            }
        } else {
            if (startTick < 0) startTick = rawTick;
            // Example: beginTick 0, endTick 40, first update at rawTick 100.3: rawTick 110.8 gives
            // 10.5, and from rawTick 140.3 on it stays at 40, holding the last pose.
            animationTick = Math.min(timeline.beginTick + rawTick - startTick, timeline.endTick);
        }
    }

    public void applyToModel(ModelBiped model) {
        // The cast drops the fraction, so the pose steps once per whole tick even though
        // animationTick carries partialTicks.
        PoseFrame frame = timeline.getFrameAtTick((int)animationTick);
        // Null only for a timeline with no frames; the model then keeps its previous pose.
        if (frame == null) {
            System.err.println("[Animator] No frame found at tick " + (int)animationTick);
            return;
        }

        // Prints to standard output on every call.
        System.out.println("[Animator] Applying frame at tick: " + frame.tick);
        System.out.printf("[Animator] Head pitch: %.2f, yaw: %.2f, roll: %.2f%n",
                frame.head.pitch, frame.head.yaw, frame.head.roll);

        // Head
        model.field_78116_c.field_78795_f = maybeConvert(frame.head.pitch);
        model.field_78116_c.field_78796_g = maybeConvert(frame.head.yaw);
        model.field_78116_c.field_78808_h = maybeConvert(frame.head.roll);
        // Offsets are copied without conversion, whatever the degrees flag says.
        model.field_78116_c.field_78800_c = frame.head.x;
        model.field_78116_c.field_78797_d = frame.head.y;
        model.field_78116_c.field_78798_e = frame.head.z;

        // Torso
        model.field_78115_e.field_78795_f = maybeConvert(frame.torso.pitch);
        model.field_78115_e.field_78796_g = maybeConvert(frame.torso.yaw);
        model.field_78115_e.field_78808_h = maybeConvert(frame.torso.roll);
        model.field_78115_e.field_78800_c = frame.torso.x;
        model.field_78115_e.field_78797_d = frame.torso.y;
        model.field_78115_e.field_78798_e = frame.torso.z;

        // Right arm
        model.field_178723_h.field_78795_f = maybeConvert(frame.rightArm.pitch);
        model.field_178723_h.field_78796_g = maybeConvert(frame.rightArm.yaw);
        model.field_178723_h.field_78808_h = maybeConvert(frame.rightArm.roll);
        model.field_178723_h.field_78800_c = frame.rightArm.x;
        model.field_178723_h.field_78797_d = frame.rightArm.y;
        model.field_178723_h.field_78798_e = frame.rightArm.z;

        // Left arm
        model.field_178724_i.field_78795_f = maybeConvert(frame.leftArm.pitch);
        model.field_178724_i.field_78796_g = maybeConvert(frame.leftArm.yaw);
        model.field_178724_i.field_78808_h = maybeConvert(frame.leftArm.roll);
        model.field_178724_i.field_78800_c = frame.leftArm.x;
        model.field_178724_i.field_78797_d = frame.leftArm.y;
        model.field_178724_i.field_78798_e = frame.leftArm.z;

        // Right leg
        model.field_178721_j.field_78795_f = maybeConvert(frame.rightLeg.pitch);
        model.field_178721_j.field_78796_g = maybeConvert(frame.rightLeg.yaw);
        model.field_178721_j.field_78808_h = maybeConvert(frame.rightLeg.roll);
        model.field_178721_j.field_78800_c = frame.rightLeg.x;
        model.field_178721_j.field_78797_d = frame.rightLeg.y;
        model.field_178721_j.field_78798_e = frame.rightLeg.z;

        // Left leg
        model.field_178722_k.field_78795_f = maybeConvert(frame.leftLeg.pitch);
        model.field_178722_k.field_78796_g = maybeConvert(frame.leftLeg.yaw);
        model.field_178722_k.field_78808_h = maybeConvert(frame.leftLeg.roll);
        model.field_178722_k.field_78800_c = frame.leftLeg.x;
        model.field_178722_k.field_78797_d = frame.leftLeg.y;
        model.field_178722_k.field_78798_e = frame.leftLeg.z;
    }

    public float getAnimationTick() {
        return animationTick;
    }

    /**
     * Same lookup as applyToModel, so it is null for an empty timeline and may be a newly
     * interpolated frame on each call.
     */
    public PoseFrame getCurrentPoseFrame() {
        return timeline.getFrameAtTick((int) animationTick);
    }

    /**
     * With degrees set, 90 becomes about 1.5708; otherwise values pass through unchanged.
     */
    private float maybeConvert(float value) {
        return timeline.degrees ? (float)Math.toRadians(value) : value;
    }

    public AnimationTimeline getTimeline() {
        return timeline;
    }
}
