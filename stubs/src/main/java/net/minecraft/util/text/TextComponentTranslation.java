// Stand-in for Minecraft 1.12.2's net.minecraft.util.text.TextComponentTranslation (host class; see README).
package net.minecraft.util.text;

import java.util.IllegalFormatException;

import net.minecraft.util.text.translation.I18n;

/** The translation of key (the key itself when there is none), formatted with the arguments. */
public class TextComponentTranslation extends TextComponentBase {

	private final String key;
	private final Object[] formatArgs;

	public TextComponentTranslation(String translationKey, Object... args) {
		this.key = translationKey;
		this.formatArgs = args;
	}

	@Override
	protected String ownText() {
		String pattern = I18n.func_74838_a(this.key);
		if (this.formatArgs.length == 0) {
			return pattern;
		}
		Object[] args = new Object[this.formatArgs.length];
		for (int i = 0; i < args.length; i++) {
			Object arg = this.formatArgs[i];
			args[i] = arg instanceof ITextComponent ? ((ITextComponent) arg).func_150260_c() : arg;
		}
		try {
			return String.format(pattern, args);
		} catch (IllegalFormatException e) {
			return pattern;
		}
	}
}
