// Stand-in for Minecraft 1.12.2's net.minecraft.client.main.Main: the host's start (see README).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLLoadCompleteEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerAboutToStartEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.FMLLaunchHandler;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Plays the game and Forge's loader for one mod.
 *
 * <pre>Main --server --gameDir &lt;dir&gt; [--mod &lt;@Mod class&gt;]</pre>
 *
 * Loads the mod (instance, @Mod.Instance, @SidedProxy, then its @Mod.EventHandler methods for
 * pre-init, init, post-init and load-complete, with the config folder &lt;dir&gt;/config), starts
 * the server on &lt;dir&gt; (about-to-start, starting), then reads console lines from standard
 * input: {@code /<command> [args]} runs a command as the server console, {@code tick [n]} runs n
 * game ticks, {@code quit} stops the server (saving the world) and exits.
 *
 * Tests drive the same start in-process: {@code Main game = Main.start(args)}, then
 * {@code game.run(line)} / {@code game.tick(n)} and {@code game.getServer()}.
 */
public class Main {
	private static final String DEFAULT_MOD = "syrizo.roleplayassist.RoleplayAssist";

	private final List<Method> modHandlers = new ArrayList<>();
	private final Object mod;
	private final MinecraftServer server;
	private boolean stopped;

	public static void main(String[] args) throws Exception {
		Main game;
		try {
			game = start(args);
		} catch (IllegalArgumentException e) {
			System.err.println(e.getMessage());
			System.exit(2);
			return;
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (!game.isStopped() && (line = in.readLine()) != null) {
			try {
				game.run(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		// the end of the input stops and saves like quit
		if (!game.isStopped())
			game.stop();
		System.exit(0);
	}

	/** Parses the arguments and starts: the mod loaded, the server running, the ready line printed. */
	public static Main start(String[] args) throws Exception {
		boolean serverMode = false;
		File gameDir = new File(".");
		String modClass = DEFAULT_MOD;
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
				case "--server" -> serverMode = true;
				case "--gameDir" -> gameDir = new File(value(args, ++i, "--gameDir"));
				case "--mod" -> modClass = value(args, ++i, "--mod");
				default -> throw new IllegalArgumentException("Unknown argument: " + args[i] + "\n" + usage());
			}
		}
		if (!serverMode) {
			// The client start (one player logged in, screens and keys) is not written yet.
			throw new IllegalArgumentException("Only the server start exists for now.\n" + usage());
		}
		return new Main(gameDir, modClass);
	}

	private static String value(String[] args, int i, String option) {
		if (i >= args.length)
			throw new IllegalArgumentException(option + " needs a value\n" + usage());
		return args[i];
	}

	private static String usage() {
		return "Usage: Main --server --gameDir <dir> [--mod <@Mod class>]";
	}

	private Main(File gameDir, String modClass) throws Exception {
		resetHost();
		FMLLaunchHandler.launchSide = Side.SERVER;
		FMLCommonHandler.effectiveSide = Side.SERVER;

		mod = loadMod(Class.forName(modClass), Side.SERVER);
		File configDir = new File(gameDir, "config");
		configDir.mkdirs();
		fire(new FMLPreInitializationEvent(configDir));
		fire(new FMLInitializationEvent());
		fire(new FMLPostInitializationEvent());
		fire(new FMLLoadCompleteEvent());

		server = new MinecraftServer(gameDir);
		FMLCommonHandler.instance().setMinecraftServerInstance(server);
		fire(new FMLServerAboutToStartEvent(server));
		fire(new FMLServerStartingEvent(server));
		System.out.println("Server started; type /<command>, tick [n], quit");
	}

	/** Forgets what an earlier start in this JVM left in the host (event handlers, packets, tickets). */
	private static void resetHost() {
		MinecraftForge.EVENT_BUS.clear();
		NetworkRegistry.INSTANCE.clear();
		ForgeChunkManager.clear();
	}

	/** Makes the mod, fills its @Mod.Instance and @SidedProxy fields and collects its @Mod.EventHandler methods. */
	private Object loadMod(Class<?> type, Side side) throws ReflectiveOperationException {
		if (!type.isAnnotationPresent(Mod.class))
			throw new IllegalArgumentException(type.getName() + " is not annotated @Mod");
		Object instance = type.getDeclaredConstructor().newInstance();
		for (Field field : type.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers()))
				continue;
			field.setAccessible(true);
			if (field.isAnnotationPresent(Mod.Instance.class))
				field.set(null, instance);
			SidedProxy proxy = field.getAnnotation(SidedProxy.class);
			if (proxy != null) {
				String proxyClass = side.isClient() ? proxy.clientSide() : proxy.serverSide();
				field.set(null, Class.forName(proxyClass).getDeclaredConstructor().newInstance());
			}
		}
		for (Method method : type.getDeclaredMethods()) {
			if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1) {
				method.setAccessible(true);
				modHandlers.add(method);
			}
		}
		return instance;
	}

	/** Calls the mod's handlers for this lifecycle event; a failing handler stops the start, as a failed load would. */
	private void fire(Object event) throws IllegalAccessException {
		for (Method method : modHandlers) {
			if (!method.getParameterTypes()[0].isInstance(event))
				continue;
			try {
				method.invoke(mod, event);
			} catch (InvocationTargetException e) {
				throw new IllegalStateException("The mod failed in " + method.getName() + "(" + event.getClass().getSimpleName() + ")", e.getCause());
			}
		}
	}

	/** Handles one console line: /command, tick [n] or quit. A command is followed by one tick, so what it sent or scheduled moves on. */
	public void run(String line) {
		line = line.trim();
		if (line.isEmpty())
			return;
		if (line.startsWith("/")) {
			server.func_71187_D().func_71556_a(server, line.substring(1));
			tick(1);
		} else if (line.equals("tick") || line.startsWith("tick ")) {
			String count = line.substring(4).trim();
			try {
				tick(count.isEmpty() ? 1 : Integer.parseInt(count));
			} catch (NumberFormatException e) {
				System.out.println("Usage: tick [n]");
			}
		} else if (line.equals("quit")) {
			stop();
		} else {
			System.out.println("Unknown input: " + line + " (type /<command>, tick [n], quit)");
		}
	}

	/** Runs n game ticks: each delivers the queued packets, then ticks the server. */
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			NetworkRegistry.INSTANCE.processPackets();
			server.tick();
		}
	}

	/** Stops the server, which saves the world. */
	public void stop() {
		server.stop();
		stopped = true;
	}

	public boolean isStopped() {
		return stopped;
	}

	public MinecraftServer getServer() {
		return server;
	}
}
