/*
 * An immutable name-and-folder pair naming a saved NPC. It has value equality and a matching hash,
 * so it can key hash-based collections, and it converts to and from NBT and a "folder/name"
 * string.
 */
package syrizo.roleplayassist.common.data;

import syrizo.roleplayassist.RoleplayAssist;

import java.util.Objects;

import net.minecraft.nbt.NBTTagCompound;

public class RPNpcPath {

    public final String name;
    public final String folder;

    public RPNpcPath(String name, String folder) {
        this.name = name;
        this.folder = folder;
    }

    public RPNpcPath() {
        this.name = "";
        this.folder = "";
    }

    public NBTTagCompound writeToNBT() {
        NBTTagCompound tag = new NBTTagCompound();

        tag.func_74778_a("Name", this.name);
        tag.func_74778_a("Folder", this.folder);

        return tag;
    }

    /**
     * Missing keys read back as empty strings.
     */
    public static RPNpcPath readFromNBT(NBTTagCompound tag) {
        String name = tag.func_74779_i("Name");
        String folder = tag.func_74779_i("Folder");

        return new RPNpcPath(name, folder);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RPNpcPath))
            return false;

        RPNpcPath other = (RPNpcPath) obj;
        return Objects.equals(this.name, other.name) && Objects.equals(this.folder, other.folder);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, folder);
    }

    /**
     * Splits at the first slash only, folder first. "town/guard" gives folder "town" and name
     * "guard", "a/b/c" gives folder "a" and name "b/c", and a string with no slash becomes the
     * folder with an empty name.
     */
    public static RPNpcPath fromString(String pathString) {

        String[] split = pathString.split("/", 2);

        String name = split.length > 1 ? split[1] : "";
        String folder = split.length > 0 ? split[0] : RoleplayAssist.DEFAULT_FOLDER_NPC;
        return new RPNpcPath(name, folder);
    }

    public String getName() {
        return name;
    }

    public String getFolder() {
        return folder;
    }

}
