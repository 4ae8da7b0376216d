/*
 * Base screen for the role-play editor menus: each subclass lays out labels, text boxes, buttons,
 * sliders and scroll lists, which are kept in collections keyed by widget id and rebuilt on every
 * init. Input, ticks and drawing go to a nested sub-screen when one is set, and otherwise to this
 * screen's own widgets, so a chain of sub-screens linked by subgui and parent acts as modal
 * dialogs. The top menu buttons come from the player or NPC menu held by ClientProxy, chosen from
 * the data type or privateMenuParent. Clicking one opens the mapped menu with an entity and data
 * passed along. Subclasses supply save, which close calls after the screen or sub-screen is
 * closed.
 */
package syrizo.roleplayassist.client.gui;

import syrizo.roleplayassist.client.ClientProxy;
import syrizo.roleplayassist.client.gui.buttons.GuiRPButton;
import syrizo.roleplayassist.client.gui.buttons.GuiRPTopMenuSpacerButton;
import syrizo.roleplayassist.client.gui.labels.GuiRPTextLable;
import syrizo.roleplayassist.client.gui.lists.GuiRPScroll;
import syrizo.roleplayassist.client.gui.sliders.GuiRPSlider;
import syrizo.roleplayassist.client.gui.sub.ISubGuiListener;
import syrizo.roleplayassist.client.gui.textbox.GuiRPTextBox;
import syrizo.roleplayassist.client.gui.util.GuiRenderHelper;
import syrizo.roleplayassist.common.data.RPBipedData;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.data.RPPlayerData;
import syrizo.roleplayassist.entities.EntityRPMenuModel;
import syrizo.roleplayassist.entities.EntityRPNpc;
import syrizo.roleplayassist.network.client.ClientNPCController;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * T is the data edited by this screen, and its runtime class decides which top menu getMenuType
 * reports.
 */
public abstract class GuiRPAssistInterface<T extends RPBipedData> extends GuiScreen
{
    public EntityLivingBase entity;
    public T rpData;
    // What menu type is this, if this was opened by the menuButton
    public EnumMenuType privateMenuParent;

    /**
     * Widgets are keyed by their id, so adding a second widget with the same id replaces the map
     * entry, though the vanilla button list still holds both.
     */
    protected HashMap<Integer, GuiRPButton> buttons = new HashMap();
    protected HashMap<Integer, GuiRPTextBox> textfields = new HashMap();
    /**
     * Labels have no id and are looked up by insertion index through getLabel.
     */
    protected CopyOnWriteArrayList<GuiRPTextLable> labels = new CopyOnWriteArrayList();
    protected HashMap<Integer, GuiRPScroll> scrolls = new HashMap();
    protected HashMap<Integer, GuiRPSlider> sliders = new HashMap();
    /**
     * These extra screens are drawn every frame after all other widgets.
     */
    protected HashMap<Integer, GuiScreen> extra = new HashMap();

    protected ResourceLocation background = null;

    /**
     * When set, Escape closes the screen, and so does the inventory key while no text box is
     * active.
     */
    public boolean closeOnEsc = false;
    public int guiLeft;
    public int guiTop;
    /**
     * Fixed panel size used to centre the panel in the window and to choose how the background
     * texture is drawn.
     */
    public int xSize = 855;
    public int ySize = 455;
    /**
     * The sub-screen receives all input and is drawn over this one; parent is the back link it
     * uses to close itself.
     */
    protected GuiRPAssistInterface<T> subgui;
    public GuiRPAssistInterface<T> parent;

    public int mouseX;
    public int mouseY;
    /**
     * Wheel delta handed down by a parent screen; it is reset to 0 at the end of every draw.
     */
    public int mouseWheel;

    public void setActive(EntityLivingBase entity, T data)
    {
        this.entity = entity;
        this.rpData = data;
    }

    @Override
    public void func_146280_a(Minecraft client, int width, int height)
    {
        // The vanilla call runs init first, so initPacket runs after the widgets have been
        // rebuilt.
        super.func_146280_a(client, width, height);
        initPacket();
    }

    public void initPacket(){}

    public void setBackground(String texture)
    {
        background = new ResourceLocation("customnpcs", "textures/gui/" + texture);
    }

    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();

