// Stand-in for Minecraft 1.12.2's net.minecraft.util.text.TextComponentBase (host class; see README).
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent {

	protected List<ITextComponent> siblings = new ArrayList<>();
	private Style style;

	/** This component's own text, without siblings. */
	protected abstract String ownText();

	@Override
	public ITextComponent func_150255_a(Style style) {
		this.style = style;
		return this;
	}

	@Override
	public Style func_150256_b() {
		if (this.style == null) {
			this.style = new Style();
		}
		return this.style;
	}

	@Override
	public ITextComponent func_150257_a(ITextComponent component) {
		// Unlike Minecraft, no parent style is set on the sibling, so it inherits no color here.
		this.siblings.add(component);
		return this;
	}

	@Override
	public String func_150260_c() {
		StringBuilder sb = new StringBuilder(ownText());
		for (ITextComponent sibling : this.siblings) {
			sb.append(sibling.func_150260_c());
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		return func_150260_c();
	}
}
