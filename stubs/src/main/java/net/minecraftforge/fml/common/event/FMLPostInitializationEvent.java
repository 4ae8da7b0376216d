// Stand-in for Forge 1.12.2's net.minecraftforge.fml.common.event.FMLPostInitializationEvent (host class; see README).
package net.minecraftforge.fml.common.event;

/** Lifecycle event the start hands to the mod's @Mod.EventHandler methods. */
public class FMLPostInitializationEvent {
}
