package syrizo.roleplayassist.client.gui.sub;

import syrizo.roleplayassist.client.gui.GuiRPAssistInterface;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

/**
 * Picks a colour by reading the palette image pixel under a click inside the drawn palette.
 */
public class GuiColorPicker extends GuiRPAssistInterface {
    private static final int EYEDROPPER_BUTTON_ID = 1;
    private int selectedColor = 0xFF000000; // Default selected color (black)
    private ResourceLocation COLOR_PALETTE_TEXTURE = new ResourceLocation("roleplayassist:textures/gui/color_palette.png");
    private int colorDisplaySize = 32; // Size of the color display square in pixels

    public GuiColorPicker() {
        // The palette is drawn unscaled at 256x256, so a click offset inside it equals the image
        // pixel offset.
        this.xSize = 256; // Set the xSize to the width of the image
        this.ySize = 256; // Set the ySize to the height of the image
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == EYEDROPPER_BUTTON_ID) {
            // Closes this screen, and only when that leaves no screen open does it run the
            // follow-up call.
            this.field_146297_k.func_147108_a(null);
            if (this.field_146297_k.field_71462_r == null) {
                this.field_146297_k.func_71381_h();
            }
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        // Draw color palette
        int x = this.field_146294_l / 2 - xSize / 2;
        int y = this.field_146295_m / 2 - ySize / 2;

        // Draw the palette image
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0);
        this.field_146297_k.func_110434_K().func_110577_a(COLOR_PALETTE_TEXTURE);
        this.func_73729_b(0, 0, 0, 0, xSize, ySize);
        GlStateManager.func_179121_F();

        // Draw selected color display to the right of the palette, aligned with its top
        int colorDisplayX = x + xSize + 10; // Position of the color display
        int colorDisplayY = y; // Position of the color display

        // selectedColor is stored as RGB without alpha, so alpha is ORed in here.
        this.func_73734_a(colorDisplayX, colorDisplayY,
                colorDisplayX + colorDisplaySize, colorDisplayY + colorDisplaySize,
                selectedColor | 0xFF000000); // Ensure that alpha is set to 255 (fully opaque)

        // Draw buttons
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        int x = this.field_146294_l / 2 - xSize / 2;
        int y = this.field_146295_m / 2 - ySize / 2;

        if (mouseX >= x && mouseX < x + xSize && mouseY >= y && mouseY < y + ySize) {
            int colorX = mouseX - x;
            int colorY = mouseY - y;

            // Read color from the texture image
            BufferedImage image;
            try {
                // The palette image is read again on each click inside it. A read failure is
                // rethrown unchecked.
                InputStream inputStream = Minecraft.func_71410_x().func_110442_L().func_110536_a(COLOR_PALETTE_TEXTURE).func_110527_b();
                image = ImageIO.read(inputStream);
            } catch (IOException e) {
                throw new RuntimeException("Error reading color palette image", e);
            }
            int rgb = image.getRGB(colorX, colorY);

            // Extract color from the RGB value
            int r = (rgb >> 16) & 0xFF; // Red component
            int g = (rgb >> 8) & 0xFF;  // Green component
            int b = rgb & 0xFF;         // Blue component

            // Combine the RGB values into a single integer
            this.selectedColor = (r << 16) | (g << 8) | b;
        }
    }

    @Override
    public void save() {

    }

    @Override
    public void pause() {

    }
}
