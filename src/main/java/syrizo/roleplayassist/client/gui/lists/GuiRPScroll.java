package syrizo.roleplayassist.client.gui.lists;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

import org.lwjgl.opengl.GL11;

/**
 * Base of the scroll lists: a box at xPos/yPos, field_146294_l wide and field_146295_m high, that
 * holds a list of strings and at most one selected entry. The box size stays the list's own;
 * GuiRPAssistInterface.addScroll hands it back to setWorldAndResolution. Subclasses draw the
 * entries and handle the clicks.
 */
public abstract class GuiRPScroll extends GuiScreen {

	public int id;
	public int xPos;
	public int yPos;

	protected List<String> itemList = new ArrayList<String>();
	/** Index of the selected entry, or -1 for none. */
	protected int selectedItem = -1;
	protected IScrollableListListener listener;

	/** Cleared while a sub GUI is open over the screen, so the list shows no hover. */
	private boolean hoverAllowed = true;

	public GuiRPScroll(GuiScreen parent, int id, int xPos, int yPos, int width, int height) {
		this.id = id;
		this.xPos = xPos;
		this.yPos = yPos;
		this.field_146294_l = width;
		this.field_146295_m = height;
	}

	public int getID() {
		return id;
	}

	/**
	 * The selected entry, or null when nothing is selected.
	 */
	public String getSelected() {
		if (selectedItem >= 0 && selectedItem < itemList.size()) {
			return itemList.get(selectedItem);
		}
		return null;
	}

	public abstract void setSelected(String name);

	public abstract void setItemList(List<String> list);

	public abstract List<String> getList();

	public abstract List<String> getListUppercase();

	public abstract void drawScreen(float mouseX, float mouseY, float partialTicks, int mouseScrolled);

	/**
	 * Public, so the screen holding the list can pass its clicks on.
	 */
	@Override
	public abstract void func_73864_a(int mouseX, int mouseY, int mouseButton);

	public void allowHover(boolean allow) {
		this.hoverAllowed = allow;
	}

	public boolean canHover() {
		return hoverAllowed;
	}

	/*------------ Drawing with float coordinates ------------*/

	protected void drawVerticalLine(float x, float startY, float endY, int color) {
		if (endY < startY) {
			float swap = startY;
			startY = endY;
			endY = swap;
		}
		drawRect(x, startY + 1, x + 1, endY, color);
	}

	protected void drawHorizontalLine(float startX, float endX, float y, int color) {
		if (endX < startX) {
			float swap = startX;
			startX = endX;
			endX = swap;
		}
		drawRect(startX, y, endX + 1, y + 1, color);
	}

	/**
	 * A filled rectangle in one ARGB colour; the corners may come in any order.
	 */
	protected void drawRect(float left, float top, float right, float bottom, int color) {
		if (left > right) {
			float swap = left;
			left = right;
			right = swap;
		}
		if (top > bottom) {
			float swap = top;
			top = bottom;
			bottom = swap;
		}
		setColor(color);
		Tessellator tessellator = Tessellator.func_178181_a();
		BufferBuilder bufferbuilder = tessellator.func_178180_c();
		bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181705_e);
		bufferbuilder.func_181662_b(left, bottom, this.field_73735_i).func_181675_d();
		bufferbuilder.func_181662_b(right, bottom, this.field_73735_i).func_181675_d();
		bufferbuilder.func_181662_b(right, top, this.field_73735_i).func_181675_d();
		bufferbuilder.func_181662_b(left, top, this.field_73735_i).func_181675_d();
		tessellator.func_78381_a();
		resetColor();
	}

	/**
	 * A rectangle shading from startColor at the top to endColor at the bottom (ARGB).
	 */
	protected void drawGradientRect(float left, float top, float right, float bottom, int startColor, int endColor) {
		GlStateManager.func_179090_x();
		GlStateManager.func_179147_l();
		GlStateManager.func_179118_c();
		GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
		GlStateManager.func_179103_j(GL11.GL_SMOOTH);
		Tessellator tessellator = Tessellator.func_178181_a();
		BufferBuilder bufferbuilder = tessellator.func_178180_c();
		bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
		bufferbuilder.func_181662_b(right, top, this.field_73735_i).func_181669_b(startColor >> 16 & 255, startColor >> 8 & 255, startColor & 255, startColor >> 24 & 255).func_181675_d();
		bufferbuilder.func_181662_b(left, top, this.field_73735_i).func_181669_b(startColor >> 16 & 255, startColor >> 8 & 255, startColor & 255, startColor >> 24 & 255).func_181675_d();
		bufferbuilder.func_181662_b(left, bottom, this.field_73735_i).func_181669_b(endColor >> 16 & 255, endColor >> 8 & 255, endColor & 255, endColor >> 24 & 255).func_181675_d();
		bufferbuilder.func_181662_b(right, bottom, this.field_73735_i).func_181669_b(endColor >> 16 & 255, endColor >> 8 & 255, endColor & 255, endColor >> 24 & 255).func_181675_d();
		tessellator.func_78381_a();
		GlStateManager.func_179103_j(GL11.GL_FLAT);
		GlStateManager.func_179084_k();
		GlStateManager.func_179141_d();
		GlStateManager.func_179098_w();
	}

	/**
	 * A filled circle around centreX, centreY, drawn as a triangle fan.
	 */
	protected void drawCircle(float centreX, float centreY, float radius, int color) {
		setColor(color);
		Tessellator tessellator = Tessellator.func_178181_a();
		BufferBuilder bufferbuilder = tessellator.func_178180_c();
		bufferbuilder.func_181668_a(GL11.GL_TRIANGLE_FAN, DefaultVertexFormats.field_181705_e);
		bufferbuilder.func_181662_b(centreX, centreY, this.field_73735_i).func_181675_d();
		for (int i = 0; i <= 36; i++) {
			double angle = Math.toRadians(i * 10);
			bufferbuilder.func_181662_b(centreX + Math.sin(angle) * radius, centreY + Math.cos(angle) * radius, this.field_73735_i).func_181675_d();
		}
		tessellator.func_78381_a();
		resetColor();
	}

	/**
	 * The colour the fraction t of the way from a to b, alpha included; t is clamped to 0..1.
	 */
	protected Color interpolateColor(Color a, Color b, float t) {
		t = Math.max(0.0F, Math.min(1.0F, t));
		int red = Math.round(a.getRed() + (b.getRed() - a.getRed()) * t);
		int green = Math.round(a.getGreen() + (b.getGreen() - a.getGreen()) * t);
		int blue = Math.round(a.getBlue() + (b.getBlue() - a.getBlue()) * t);
		int alpha = Math.round(a.getAlpha() + (b.getAlpha() - a.getAlpha()) * t);
		return new Color(red, green, blue, alpha);
	}

	private void setColor(int color) {
		GlStateManager.func_179147_l();
		GlStateManager.func_179090_x();
		GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
		GlStateManager.func_179131_c((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >> 24 & 255) / 255.0F);
	}

	private void resetColor() {
		GlStateManager.func_179098_w();
		GlStateManager.func_179084_k();
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
	}
}
