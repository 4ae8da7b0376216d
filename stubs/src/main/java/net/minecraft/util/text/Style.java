// Stand-in for Minecraft 1.12.2's net.minecraft.util.text.Style (host class; see README).
package net.minecraft.util.text;

public class Style {

	private TextFormatting color;

	/** setColor */
	public Style func_150238_a(TextFormatting color) {
		this.color = color;
		return this;
	}

	/** The color set, or null. */
	public TextFormatting getColor() {
		return this.color;
	}
}
