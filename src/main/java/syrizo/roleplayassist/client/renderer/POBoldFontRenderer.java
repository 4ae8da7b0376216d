package syrizo.roleplayassist.client.renderer;

/**
 * The renderer for headers and titles. Without a bold font file it draws like
 * {@link POFontRenderer}, through the game's font renderer.
 */
public class POBoldFontRenderer extends POFontRenderer {

	public POBoldFontRenderer() {
		super();
	}
}
