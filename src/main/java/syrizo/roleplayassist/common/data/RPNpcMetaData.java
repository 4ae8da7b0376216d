/*
 * Holds an NPC's rotation, pose animation, invulnerability and collision flags, and converts them
 * to and from an NBT compound. The pose is stored by its enum constant name and read back through
 * getByName. setPoseAnimation instead matches the animation's own name, ignoring case, and falls
 * back to NONE.
 */
package syrizo.roleplayassist.common.data;

import syrizo.roleplayassist.client.model.animation.EnumPoseAnimation;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Additional data stored for NPCs.
 */
public class RPNpcMetaData {


    public NBTTagCompound writeToNBT() {
        NBTTagCompound compound = new NBTTagCompound();

        compound.func_74776_a("Rotation", rotation);

        // A null pose is written as NONE, so the tag always holds a name to look up.
        compound.func_74778_a("PoseAnimation", poseAnimation != null ? poseAnimation.name() : EnumPoseAnimation.NONE.name());
        
        compound.func_74757_a("Invulnerable", this.invulnerable);
        compound.func_74757_a("Collision", this.collision);
        
        return compound;
    }


    public void readFromNBT(NBTTagCompound compound) {
        // Missing keys read as 0, an empty string or false, so a tag without Invulnerable turns
        // off the default invulnerability.
        rotation = compound.func_74760_g("Rotation");
        
        String animName = compound.func_74779_i("PoseAnimation");
        poseAnimation = EnumPoseAnimation.getByName(animName);
        
        invulnerable = compound.func_74767_n("Invulnerable");
        collision = compound.func_74767_n("Collision");
    }


    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
    
    public EnumPoseAnimation getPoseAnimation() {
        return poseAnimation;
    }
    
    public void setPoseAnimation(String poseAnimation) {
        // This is a linear, case-insensitive search on getAnimationName. A name matching no
        // constant, or null, leaves the pose at NONE.
        for (EnumPoseAnimation animation : EnumPoseAnimation.values()) {
            if (animation.getAnimationName().equalsIgnoreCase(poseAnimation)) {
                this.poseAnimation = animation;
                return;
            }
        }
        this.poseAnimation = EnumPoseAnimation.NONE;
    }
    
    public void setInvulnerable(Boolean invulnerable) {
        this.invulnerable = invulnerable;
    }
    
    public Boolean isInvulnerable() {
        return invulnerable;
    }
    
    public Boolean getCollision() {
        return collision;
    }
    
    public void setCollision(Boolean collision) {
        this.collision = collision;
    }


    private float rotation;

    private EnumPoseAnimation poseAnimation = EnumPoseAnimation.NONE;
    
    /**
     * The flags are boxed and default to invulnerable with no collision. Null must not be set,
     * because writeToNBT unboxes them.
     */
    private Boolean invulnerable = true, collision = false;
}
