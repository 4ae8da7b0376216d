/*
 * Holds a player's speed, camera offset, camera gizmo toggle and keybind pose. Only camera offset
 * and speed are written to NBT. The gizmo flag and keybind pose live only in memory and keep their
 * values across readFromNBT.
 */
package syrizo.roleplayassist.common.data;

import syrizo.roleplayassist.common.enums.EnumKeybindPose;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Additional data stored for players.
 */
public class RPPlayerMetaData {

    private float speed = 1F, camOffset = 0F;

    private boolean camGizmo = false;

    private EnumKeybindPose keybindPose = EnumKeybindPose.NONE;


    public NBTTagCompound writeToNBT() {

        NBTTagCompound compound = new NBTTagCompound();
        compound.func_74776_a("CamOffset", camOffset);
        compound.func_74776_a("Speed", speed);
        return compound;
    }


    public void readFromNBT(NBTTagCompound compound) {

        // Missing keys read as 0, so a tag without Speed sets speed to 0 instead of the default 1.
        camOffset = compound.func_74760_g("CamOffset");
        speed = compound.func_74760_g("Speed");
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getCameraOffset() {
        return camOffset;
    }

    public void setCameraOffset(float offset) {
        camOffset = offset;
    }

    public boolean getCameraGizmo() {
        return camGizmo;
    }

    public void setCameraGizmo(boolean camGizmo) {
        this.camGizmo = camGizmo;
    }
    
    public EnumKeybindPose getKeybindPose() {
        return keybindPose;
    }

    public void setKeybindPose(EnumKeybindPose keybindPose) {
        this.keybindPose = keybindPose;
    }
}
