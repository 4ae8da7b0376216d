// Stand-in for Minecraft 1.12.2's net.minecraft.util.text.ITextComponent (host class; see README).
package net.minecraft.util.text;

/** A chat message: its own text, a style, and appended sibling components. */
public interface ITextComponent {

	/** setStyle */
	ITextComponent func_150255_a(Style style);

	/** getStyle */
	Style func_150256_b();

	/** appendSibling */
	ITextComponent func_150257_a(ITextComponent component);

	/** getUnformattedText: this component's text followed by its siblings' text. */
	String func_150260_c();
}