        GuiRPTextBox.unfocus();
        // A fresh preview model is created on every init, with a profile named Default and no id.
        ClientProxy.guiMenuEntity = new EntityRPMenuModel(Minecraft.func_71410_x().field_71441_e, new GameProfile(null, "Default"));

        if(subgui != null)
        {
            // The sub-screen is resized and rebuilt first, so both layers match the current window
            // size.
            subgui.func_146280_a(this.field_146297_k, this.field_146294_l, this.field_146295_m);
            subgui.func_73866_w_();
        }

        // For example, width 960 gives guiLeft (960-855)/2 = 52, and a window narrower than xSize
        // gives a negative offset.
        this.guiLeft = (this.field_146294_l - this.xSize) / 2;
        this.guiTop = (this.field_146295_m - this.ySize) / 2;

        // Everything is cleared before subclasses add widgets again, otherwise each re-init would
        // duplicate them; extra is not cleared.
        this.field_146292_n.clear();
        this.labels.clear();
        this.textfields.clear();
        this.buttons.clear();
        this.scrolls.clear();
        this.sliders.clear();

        Keyboard.enableRepeatEvents(true);

        GuiRPTopMenuSpacerButton spacer = null;
        // The player menu is checked first, so it wins when both the data type and
        // privateMenuParent match.
        if(getMenuType() == EnumMenuType.PLAYER_MENU || privateMenuParent == EnumMenuType.PLAYER_MENU)
        {
            addButtons(ClientProxy.playerMenu.getButtons());
            spacer = ClientProxy.playerMenu.getSpacer();
        }
        else if(getMenuType() == EnumMenuType.NPC_MENU || privateMenuParent == EnumMenuType.NPC_MENU)
        {
            addButtons(ClientProxy.npcMenu.getButtons());
            spacer = ClientProxy.npcMenu.getSpacer();
        }

