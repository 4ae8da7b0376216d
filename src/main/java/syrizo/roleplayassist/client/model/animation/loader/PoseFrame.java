/*
 * Holds one keyframe: its tick, a pose for each of six body parts, and the easing applied toward
 * the next frame. Both interpolate methods build a new frame at a tick between a and b by blending
 * each part through BodyPartPose.interpolate. interpolate first reshapes the fraction with a's
 * easing, while interpolateLinear uses the fraction directly.
 */
package syrizo.roleplayassist.client.model.animation.loader;

public class PoseFrame {
    public int tick;
    /**
     * Each part starts as a new BodyPartPose, so parts that no move names keep those initial
     * values.
     */
    public BodyPartPose head = new BodyPartPose();
    public BodyPartPose torso = new BodyPartPose();
    public BodyPartPose rightArm = new BodyPartPose();
    public BodyPartPose leftArm = new BodyPartPose();
    public BodyPartPose rightLeg = new BodyPartPose();
    public BodyPartPose leftLeg = new BodyPartPose();
    public Easing easing = Easing.LINEAR;

    public static PoseFrame interpolate(PoseFrame a, PoseFrame b, int targetTick) {
        // Equal ticks would divide by zero, so a is returned as is.
        if (a.tick == b.tick) return a;

        // Example: a at tick 10, b at 20, target 14 gives t 0.4; a target outside a..b gives t
        // below 0 or above 1.
        float t = (float)(targetTick - a.tick) / (b.tick - a.tick);
        // The earlier frame's easing shapes the whole segment up to b; with EASEINQUAD, a t of 0.4
        // becomes 0.16.
        float easedT = a.easing.apply(t);

        PoseFrame frame = new PoseFrame();
        frame.tick = targetTick;
        frame.easing = a.easing;

        frame.head = BodyPartPose.interpolate(a.head, b.head, easedT);
        frame.torso = BodyPartPose.interpolate(a.torso, b.torso, easedT);
        frame.rightArm = BodyPartPose.interpolate(a.rightArm, b.rightArm, easedT);
        frame.leftArm = BodyPartPose.interpolate(a.leftArm, b.leftArm, easedT);
        frame.rightLeg = BodyPartPose.interpolate(a.rightLeg, b.rightLeg, easedT);
        frame.leftLeg = BodyPartPose.interpolate(a.leftLeg, b.leftLeg, easedT);

        return frame;
    }

    /** Linear interpolation, ignoring the frame's easing. */
    public static PoseFrame interpolateLinear(PoseFrame a, PoseFrame b, int targetTick) {
        if (a.tick == b.tick) return a;

        float t = (float)(targetTick - a.tick) / (b.tick - a.tick);

        PoseFrame frame = new PoseFrame();
        frame.tick = targetTick;
        frame.easing = Easing.LINEAR;

        frame.head = BodyPartPose.interpolate(a.head, b.head, t);
        frame.torso = BodyPartPose.interpolate(a.torso, b.torso, t);
        frame.rightArm = BodyPartPose.interpolate(a.rightArm, b.rightArm, t);
        frame.leftArm = BodyPartPose.interpolate(a.leftArm, b.leftArm, t);
        frame.rightLeg = BodyPartPose.interpolate(a.rightLeg, b.rightLeg, t);
        frame.leftLeg = BodyPartPose.interpolate(a.leftLeg, b.leftLeg, t);

        return frame;
    }
}
