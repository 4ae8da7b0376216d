// Stand-in for Minecraft 1.12.2's net.minecraft.util.text.TextFormatting (host class; see README).
package net.minecraft.util.text;

/** Chat colors; toString gives the section-sign code, e.g. "\u00a7c" for RED. */
public enum TextFormatting {
	DARK_GREEN('2'),
	DARK_RED('4'),
	GREEN('a'),
	RED('c'),
	WHITE('f');

	private final String code;

	TextFormatting(char code) {
		this.code = "\u00a7" + code;
	}

	@Override
	public String toString() {
		return this.code;
	}
}
