// Stand-in for Minecraft 1.12.2's net.minecraft.util.text.TextComponentString (host class; see README).
package net.minecraft.util.text;

public class TextComponentString extends TextComponentBase {

	private final String text;

	public TextComponentString(String text) {
		this.text = text;
	}

	@Override
	protected String ownText() {
		return this.text;
	}
}
