// Stand-in for Minecraft 1.12.2's net.minecraft.client.Minecraft (host class; see README).
// Holds the client state (player, world, open screen, settings, managers). Scheduled tasks are queued
// and run by the game loop through runScheduledTasks(). The display is a fixed 854x480.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.resources.data.MetadataSerializer;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.RayTraceResult;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Minecraft
{
    private static final Logger LOGGER = LogManager.getLogger();
    private static Minecraft instance;

    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public GuiScreen field_71462_r;
    public FontRenderer field_71466_p;
    public GameSettings field_71474_y;
    public TextureManager field_71446_o;
    public EntityRenderer field_71460_t;
    public RayTraceResult field_71476_x;
    public boolean field_71415_G;
    public File field_71412_D;
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    /** Plumbing: the partial tick handed to renderers and animations. */
    public float renderPartialTicks;
    private SimpleReloadableResourceManager resourceManager;
    private RenderManager renderManager;
    private ItemRenderer itemRenderer;
    private final Queue<ListenableFutureTask<?>> scheduledTasks = new ArrayDeque<>();

    /** Plumbing: creates the client (settings, resources, textures, font, renderers) and makes it the instance. */
    public Minecraft(File gameDir)
    {
        this.reset(gameDir);
    }

    /**
     * Plumbing: the game makes one client per process; a later start in the same JVM (tests) makes
     * this one new again (no player, world or screen; fresh settings, resources and renderers).
     */
    public void reset(File gameDir)
    {
        instance = this;
        this.field_71439_g = null;
        this.field_71441_e = null;
        this.field_71462_r = null;
        this.field_71476_x = null;
        this.field_71415_G = false;
        synchronized (this.scheduledTasks)
        {
            this.scheduledTasks.clear();
        }
        this.field_71412_D = gameDir;
        this.field_71474_y = new GameSettings();
        this.resourceManager = new SimpleReloadableResourceManager(new MetadataSerializer());
        this.field_71446_o = new TextureManager(this.resourceManager);
        this.field_71466_p = new FontRenderer(this.field_71474_y, new ResourceLocation("textures/font/ascii.png"), this.field_71446_o, false);
        this.renderManager = new RenderManager(this.field_71446_o);
        this.itemRenderer = new ItemRenderer(this);
        this.field_71460_t = new EntityRenderer(this);
    }

    public static Minecraft func_71410_x()
    {
        return instance;
    }

    public TextureManager func_110434_K()
    {
        return this.field_71446_o;
    }

    public IResourceManager func_110442_L()
    {
        return this.resourceManager;
    }

    public RenderManager func_175598_ae()
    {
        return this.renderManager;
    }

    public ItemRenderer func_175597_ag()
    {
        return this.itemRenderer;
    }

    public float func_184121_ak()
    {
        return this.renderPartialTicks;
    }

    /**
     * Closes the open screen (onGuiClosed) and opens the new one at the scaled size; null returns to
     * the game and gives it the focus.
     */
    public void func_147108_a(GuiScreen guiScreenIn)
    {
        GuiScreen old = this.field_71462_r;
        if (old != null && guiScreenIn != old)
            old.func_146281_b();
        this.field_71462_r = guiScreenIn;
        if (guiScreenIn != null)
        {
            this.field_71415_G = false;
            ScaledResolution scaled = new ScaledResolution(this);
            guiScreenIn.func_146280_a(this, scaled.func_78326_a(), scaled.func_78328_b());
        }
        else
        {
            this.func_71381_h();
        }
    }

    public void func_71381_h()
    {
        if (!this.field_71415_G)
        {
            this.field_71415_G = true;
            this.func_147108_a(null);
        }
    }

    /** Queues the task for the game loop (runScheduledTasks). */
    public ListenableFuture<Object> func_152344_a(Runnable runnableToSchedule)
    {
        ListenableFutureTask<Object> task = ListenableFutureTask.create(Executors.callable(runnableToSchedule));
        synchronized (this.scheduledTasks)
        {
            this.scheduledTasks.add(task);
        }
        return task;
    }

    /** Plumbing: runs the queued tasks in order, including those queued while running. */
    public void runScheduledTasks()
    {
        while (true)
        {
            ListenableFutureTask<?> task;
            synchronized (this.scheduledTasks)
            {
                task = this.scheduledTasks.poll();
            }
            if (task == null)
                return;
            task.run();
            try
            {
                task.get();
            }
            catch (ExecutionException e)
            {
                LOGGER.fatal("Error executing task", e.getCause());
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
