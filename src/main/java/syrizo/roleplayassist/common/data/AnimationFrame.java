package syrizo.roleplayassist.common.data;

import java.util.Date;

/**
 * The AnimationFrame class represents the current frame of an animation.
 * It keeps track of the animation frame count based on the elapsed time and FPS (frames per second).
 */
public class AnimationFrame {

    /**
     * The current animation frame.
     */
    public int animationFrame;

    /**
     * The last animation frame's timestamp.
     */
    public long lastAnimationFrame;

    /**
     * The frames per second (FPS) of the animation.
     */
    public long fps;

    /**
     * The current time.
     */
    public Date currentTime;

    /**
     * Constructs a new AnimationFrame object with default values.
     */
    public AnimationFrame() {
        // The first tick only records its time and sets the frame to 1; counting starts from that
        // tick, not from construction.
        animationFrame = 0;
        lastAnimationFrame = 0;
        fps = 45;
        currentTime = new Date();
    }

    /**
     * Updates the animation frame based on the elapsed time and FPS.
     * This method should be called periodically to advance the animation.
     */
    public void tickAnimation() {
        currentTime = new Date();

        // Frame 0 means not started, so reset() makes the next tick restart the timing instead of
        // adding the frames missed while reset.
        if (animationFrame == 0) {
            lastAnimationFrame = currentTime.getTime();
            animationFrame++;
        } else if (currentTime.getTime() > (lastAnimationFrame + (1000 / fps))) {
            // The division is on longs. For example, 100 ms elapsed adds 100 / 22 = 4 frames, and
            // the 12 ms left over count towards the next frame.
            animationFrame += Math.ceil((currentTime.getTime() - lastAnimationFrame)/(1000 / fps));
            lastAnimationFrame += (currentTime.getTime() - lastAnimationFrame) / (1000 / fps) * (1000 / fps);
        }
    }

    /**
     * Resets the animation frame count to 0.
     */
    public void reset() {
        animationFrame = 0;
    }
}
