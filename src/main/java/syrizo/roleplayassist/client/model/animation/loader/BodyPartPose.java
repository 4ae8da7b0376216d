package syrizo.roleplayassist.client.model.animation.loader;

/**
 * One body part's place in a keyframe: x, y, z offsets and pitch, yaw, roll angles, all 0 until a
 * move sets them. Angles are read as radians, or as degrees when the timeline says so.
 */
public class BodyPartPose {
    public float x;
    public float y;
    public float z;
    public float pitch;
    public float yaw;
    public float roll;

    /**
     * A new pose between a and b: t = 0 gives a's values, t = 1 gives b's, t = 0.5 the midpoint.
     * Neither input is changed.
     */
    public static BodyPartPose interpolate(BodyPartPose a, BodyPartPose b, float t) {
        BodyPartPose pose = new BodyPartPose();
        pose.x = lerp(a.x, b.x, t);
        pose.y = lerp(a.y, b.y, t);
        pose.z = lerp(a.z, b.z, t);
        pose.pitch = lerp(a.pitch, b.pitch, t);
        pose.yaw = lerp(a.yaw, b.yaw, t);
        pose.roll = lerp(a.roll, b.roll, t);
        return pose;
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }
}
