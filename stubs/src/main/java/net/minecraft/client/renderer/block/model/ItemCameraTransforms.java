// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.block.model.ItemCameraTransforms (host class; see README).
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms
{
    public static enum TransformType
    {
        THIRD_PERSON_LEFT_HAND,
        THIRD_PERSON_RIGHT_HAND;
    }
}