        if(spacer != null)
            addButton(spacer);
    }

    @Override
    public void func_73876_c()
    {
        // Only the innermost sub-screen ticks its widgets, but the preview NPC below still
        // animates while a sub-screen is open.
        if(subgui != null) subgui.func_73876_c();
        else
        {
            for(GuiRPTextBox textField : textfields.values())
                if(textField.isEnabled)
                    textField.updateCursorCounter();
            super.func_73876_c();
        }

        // Advances the preview NPC's tick counter and runs its update, so it keeps animating while
        // the screen pauses nothing.
        if(entity == ClientProxy.guiNpcEntity && entity != null)
        {
            ClientProxy.guiNpcEntity.field_70173_aa++;
            ClientProxy.guiNpcEntity.func_70071_h_();
        }
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        if(subgui != null) subgui.func_73864_a(mouseX, mouseY, mouseButton);
        else
        {
            // Copies are iterated so a click handler can add or remove widgets without breaking
            // the loop.
            for(GuiRPTextBox textField : new ArrayList<>(textfields.values()))
                if(textField.isEnabled)
                    textField.mouseClicked(mouseX, mouseY, mouseButton);

            // Scroll lists only react to the left button.
            if(mouseButton == 0)
            {
                for(GuiRPScroll scroll : new ArrayList<>(scrolls.values()))
                    scroll.func_73864_a(mouseX, mouseY, mouseButton);
            }

            mouseEvent(mouseX, mouseY, mouseButton);
            // The vanilla handler dispatches clicks on registered buttons and sliders to
            // func_146284_a below.
            super.func_73864_a(mouseX, mouseY, mouseButton);
        }
    }

    public void mouseEvent(int mouseX, int mouseY, int mouseButton){}

    /**
     * Button ids are looked up in the active top menu, and when no menu maps to the id it returns
     * before buttonEvent is reached.
     */
    protected void func_146284_a(GuiButton guibutton)
    {
        GuiRPAssistInterface menu = null;

        if(getMenuType() == EnumMenuType.PLAYER_MENU || privateMenuParent == EnumMenuType.PLAYER_MENU)
            menu = ClientProxy.playerMenu.getMenu(guibutton.field_146127_k);
        else if(getMenuType() == EnumMenuType.NPC_MENU || privateMenuParent == EnumMenuType.NPC_MENU)
            menu = ClientProxy.npcMenu.getMenu(guibutton.field_146127_k);

        if(menu == null)
            return;

        // The new menu edits the local player, the NPC being edited, or else this screen's own
        // entity and data, in that order of preference.
        if(privateMenuParent == EnumMenuType.PLAYER_MENU)
        {
            menu.entity = this.field_146297_k.field_71439_g;
            menu.rpData = ClientProxy.getRPPlayerData(this.field_146297_k.field_71439_g);
        }
        else if(privateMenuParent == EnumMenuType.NPC_MENU && ClientNPCController.getCurrentlyEditingNpc() != null)
        {
            menu.entity = ClientNPCController.getCurrentlyEditingNpc();
            menu.rpData = ((EntityRPNpc)menu.entity).rpNpcData;
        }
        else
        {
            menu.entity = this.entity;
            menu.rpData = this.rpData;
        }

        // Registers the opened menu as the active one so that menu can track which screen is open.
        if(getMenuType() == EnumMenuType.PLAYER_MENU || privateMenuParent == EnumMenuType.PLAYER_MENU)
            ClientProxy.playerMenu.setActive(menu);
        else if(getMenuType() == EnumMenuType.NPC_MENU || privateMenuParent == EnumMenuType.NPC_MENU)
            ClientProxy.npcMenu.setActive(menu);

        menu.setActive(menu.entity, menu.rpData);
        displayGuiScreen(menu);
        // buttonEvent runs after the new screen is shown, on this screen or its sub-screen.
        if(subgui != null)
            subgui.buttonEvent(guibutton);
        else
            buttonEvent(guibutton);
    }

    public void buttonEvent(GuiButton guibutton){}

    @Override
    public void func_73869_a(char typedChar, int keyCode)
    {
        if(subgui != null) subgui.func_73869_a(typedChar, keyCode);
        else
        {
            // Every text box gets the key whether or not it is enabled, and so does every button.
            for(GuiRPTextBox textField : textfields.values())
                textField.textboxKeyTyped(typedChar, keyCode);

            for(GuiRPButton button : buttons.values())
                button.textboxKeyTyped(typedChar, keyCode);

            if(closeOnEsc && (keyCode == Keyboard.KEY_ESCAPE || (!GuiRPTextBox.isActive() && isInventoryKey(keyCode))))
                close();
        }
    }

    @Override
    public void func_146281_b()
    {
        // Clears text focus so no box keeps it after the screen closes.
        GuiRPTextBox.unfocus();
    }

    public void close()
    {
        // A sub-screen hands closing to its parent; a top screen clears the current screen and
        // gives focus back to the game, and save runs in both cases.
        if(parent != null) parent.closeSubGui(this);
        else
        {
            displayGuiScreen(null);
            this.field_146297_k.func_71381_h();
        }
        save();
    }

    public void addButton(GuiRPButton guibutton)
    {
        buttons.put(guibutton.field_146127_k, guibutton);
        // Also registering in the vanilla list gives it vanilla click handling and drawing.
        field_146292_n.add(guibutton);
    }

    public void addButtons(ArrayList<GuiRPButton> guibuttons)
    {
        for(GuiRPButton button : guibuttons)
        {
            buttons.put(button.field_146127_k, button);
            field_146292_n.add(button);
        }
    }

    public GuiRPButton getButton(int id)
    {
        return buttons.get(id);
    }

    public void addTextBox(GuiRPTextBox textBox)
    {
        // Text boxes stay out of the vanilla list and are driven only by the loops in this class.
        textfields.put(textBox.id, textBox);
    }

    public GuiRPTextBox getTextField(int id)
    {
        return textfields.get(id);
    }

    public void addLabel(GuiRPTextLable label)
    {
        labels.add(label);
    }

    public void addLabels(ArrayList<GuiRPTextLable> labelsList){
        for(GuiRPTextLable label : labelsList){
            labels.add(label);
        }
    }

    public GuiRPTextLable getLabel(int index)
    {
        // Throws IndexOutOfBoundsException for an index outside the labels added so far.
        return labels.get(index);
    }

    public void addSlider(GuiRPSlider slider)
    {
        sliders.put(slider.field_146127_k, slider);
        // Sliders are in the vanilla list too, so their clicks also reach func_146284_a.
        field_146292_n.add(slider);
    }

    public GuiRPSlider getSlider(int id)
    {
        return sliders.get(id);
    }

    public void addScroll(GuiRPScroll scroll)
    {
        // The scroll is set up with the client and its own stored size before it is registered
        // under its id.
        scroll.func_146280_a(field_146297_k, scroll.field_146294_l, scroll.field_146295_m);
        scrolls.put(scroll.getID(), scroll);
    }

    public GuiRPScroll getScroll(int id)
    {
        return scrolls.get(id);
    }

    public abstract void save();

    public abstract void pause();

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        int wheel = Mouse.getDWheel();
        // getDWheel gives the change since its last call, so when it reads 0 the wheel value
        // passed down by a parent is used.
        int dMouseWheel = wheel == 0 ? mouseWheel : wheel;
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        Boolean subGUIActive = subgui != null;
        // This screen's own layer is skipped only when an open sub-screen asks for that.
        if(!subGUIActive || subgui.drawSubGuiBackground()){
            // Lifts this layer by 250 in depth and undoes it afterwards so that later drawing is
            // not shifted.
            GlStateManager.func_179109_b(0, 0, 250);
            if(background != null && field_146297_k.field_71446_o != null)
            {
                GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
                field_146297_k.field_71446_o.func_110577_a(background);
                // Wide panels are drawn in two strips; for xSize 300 the first 250 pixels come
                // from texture x 0 and the last 50 from texture x 206, the right edge of a
                // 256-wide sheet.
                if(xSize > 256)
                {
                    int padding = 250;
                    func_73729_b(guiLeft, guiTop, 0, 0, padding, ySize);
                    func_73729_b(guiLeft + padding, guiTop, 256 - (xSize - padding), 0, xSize - padding, ySize);
                }
                else
                {
                    func_73729_b(guiLeft, guiTop, 0, 0, xSize, ySize);
                }
            }

            for(GuiRPTextLable label : new CopyOnWriteArrayList<>(labels))
                label.drawLabel(this);

            for(GuiRPTextBox textbox : new CopyOnWriteArrayList<>(textfields.values()))
            {
                textbox.drawTextBox(mouseX, mouseY, partialTicks);
                textbox.allowHover(!subGUIActive);
            }

            for(GuiRPScroll scroll : new CopyOnWriteArrayList<>(scrolls.values()))
            {
                // While a sub-screen is open, lists under it get no wheel movement so they do not
                // scroll behind the dialog.
                scroll.drawScreen(mouseX, mouseY, partialTicks, hasSubGui() ? 0 : dMouseWheel);
                scroll.allowHover(!subGUIActive);
            }

            for(GuiRPButton button : new CopyOnWriteArrayList<>(buttons.values()))
                button.allowHover(!subGUIActive);

            for(GuiScreen gui : new CopyOnWriteArrayList<>(extra.values()))
                gui.func_73863_a(mouseX, mouseY, partialTicks);

            super.func_73863_a(mouseX, mouseY, partialTicks);
            GlStateManager.func_179109_b(0, 0, -250);
        }
        if(subGUIActive)
        {
            GlStateManager.func_179109_b(0, 0, 250);
            // The sub-screen reads the wheel through setMouseWheel, because getDWheel was already
            // used up above.
            subgui.setMouseWheel(dMouseWheel);
            subgui.func_73863_a(mouseX, mouseY, partialTicks);
            GlStateManager.func_179109_b(0, 0, -250);
        }
        mouseWheel = 0;
    }

    public void setMouseWheel(int mouseWheel){
        this.mouseWheel = mouseWheel;
    }

    /**
     * Returning false hides the parent's layer while this screen is shown as a sub-screen.
     */
    public boolean drawSubGuiBackground(){return true;}

    public void elementClicked()
    {
        // Only forwards to an open sub-screen; a screen with none ignores it.
        if(subgui != null) subgui.elementClicked();
    }

    @Override
    public boolean func_73868_f()
    {
        return false;
    }

    public void doubleClicked(){}

    public boolean isInventoryKey(int keyCode)
    {
        // Compares with the live key code of a game-settings binding, so a rebound key is
        // followed.
        return keyCode == this.field_146297_k.field_71474_y.field_151445_Q.func_151463_i();
    }

    @Override
    public void func_146276_q_()
    {
        // Tint 0 means the fallback texture below is not shifted.
        func_146270_b(0);
    }

    public void func_146270_b(int tint)
    {
        GlStateManager.func_179094_E();
        // Pushed far back so the dim layer sits behind the panel, and restored by the matching
        // pop.
        GlStateManager.func_179109_b(0.0F, 0.0F, -500.0F);
        if (this.field_146297_k.field_71441_e != null) {
            // With a world loaded the game stays visible behind a dark translucent gradient;
            // otherwise the tiled texture is drawn.
            GuiRenderHelper.drawGradientRect(0, 0, field_146294_l, field_146295_m, 0xC0101010, 0xD0101010, -400.0f);
        }
        else {
            func_146278_c(tint);
        }
        GlStateManager.func_179121_F();
    }

    public void drawSubGUIBackground(){
        GlStateManager.func_179094_E();
        // The same dark gradient, without the depth shift, for a sub-screen's backdrop.
        GuiRenderHelper.drawGradientRect(0, 0, field_146294_l, field_146295_m, 0xC0101010, 0xD0101010, -400.0f);
        GlStateManager.func_179121_F();
    }

    public void func_146278_c(int tint){
        GlStateManager.func_179140_f();
        GlStateManager.func_179106_n();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        this.field_146297_k.func_110434_K().func_110577_a(field_110325_k);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i);
        // The texture repeats every 32 pixels and tint shifts it vertically; width 320 gives u
        // from 0 to 10, all in dark grey 64,64,64.
        bufferbuilder.func_181662_b(0.0D, this.field_146295_m, 0.0D).func_187315_a(0.0D, this.field_146295_m / 32.0F + tint).func_181669_b(64, 64, 64, 255).func_181675_d();
        bufferbuilder.func_181662_b(this.field_146294_l, this.field_146295_m, 0.0D).func_187315_a(this.field_146294_l / 32.0F, this.field_146295_m / 32.0F + tint).func_181669_b(64, 64, 64, 255).func_181675_d();
        bufferbuilder.func_181662_b(this.field_146294_l, 0.0D, 0.0D).func_187315_a(this.field_146294_l / 32.0F, tint).func_181669_b(64, 64, 64, 255).func_181675_d();
        bufferbuilder.func_181662_b(0.0D, 0.0D, 0.0D).func_187315_a(0.0D, tint).func_181669_b(64, 64, 64, 255).func_181675_d();
        tessellator.func_78381_a();
    }

    public void displayGuiScreen(GuiScreen screen)
    {
        this.field_146297_k.func_147108_a(screen);
    }

    public void setSubGui(GuiRPAssistInterface<T> gui)
    {
        // Setting the link before init matters, because init rebuilds this screen and, through it,
        // the new sub-screen.
        subgui = gui;
        subgui.parent = this;
        subgui.func_146280_a(this.field_146297_k, this.field_146294_l, this.field_146295_m);
        func_73866_w_();
    }

    public void closeSubGui(GuiRPAssistInterface<T> gui)
    {
        subgui = null;
        // The owner is told which sub-screen closed before the layout is rebuilt.
        if(this instanceof ISubGuiListener)
            ((ISubGuiListener)this).subGuiClosed(gui);
        func_73866_w_();
    }

    public boolean hasSubGui(){return subgui != null;}

    public GuiRPAssistInterface getSubGui()
    {
        // Walks the chain to return the innermost open sub-screen, or null when none is open.
        if(hasSubGui() && subgui.hasSubGui()){
            return subgui.getSubGui();
        }
        return subgui;
    }

    public EnumMenuType getMenuType(){
        // Player data maps to the player menu, NPC data to the NPC menu, and any other biped data,
        // including null, to BIPED_MENU.
        if(rpData instanceof RPPlayerData) return EnumMenuType.PLAYER_MENU;
        else if (rpData instanceof RPNpcData) return EnumMenuType.NPC_MENU;
        return EnumMenuType.BIPED_MENU;
    }

}
