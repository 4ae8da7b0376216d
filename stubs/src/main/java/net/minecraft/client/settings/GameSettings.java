// Stand-in for Minecraft 1.12.2's net.minecraft.client.settings.GameSettings (host class; see README).
package net.minecraft.client.settings;

public class GameSettings
{
    public KeyBinding field_151445_Q = new KeyBinding("key.inventory", 18, "key.categories.inventory");
    /** All key bindings shown in the controls screen; Forge's ClientRegistry appends to it. */
    public KeyBinding[] field_74324_K = new KeyBinding[] { field_151445_Q };
    public int field_74320_O;
}
