/*
 * Texture whose image is built on a daemon thread from the overlay resource and uploaded lazily.
 * The upload happens in the first func_110552_b call after the image is ready. func_110551_a
 * starts the thread whenever imageThread is null. The thread hands its result back through
 * setBufferedImage, which also clears imageThread. Data crosses threads only through the volatile
 * bufferedImage and imageThread fields.
 */
package syrizo.roleplayassist.client.resources;

import syrizo.roleplayassist.common.data.RPPlayerData;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.renderer.IImageBuffer;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.client.resources.IResource;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Texture that loads an overlay image on a background thread and uploads it once it is ready.
 */
@SideOnly(Side.CLIENT)
public class ImageMergeOverlay extends SimpleTexture
{
    private static final Logger logger = LogManager.getLogger();
    /**
     * Gives each merger thread its own number in its name; the first thread is named "Texture
     * Merger #1".
     */
    private static final AtomicInteger threadDownloadCounter = new AtomicInteger(0);

    public volatile BufferedImage bufferedImage;
    public volatile Thread imageThread;
    /**
     * Becomes true once the merged image is uploaded, so each instance uploads it at most once.
     */
    public boolean textureUploaded;

    private final RPPlayerData modelData;
    private final ResourceLocation overlay;
    
    public ImageMergeOverlay(RPPlayerData modelData, ResourceLocation overlay, ResourceLocation defaultBase, IImageBuffer buffer) {
        super(defaultBase);
        this.modelData = modelData;
        this.overlay = overlay;
    }

    public void checkTextureUploaded() {
        // Until the thread has produced an image, callers just get the id from
        // super.func_110552_b.
        if (!textureUploaded && bufferedImage != null) {
            textureUploaded = true;

            if (field_110568_b != null) {
                func_147631_c();
            }

            // Calls super.func_110552_b rather than this class's override, so the id lookup
            // doesn't route back through checkTextureUploaded.
            TextureUtil.func_110987_a(super.func_110552_b(), bufferedImage);
        }
    }

    @Override
    public int func_110552_b() {
        checkTextureUploaded();
        return super.func_110552_b();
    }

    public void setBufferedImage(BufferedImage bufferedImage) {
        // Clearing imageThread lets a later func_110551_a start a new merge.
        this.bufferedImage = bufferedImage;
        imageThread = null;
    }

    @Override
    public void func_110551_a(IResourceManager resourceManager) throws IOException
    {  
        // The base loading runs only while no merged image exists and field_110568_b is non-null.
        if (bufferedImage == null && field_110568_b != null) {
            super.func_110551_a(resourceManager);
        }
        
        // A running thread is never duplicated. After success or an IOException, imageThread is
        // null again, so the next call starts a fresh merge.
        if (imageThread == null) {
            loadTextureFromServer(resourceManager);
        } 
    }

    protected void loadTextureFromServer(IResourceManager resourceManager) {         
        imageThread = new Thread("Texture Merger #" + threadDownloadCounter.incrementAndGet()) {
            RPPlayerData data = modelData;
            @Override
            public void run() {
                try {
                    IResource overlayResource = resourceManager.func_110536_a(overlay);
                    BufferedImage overlayImage = TextureUtil.func_177053_a(overlayResource.func_110527_b());
                    // The result takes the overlay's size and ARGB format, and only the overlay is
                    // drawn into it, at the origin.
                    BufferedImage combined = new BufferedImage(overlayImage.getWidth(), overlayImage.getHeight(), BufferedImage.TYPE_INT_ARGB);
                    Graphics g = combined.getGraphics();
                    g.drawImage(overlayImage, 0, 0,  null);
                    setBufferedImage(combined);
                }
                catch(IOException e) {
                    e.printStackTrace();
                    // On failure bufferedImage stays null, so checkTextureUploaded never uploads
                    // anything.
                    imageThread = null;
                }
            }
        };
        // As a daemon, the thread cannot keep the JVM alive.
        imageThread.setDaemon(true);
        imageThread.start();
    }
}
