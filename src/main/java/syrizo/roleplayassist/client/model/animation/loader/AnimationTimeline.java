/*
 * Holds one parsed animation (tick range, loop settings, angle units and keyframes) and answers
 * which pose applies at a given tick. getFrameAtTick clamps the tick to beginTick..endTick,
 * returns a keyframe sitting exactly on it, or else blends the nearest keyframes before and after
 * it through PoseFrame.interpolate.
 */
package syrizo.roleplayassist.client.model.animation.loader;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AnimationTimeline {
    public String name;
    public String description, author;
    public UUID uuid;
    public int beginTick;
    public int endTick;
    public boolean isLooping;
    public int returnTick;
    public int stopTick;
    public boolean degrees;
    /**
     * Must stay sorted by ascending tick, because the before/after search stops at the first frame
     * at or past the target.
     */
    public List<PoseFrame> frames = new ArrayList<>();

    public PoseFrame getFrameAtTick(int tick) {
        if (frames.isEmpty()) return null;

        if (tick < beginTick) tick = beginTick;
        if (tick > endTick) tick = endTick;

        // If exact match, return it
        for (PoseFrame frame : frames) {
            if (frame.tick == tick) return frame;
        }

        // Find closest frames
        PoseFrame before = null;
        PoseFrame after = null;

        // Example: frames at 0 and 10, tick 4: before ends as the 0 frame, after as the 10 frame.
        for (PoseFrame frame : frames) {
            if (frame.tick <= tick) before = frame;
            if (frame.tick >= tick) {
                after = frame;
                break;
            }
        }

        // Past either end only one neighbour exists, and that edge frame is returned unchanged.
        if (before == null) return after;
        if (after == null) return before;
        if (before == after) return before;

        return PoseFrame.interpolate(before, after, tick);
    }
}
