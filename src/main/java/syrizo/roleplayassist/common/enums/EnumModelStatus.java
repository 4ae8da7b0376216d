/*
 * Load stages of a model, each with a lowercase name that SMDDataStatic writes to NBT and turns
 * back into a constant through FromName.
 */
package syrizo.roleplayassist.common.enums;

public enum EnumModelStatus
{
    UNLOADED("unloaded"), DOWNLOADING("downloading"), LOADING("loading"), LOADED("loaded"), ERROR("error");

    public String name;
    public int patterns = 1;

    private EnumModelStatus(String name)
    {
        this.name = name;
    }
    
    /**
     * Unlike EnumBodyParts.FromName, this match is case-sensitive, so "Loaded" gives null.
     */
    public static EnumModelStatus FromName(String name)
    {
        for (EnumModelStatus e : values())
            if (e.name.equals(name))
                return e;
        return null;
    }
}
