/*
 * Callbacks that take the GuiRPSlider that was pressed, dragged or released.
 */
package syrizo.roleplayassist.client.gui.sliders;

public interface ISliderListener {
    void mousePressed(GuiRPSlider slider);

    void mouseDragged(GuiRPSlider slider);

    void mouseReleased(GuiRPSlider slider);
}
