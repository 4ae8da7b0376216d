package syrizo.roleplayassist.client.gui.lists;

public interface IScrollableListListener {

    /**
     * Called after a left click selects an item. mouseEvent is the mouse button.
     */
    void customScrollClicked(int mouseX, int mouseY, int mouseEvent, GuiRPScroll guiListExtended);
}
