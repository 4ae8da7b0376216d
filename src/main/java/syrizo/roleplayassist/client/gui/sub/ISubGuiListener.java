package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiRPAssistInterface;

/**
 * Listener for sub GUIs being closed.
 */
public interface ISubGuiListener
{
    /**Called when a sub GUI has been closed.
     * @param subGui the closed {@link GuiRPAssistInterface}*/
    public void subGuiClosed(GuiRPAssistInterface subGui);
}
