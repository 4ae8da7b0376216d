// Stand-in for Minecraft 1.12.2's net.minecraft.client.renderer.ItemRenderer (host class; see README). Drawing does nothing.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public class ItemRenderer
{
    public ItemRenderer(Minecraft mcIn) {}

    public void func_187462_a(EntityLivingBase entityIn, ItemStack heldStack, ItemCameraTransforms.TransformType transform, boolean leftHanded) {}
}
