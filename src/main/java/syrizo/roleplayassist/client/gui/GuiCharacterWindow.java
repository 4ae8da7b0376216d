package syrizo.roleplayassist.client.gui;

import syrizo.roleplayassist.client.gui.sliders.GuiRPSlider;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.common.enums.EnumPackets;
import syrizo.roleplayassist.network.client.Client;
import syrizo.roleplayassist.network.client.ClientNPCController;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityLivingBase;

import org.lwjgl.opengl.GL11;

/**
 * A window that edits one character, with the specs panel for its data. The panel follows the data type (player, NPC or plain
 * biped) and is rebuilt on every setActive, so it exists before the first initGui. Closing the
 * window with save() sends the edited data to the server.
 */
public class GuiCharacterWindow<T extends RPBipedData> extends GuiRPAssistInterface<T> {

	/** Screen pixels per block at scale 1 for drawNpcWithBounds. */
	private static final float PIXELS_PER_BLOCK = 70.0F;

	protected GuiSubPanel<T> subPanel;

	public GuiCharacterWindow() {
		super();
	}

	@Override
	public void setActive(EntityLivingBase entity, T data) {
		super.setActive(entity, data);
		this.subPanel = createSubPanel(data);
	}

	/**
	 * Player data gets the player panel, NPC data the NPC panel, anything else the biped panel.
	 */
	@SuppressWarnings("unchecked")
	private GuiSubPanel<T> createSubPanel(T data) {
		GuiSubPanel<?> panel;
		if (data instanceof RPPlayerData) panel = new GuiPlayerSpecs();
		else if (data instanceof RPNpcData) panel = new GuiNPCSpecs();
		else panel = new GuiBipedSpecs();
		return (GuiSubPanel<T>) panel;
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		subPanel.initGui(this, rpData);
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		// While a sub GUI is open the panel gets a mouse position off the screen, so it shows no
		// tooltips.
		subPanel.drawScreen(hasSubGui() ? -1 : mouseX, hasSubGui() ? -1 : mouseY, partialTicks);
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	/**
	 * Draws the entity with its feet at x, y, scale times PIXELS_PER_BLOCK pixels per block.
	 * Nothing outside the scissor box is drawn; the box is in window
	 * pixels counted from the bottom-left corner.
	 */
	public void drawNpcWithBounds(EntityLivingBase entity, float x, float y, float scale, int scissorX, int scissorY, int scissorWidth, int scissorHeight, float partialTicks) {
		if (entity == null) return;

		GL11.glEnable(GL11.GL_SCISSOR_TEST);
		GL11.glScissor(scissorX, scissorY, scissorWidth, scissorHeight);
		GlStateManager.func_179094_E();
		GlStateManager.func_179141_d();
		GlStateManager.func_179126_j();
		GlStateManager.func_179109_b(x, y, 50.0F);
		float size = PIXELS_PER_BLOCK * scale;
		// Screen y grows downwards, so the model is flipped upright and mirrored back.
		GlStateManager.func_179152_a(-size, size, size);
		GlStateManager.func_179114_b(180.0F, 0.0F, 0.0F, 1.0F);
		RenderHelper.func_74519_b();

		RenderManager renderManager = this.field_146297_k.func_175598_ae();
		renderManager.func_178631_a(180.0F);
		renderManager.func_178633_a(false);
		renderManager.func_188391_a(entity, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks, false);
		renderManager.func_178633_a(true);

		RenderHelper.func_74518_a();
		GlStateManager.func_179097_i();
		GlStateManager.func_179121_F();
		GL11.glDisable(GL11.GL_SCISSOR_TEST);
	}

	/**
	 * Called before the window about to be shown opens. That window keeps the entity and data it
	 * was given (the SMD load menu edits the preview model), and this window has no view state to
	 * hand on.
	 */
	public void syncView(GuiRPAssistInterface<?> menu) {
	}

	@Override
	protected void func_146284_a(GuiButton button) {
		super.func_146284_a(button);
		subPanel.actionPerformed(this, button, rpData);
	}

	/**
	 * Runs after a top menu click has switched windows; a window that was left is paused.
	 */
	@Override
	public void buttonEvent(GuiButton guibutton) {
		if (this.field_146297_k.field_71462_r != this) {
			pause();
		}
	}

	/**
	 * The panel hears of the closed sub GUI before this window rebuilds.
	 */
	@Override
	public void closeSubGui(GuiRPAssistInterface<T> gui) {
		subPanel.subGuiClosed(this, gui, rpData);
		super.closeSubGui(gui);
	}

	/**
	 * Slider changes of the specs panel; subclasses handle their own sliders after calling this.
	 */
	public void mouseDragged(GuiRPSlider slider) {
		subPanel.mouseDragged(slider, rpData);
	}

	/**
	 * Sends the edited data to the server: a player's with UPDATE_PLAYER_RP_DATA, an NPC's with
	 * UPDATE_NPC_RP_DATA, which also ends this client's edit of that NPC. Plain biped data stays
	 * local.
	 */
	@Override
	public void save() {
		if (rpData instanceof RPPlayerData) {
			Client.sendData(EnumPackets.UPDATE_PLAYER_RP_DATA, rpData.writeToNBT());
		} else if (rpData instanceof RPNpcData) {
			Client.sendData(EnumPackets.UPDATE_NPC_RP_DATA, rpData.writeToNBT());
			((RPNpcData) rpData).getNpcExclusiveData().setEditingPlayer(null);
			ClientNPCController.clearCurrentlyEditingNPC();
		}
	}

	/**
	 * Called when the window is left for another; nothing to do here.
	 */
	@Override
	public void pause() {
	}
}
