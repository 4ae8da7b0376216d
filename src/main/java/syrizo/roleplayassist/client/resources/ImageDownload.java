package syrizo.roleplayassist.client.resources;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.renderer.IImageBuffer;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Texture for an image found at a URL. Until the image arrives it shows the fallback texture; the
 * image is fetched on a thread of its own, passed through the image buffer, and the buffer's
 * func_152634_a is called once it is stored (ResourceControllerDownload then releases the data
 * waiting for it). The upload to GL waits for the next id request, as in ImageMergeOverlay. A
 * failed download leaves the fallback showing and never calls func_152634_a.
 */
@SideOnly(Side.CLIENT)
public class ImageDownload extends SimpleTexture
{
    private static final Logger logger = LogManager.getLogger();
    private static final AtomicInteger threadDownloadCounter = new AtomicInteger(0);

    public BufferedImage bufferedImage;
    public Thread imageThread;
    public boolean textureUploaded;

    /** Where the image is kept between runs; null keeps it in memory only. */
    private final File cacheFile;
    private final String imageUrl;
    private final IImageBuffer imageBuffer;
    /** Whether the download thread is a daemon, so a pending download never keeps the game running. */
    private final boolean daemon;

    public ImageDownload(File cacheFile, String imageUrl, ResourceLocation fallbackTexture, IImageBuffer imageBuffer, boolean daemon)
    {
        super(fallbackTexture);
        this.cacheFile = cacheFile;
        this.imageUrl = imageUrl;
        this.imageBuffer = imageBuffer;
        this.daemon = daemon;
    }

    /**
     * Uploads once, on the thread that asks for the GL id, after the worker has delivered an
     * image. The fallback's texture is released first so the image gets a fresh id.
     */
    public void checkTextureUploaded()
    {
        if (!textureUploaded && bufferedImage != null)
        {
            textureUploaded = true;

            if (field_110568_b != null)
            {
                func_147631_c();
            }

            TextureUtil.func_110987_a(super.func_110552_b(), bufferedImage);
        }
    }

    @Override
    public int func_110552_b()
    {
        checkTextureUploaded();
        return super.func_110552_b();
    }

    /**
     * Stores the image (already passed through the buffer) and tells the buffer it is there.
     */
    public void setBufferedImage(BufferedImage bufferedImage)
    {
        this.bufferedImage = bufferedImage;

        if (imageBuffer != null)
        {
            imageBuffer.func_152634_a();
        }
    }

    @Override
    public void func_110551_a(IResourceManager resourceManager) throws IOException
    {
        // The fallback loads only until the image exists, so a reload keeps the image.
        if (bufferedImage == null && field_110568_b != null)
        {
            super.func_110551_a(resourceManager);
        }

        if (imageThread == null)
        {
            if (cacheFile != null && cacheFile.isFile())
            {
                logger.debug("Loading http texture from local cache ({})", cacheFile);

                try (InputStream stream = new FileInputStream(cacheFile))
                {
                    BufferedImage image = TextureUtil.func_177053_a(stream);
                    setBufferedImage(imageBuffer != null ? imageBuffer.func_78432_a(image) : image);
                }
                catch (IOException e)
                {
                    logger.error("Couldn't load texture from cache {}", cacheFile, e);
                    loadTextureFromServer();
                }
            }
            else
            {
                loadTextureFromServer();
            }
        }
    }

    protected void loadTextureFromServer()
    {
        // Threads share one counter for their names, e.g. "Texture Downloader #3".
        imageThread = new Thread("Texture Downloader #" + threadDownloadCounter.incrementAndGet())
        {
            @Override
            public void run()
            {
                URLConnection connection = null;
                logger.debug("Downloading http texture from {} to {}", imageUrl, cacheFile);

                try
                {
                    connection = new URL(imageUrl).openConnection();
                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                    connection.connect();

                    // Any scheme the JDK opens works; for http(s) only a 2xx answer counts.
                    if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() / 100 != 2)
                    {
                        logger.error("Couldn't download http texture {}: response {}", imageUrl, ((HttpURLConnection) connection).getResponseCode());
                        return;
                    }

                    BufferedImage image;
                    try (InputStream stream = connection.getInputStream())
                    {
                        if (cacheFile != null)
                        {
                            Files.copy(stream, cacheFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                            try (InputStream cached = new FileInputStream(cacheFile))
                            {
                                image = TextureUtil.func_177053_a(cached);
                            }
                        }
                        else
                        {
                            image = TextureUtil.func_177053_a(stream);
                        }
                    }

                    if (image == null)
                    {
                        logger.error("Couldn't download http texture {}: not an image", imageUrl);
                        return;
                    }

                    setBufferedImage(imageBuffer != null ? imageBuffer.func_78432_a(image) : image);
                }
                catch (Exception e)
                {
                    logger.error("Couldn't download http texture {}", imageUrl, e);
                }
                finally
                {
                    if (connection instanceof HttpURLConnection)
                    {
                        ((HttpURLConnection) connection).disconnect();
                    }
                }
            }
        };
        imageThread.setDaemon(daemon);
        imageThread.start();
    }
}
