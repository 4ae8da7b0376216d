package syrizo.roleplayassist.client.gui.textbox;

/**
 * Each callback receives the box that raised it.
 */
public interface ITextfieldListener {

    /**
     * @param textBox this box was enabled and clicked away from
     */
    void unFocused(GuiRPTextBox textBox);

    /**
     * @param textBox user hit enter whilst the box has focus
     */
    void confirm(GuiRPTextBox textBox);
}
