// Stand-in for Minecraft 1.12.2's net.minecraft.util.text.translation.I18n (host class; see README).
package net.minecraft.util.text.translation;

import java.util.HashMap;
import java.util.Map;

/** Translates with the entries injected so far; a key without an entry is returned unchanged. */
public class I18n {

	private static final Map<String, String> entries = new HashMap<>();

	/** translateToLocal */
	public static String func_74838_a(String key) {
		String value = entries.get(key);
		return value != null ? value : key;
	}

	/** Plumbing: adds lang entries (key=value), e.g. the client's lang file once loaded. */
	public static void inject(Map<String, String> lang) {
		entries.putAll(lang);
	}
}
