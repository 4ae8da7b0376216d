// Stand-in for LWJGL 2's org.lwjgl.input.Keyboard (host library; see README). LWJGL 2 key codes; the
// current event and the held keys are set by the start through the plumbing setters.
package org.lwjgl.input;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public final class Keyboard
{
    public static final int KEY_NONE = 0x00;
    public static final int KEY_ESCAPE = 0x01;
    public static final int KEY_1 = 0x02;
    public static final int KEY_2 = 0x03;
    public static final int KEY_3 = 0x04;
    public static final int KEY_4 = 0x05;
    public static final int KEY_5 = 0x06;
    public static final int KEY_6 = 0x07;
    public static final int KEY_7 = 0x08;
    public static final int KEY_8 = 0x09;
    public static final int KEY_9 = 0x0A;
    public static final int KEY_0 = 0x0B;
    public static final int KEY_MINUS = 0x0C;
    public static final int KEY_EQUALS = 0x0D;
    public static final int KEY_BACK = 0x0E;
    public static final int KEY_TAB = 0x0F;
    public static final int KEY_Q = 0x10;
    public static final int KEY_W = 0x11;
    public static final int KEY_E = 0x12;
    public static final int KEY_R = 0x13;
    public static final int KEY_T = 0x14;
    public static final int KEY_Y = 0x15;
    public static final int KEY_U = 0x16;
    public static final int KEY_I = 0x17;
    public static final int KEY_O = 0x18;
    public static final int KEY_P = 0x19;
    public static final int KEY_LBRACKET = 0x1A;
    public static final int KEY_RBRACKET = 0x1B;
    public static final int KEY_RETURN = 0x1C;
    public static final int KEY_LCONTROL = 0x1D;
    public static final int KEY_A = 0x1E;
    public static final int KEY_S = 0x1F;
    public static final int KEY_D = 0x20;
    public static final int KEY_F = 0x21;
    public static final int KEY_G = 0x22;
    public static final int KEY_H = 0x23;
    public static final int KEY_J = 0x24;
    public static final int KEY_K = 0x25;
    public static final int KEY_L = 0x26;
    public static final int KEY_SEMICOLON = 0x27;
    public static final int KEY_APOSTROPHE = 0x28;
    public static final int KEY_GRAVE = 0x29;
    public static final int KEY_LSHIFT = 0x2A;
    public static final int KEY_BACKSLASH = 0x2B;
    public static final int KEY_Z = 0x2C;
    public static final int KEY_X = 0x2D;
    public static final int KEY_C = 0x2E;
    public static final int KEY_V = 0x2F;
    public static final int KEY_B = 0x30;
    public static final int KEY_N = 0x31;
    public static final int KEY_M = 0x32;
    public static final int KEY_COMMA = 0x33;
    public static final int KEY_PERIOD = 0x34;
    public static final int KEY_SLASH = 0x35;
    public static final int KEY_RSHIFT = 0x36;
    public static final int KEY_MULTIPLY = 0x37;
    public static final int KEY_LMENU = 0x38;
    public static final int KEY_SPACE = 0x39;
    public static final int KEY_CAPITAL = 0x3A;
    public static final int KEY_F1 = 0x3B;
    public static final int KEY_F2 = 0x3C;
    public static final int KEY_F3 = 0x3D;
    public static final int KEY_F4 = 0x3E;
    public static final int KEY_F5 = 0x3F;
    public static final int KEY_F6 = 0x40;
    public static final int KEY_F7 = 0x41;
    public static final int KEY_F8 = 0x42;
    public static final int KEY_F9 = 0x43;
    public static final int KEY_F10 = 0x44;
    public static final int KEY_NUMLOCK = 0x45;
    public static final int KEY_SCROLL = 0x46;
    public static final int KEY_NUMPAD7 = 0x47;
    public static final int KEY_NUMPAD8 = 0x48;
    public static final int KEY_NUMPAD9 = 0x49;
    public static final int KEY_SUBTRACT = 0x4A;
    public static final int KEY_NUMPAD4 = 0x4B;
    public static final int KEY_NUMPAD5 = 0x4C;
    public static final int KEY_NUMPAD6 = 0x4D;
    public static final int KEY_ADD = 0x4E;
    public static final int KEY_NUMPAD1 = 0x4F;
    public static final int KEY_NUMPAD2 = 0x50;
    public static final int KEY_NUMPAD3 = 0x51;
    public static final int KEY_NUMPAD0 = 0x52;
    public static final int KEY_DECIMAL = 0x53;
    public static final int KEY_F11 = 0x57;
    public static final int KEY_F12 = 0x58;
    public static final int KEY_NUMPADENTER = 0x9C;
    public static final int KEY_RCONTROL = 0x9D;
    public static final int KEY_DIVIDE = 0xB5;
    public static final int KEY_RMENU = 0xB8;
    public static final int KEY_PAUSE = 0xC5;
    public static final int KEY_HOME = 0xC7;
    public static final int KEY_UP = 0xC8;
    public static final int KEY_PRIOR = 0xC9;
    public static final int KEY_LEFT = 0xCB;
    public static final int KEY_RIGHT = 0xCD;
    public static final int KEY_END = 0xCF;
    public static final int KEY_DOWN = 0xD0;
    public static final int KEY_NEXT = 0xD1;
    public static final int KEY_INSERT = 0xD2;
    public static final int KEY_DELETE = 0xD3;
    public static final int KEY_LMETA = 0xDB;
    public static final int KEY_RMETA = 0xDC;

    private static final int KEYBOARD_SIZE = 256;

    private static final String[] keyName = new String[KEYBOARD_SIZE];
    private static final Map<String, Integer> keyMap = new HashMap<>();
    private static final boolean[] keyDown = new boolean[KEYBOARD_SIZE];
    private static int eventKey = KEY_NONE;
    private static char eventCharacter = '\0';
    private static boolean eventState;
    private static boolean repeatEvents;

    static
    {
        for (Field field : Keyboard.class.getFields())
        {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class && field.getName().startsWith("KEY_"))
            {
                try
                {
                    int code = field.getInt(null);
                    String name = field.getName().substring(4);
                    keyName[code] = name;
                    keyMap.put(name, code);
                }
                catch (IllegalAccessException e)
                {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private Keyboard() {}

    /**
     * Only stores the flag; nothing in this stub reads it, so no repeated key-down events are
     * produced, whereas LWJGL delivers repeats while this is enabled.
     */
    public static void enableRepeatEvents(boolean enable)
    {
        repeatEvents = enable;
    }

    public static int getEventKey()
    {
        return eventKey;
    }

    public static char getEventCharacter()
    {
        return eventCharacter;
    }

    public static boolean getEventKeyState()
    {
        return eventState;
    }

    /**
     * No creation check is made, unlike LWJGL, which throws IllegalStateException before Keyboard
     * is created; an out-of-range code gives false here instead of an index error.
     */
    public static boolean isKeyDown(int key)
    {
        return key >= 0 && key < KEYBOARD_SIZE && keyDown[key];
    }

    /** Name of the key without the KEY_ prefix, e.g. "F12"; null for an unknown code. */
    public static String getKeyName(int key)
    {
        // An out-of-range code gives null here; LWJGL indexes its name table directly, so such a
        // code throws there.
        return key >= 0 && key < KEYBOARD_SIZE ? keyName[key] : null;
    }

    /** Code of the key named without the KEY_ prefix, e.g. "F12"; KEY_NONE when unknown. */
    public static int getKeyIndex(String name)
    {
        Integer code = keyMap.get(name);
        return code == null ? KEY_NONE : code;
    }

    /** Plumbing: sets the current key event (and whether that key is held). */
    public static void setEvent(int key, char character, boolean state)
    {
        eventKey = key;
        eventCharacter = character;
        eventState = state;
        setKeyDown(key, state);
    }

    /** Plumbing: marks a key as held or released. */
    public static void setKeyDown(int key, boolean down)
    {
        if (key > 0 && key < KEYBOARD_SIZE)
            keyDown[key] = down;
    }
}
