/*
 * When sanitizing is on, copies a downloaded skin into a new ARGB image. It then clears the alpha
 * of the upper-right quarter, unless that quarter already has a pixel with alpha below 128.
 * func_78432_a fills imageData, imageWidth and imageHeight, and the two helpers read them, so the
 * helpers work only after that call. func_152634_a queues
 * ResourceControllerDownload.releaseRPBipedTextures for the resource key through func_152344_a.
 */
package syrizo.roleplayassist.client.resources;

import syrizo.roleplayassist.client.ResourceControllerDownload;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ImageBufferDownload;

public class RPBipedImageBufferDownload extends ImageBufferDownload
{
    private int[] imageData;
    private int imageWidth;
    private int imageHeight;

    private final boolean sanitize;
    private String textureURL;    
    private final String resource;
    
    public RPBipedImageBufferDownload(String resource, boolean sanitizeTransparency, String textureURL)
    {
        this.sanitize = sanitizeTransparency;
        this.resource = resource;
        this.textureURL = textureURL;
    }
    
    @Override
    public BufferedImage func_78432_a(BufferedImage originalImage)
    {
        // When sanitizing is off, the original is returned unchanged and the pixel fields stay
        // unset.
        if (!this.sanitize)
            return originalImage;
        this.imageWidth = originalImage.getWidth();
        this.imageHeight = originalImage.getHeight();
        
        // Drawing into a TYPE_INT_ARGB copy ensures the raster is backed by a DataBufferInt, which
        // the cast below needs. Writes to imageData therefore change processedImage directly.
        BufferedImage processedImage = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_ARGB);
        
        Graphics g = processedImage.getGraphics();
        g.drawImage(originalImage, 0, 0, null);
        g.dispose();
        
        imageData = ((DataBufferInt) processedImage.getRaster().getDataBuffer()).getData();
        /** Makes the upper right quarter fully transparent if it has no transparent pixels. */
        setAreaTransparent(imageWidth / 2, 0, imageWidth, imageHeight / 2);

        return processedImage;
    }
    
    /**
     * The area is half-open, covering x1 to x2-1 and y1 to y2-1. For a 64x32 skin that is x 32..63
     * and y 0..15.
     */
    private void setAreaTransparent(int x1, int y1, int x2, int y2) {
        if (!hasTransparency(x1, y1, x2, y2))
            for (int x = x1; x < x2; ++x)
                for (int y = y1; y < y2; ++y) {
                    // Row-major index: pixel (40, 3) in a 64-wide image is 40 + 3*64 = 232.
                    int idx = x + y * imageWidth;
                    // Masking with 0xFFFFFF zeroes the alpha byte and keeps the RGB, so 0xFF336699
                    // becomes 0x00336699.
                    imageData[idx] &= 0xFFFFFF;
                }
    }
    
    private boolean hasTransparency(int x1, int y1, int x2, int y2) {
        for (int x = x1; x < x2; ++x)
            for (int y = y1; y < y2; ++y) {
                int pixel = imageData[x + y * imageWidth];
                // Returns on the first pixel with alpha below 128, so a single such pixel leaves
                // the whole area untouched.
                if (((pixel >> 24) & 0xFF) < 128)
                    return true;
            }
    
        return false;
    }
    
    @Override
    public void func_152634_a() {
        /**
         * Tells ResourceControllerDownload to release the current biped skin once it has finished downloading.
         */
        Minecraft.func_71410_x().func_152344_a(() -> {
            ResourceControllerDownload.releaseRPBipedTextures(resource);
            System.out.println("[SKIN LOADED] Finished downloading: " + textureURL);
        });
    }

}
