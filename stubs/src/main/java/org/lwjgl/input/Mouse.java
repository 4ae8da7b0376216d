// Stand-in for LWJGL 2's org.lwjgl.input.Mouse (host library; see README). The current event, the held
// buttons and the wheel are set by the start through the plumbing setters.
package org.lwjgl.input;

public final class Mouse
{
    private static final boolean[] buttonDown = new boolean[16];
    private static int eventButton = -1;
    private static int dWheel;

    private Mouse() {}

    /** Wheel movement since the last call. */
    public static int getDWheel()
    {
        int wheel = dWheel;
        dWheel = 0;
        return wheel;
    }

    public static int getEventButton()
    {
        return eventButton;
    }

    public static boolean isButtonDown(int button)
    {
        return button >= 0 && button < buttonDown.length && buttonDown[button];
    }

    /** Plumbing: sets the button of the current mouse event (-1 for none). */
    public static void setEventButton(int button)
    {
        eventButton = button;
    }

    /** Plumbing: marks a button as held or released. */
    public static void setButtonDown(int button, boolean down)
    {
        if (button >= 0 && button < buttonDown.length)
            buttonDown[button] = down;
    }

    /** Plumbing: adds wheel movement, read back once by getDWheel. */
    public static void addWheel(int amount)
    {
        dWheel += amount;
    }
}
