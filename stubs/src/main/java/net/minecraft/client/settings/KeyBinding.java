// Stand-in for Minecraft 1.12.2's net.minecraft.client.settings.KeyBinding (host class; see README).
// Every binding made is kept; the start feeds key presses through the static plumbing.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding
{
    private static final List<KeyBinding> ALL = new ArrayList<>();

    private final String keyDescription;
    private final String keyCategory;
    private int keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category)
    {
        this.keyDescription = description;
        this.keyCode = keyCode;
        this.keyCategory = category;
        synchronized (ALL)
        {
            ALL.add(this);
        }
    }

    /** True once for each press not yet handled. */
    public boolean func_151468_f()
    {
        if (this.pressTime == 0)
            return false;
        --this.pressTime;
        return true;
    }

    public boolean func_151470_d()
    {
        return this.pressed;
    }

    public int func_151463_i()
    {
        return this.keyCode;
    }

    /** Plumbing: rebinds this binding, as the controls screen does. */
    public void setKeyCode(int keyCode)
    {
        this.keyCode = keyCode;
    }

    /** Plumbing: the translation key naming this binding. */
    public String getKeyDescription()
    {
        return this.keyDescription;
    }

    /** Plumbing: the binding with this description, or null. */
    public static KeyBinding byDescription(String description)
    {
        synchronized (ALL)
        {
            for (KeyBinding binding : ALL)
            {
                if (binding.keyDescription.equals(description))
                    return binding;
            }
        }
        return null;
    }

    /** Plumbing: counts one press for every binding on this key. */
    public static void onTick(int keyCode)
    {
        if (keyCode == 0)
            return;
        synchronized (ALL)
        {
            for (KeyBinding binding : ALL)
            {
                if (binding.keyCode == keyCode)
                    ++binding.pressTime;
            }
        }
    }

    /** Plumbing: holds or releases every binding on this key. */
    public static void setKeyBindState(int keyCode, boolean pressed)
    {
        if (keyCode == 0)
            return;
        synchronized (ALL)
        {
            for (KeyBinding binding : ALL)
            {
                if (binding.keyCode == keyCode)
                    binding.pressed = pressed;
            }
        }
    }
}
