/*
 * Lists the body parts a model can belong to, each with a lowercase name that SMDDataStatic saves
 * in NBT and reads back through FromName.
 */
package syrizo.roleplayassist.common.enums;

public enum EnumBodyParts {
    HEAD("head"),
    BODY("body"),
    TORSO("torso"),
    ARMRIGHT("armright"),
    ARMLEFT("armleft"),
    LEGRIGHT("legright"),
    LEGLEFT("legleft");

    public String name;
    public int patterns = 1;


    private EnumBodyParts(String name)
    {
        this.name = name;
    }

    /**
     * Case-insensitive linear search, e.g. "ArmLeft" gives ARMLEFT; returns null when nothing
     * matches.
     */
    public static EnumBodyParts FromName(String name)
    {
        for (EnumBodyParts e : values())
            if (e.name.equalsIgnoreCase(name))
                return e;
        return null;
    }
}
