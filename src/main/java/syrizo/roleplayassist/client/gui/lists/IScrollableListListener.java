package syrizo.roleplayassist.client.gui.lists;

public interface IScrollableListListener {

    /**
     * Called after a left click selects an item.
     */
    void customScrollClicked(int mouseX, int mouseY, int mouseButton, GuiRPScroll scroll);
}
