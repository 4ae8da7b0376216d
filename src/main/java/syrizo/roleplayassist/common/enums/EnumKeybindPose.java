/*
 * Pose slots tied to keybinds, each with a numeric id from 0 for NONE up to 6.
 */
package syrizo.roleplayassist.common.enums;

public enum EnumKeybindPose {
    NONE(0),
    KEYBIND_1(1),
    KEYBIND_2(2),
    KEYBIND_3(3),
    KEYBIND_4(4),
    KEYBIND_5(5),
    KEYBIND_6(6);

    public int id;

    private EnumKeybindPose(int id)
    {
        this.id = id;
    }

    /**
     * Linear search by id; any id outside 0 to 6 returns null.
     */
    public static EnumKeybindPose fromId(int id)
    {
        for (EnumKeybindPose e: values()) {
            if (e.id == id)
            {
                return e;
            }
        }
        return null;
    }
}
