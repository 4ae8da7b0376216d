/*
 * Converts a downloaded image into an int-backed ARGB copy when sanitizing is on, then makes its
 * top-right quarter fully transparent unless some pixel there already has alpha below 128. With
 * sanitizing off, the image passes through unchanged. The conversion fills the pixel array and
 * dimensions that the two region helpers read, so those helpers only work after it has run. The
 * callback override later releases this resource's textures through ResourceControllerDownload and
 * logs the texture URL.
 */
package syrizo.roleplayassist.client.resources;

import syrizo.roleplayassist.client.ResourceControllerDownload;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ImageBufferDownload;

public class RPSMDImageBufferDownload extends ImageBufferDownload {
    private int[] imageData;
    private int imageWidth;
    private int imageHeight;
    private final boolean sanitize;
    private String textureURL;
    private final String resource;

    public RPSMDImageBufferDownload(String resource, boolean sanitize, String textureURL) {
        this.sanitize = sanitize;
        this.resource = resource;
        this.textureURL = textureURL;
    }

    @Override
    public BufferedImage func_78432_a(BufferedImage originalImage) {
        if (!this.sanitize) {
            return originalImage;
        } else {
            this.imageWidth = originalImage.getWidth();
            this.imageHeight = originalImage.getHeight();

            // TYPE_INT_ARGB gives an int-backed raster with alpha, which the DataBufferInt cast
            // below depends on.
            BufferedImage processedImage = new BufferedImage(this.imageWidth, this.imageHeight, BufferedImage.TYPE_INT_ARGB);
            Graphics g = processedImage.getGraphics();
            g.drawImage(originalImage, 0, 0, null);
            g.dispose();

            // getData returns the raster's own backing array, so every write through imageData
            // changes processedImage directly and needs no copy back.
            this.imageData = ((DataBufferInt)processedImage.getRaster().getDataBuffer()).getData();

            // The region is x from half the width up to the full width and y from 0 up to half the
            // height; for a 64x32 image that is x 32-63 and y 0-15, and an odd width rounds the
            // start down.
            this.setAreaTransparent(this.imageWidth / 2, 0, this.imageWidth, this.imageHeight / 2);

            return processedImage;
        }
    }

    private void setAreaTransparent(int x1, int y1, int x2, int y2) {
        // A single pixel below half alpha anywhere in the region leaves the whole region
        // untouched.
        if (!this.hasTransparency(x1, y1, x2, y2)) {
            for(int x = x1; x < x2; ++x) {
                for(int y = y1; y < y2; ++y) {
                    int idx = x + y * this.imageWidth;
                    // Masking with 0xFFFFFF keeps the RGB bytes and zeroes the alpha byte, so
                    // 0xFF336699 becomes 0x00336699.
                    this.imageData[idx] &= 16777215;
                }
            }
        }
    }

    private boolean hasTransparency(int x1, int y1, int x2, int y2) {
        for(int x = x1; x < x2; ++x) {
            for(int y = y1; y < y2; ++y) {
                int pixel = this.imageData[x + y * this.imageWidth];
                // Masking after the shift yields 0-255 even when the top bit makes the int
                // negative.
                int alpha = pixel >> 24 & 255;
                if (alpha < 128) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void func_152634_a() {
        Minecraft.func_71410_x().func_152344_a(() -> {
            ResourceControllerDownload.releaseSMDTextures(this.resource);
            System.out.println("[SMD TEXTURE LOADED] Finished downloading: " + this.textureURL);
        });
    }
}
