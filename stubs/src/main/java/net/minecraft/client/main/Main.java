// Stand-in for Minecraft 1.12.2's net.minecraft.client.main.Main: the host's start (see README).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLLoadCompleteEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerAboutToStartEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.FMLLaunchHandler;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.input.Keyboard;

/**
 * Plays the game and Forge's loader for one mod.
 *
 * <pre>Main --server --gameDir &lt;dir&gt; [--mod &lt;@Mod class&gt;]
 * Main --gameDir &lt;dir&gt; [--player &lt;name&gt;] [--op] [--mod &lt;@Mod class&gt;]</pre>
 *
 * Loads the mod (instance, @Mod.Instance, @SidedProxy, then its @Mod.EventHandler methods for
 * pre-init, init, post-init and load-complete, with the config folder &lt;dir&gt;/config), starts
 * the server on &lt;dir&gt; (about-to-start, starting), then reads console lines from standard
 * input: {@code /<command> [args]} runs a command as the server console, {@code tick [n]} runs n
 * game ticks, {@code quit} stops the server (saving the world) and exits.
 *
 * Without --server it is the game with its integrated server: the client (Minecraft) exists before
 * the mod loads, the mod gets its client proxy, and one player joins (default name "Player"; an
 * operator with --op). The lines then act as that player: {@code /<command>} runs as the player,
 * {@code tab <partial command line>}, {@code key <NAME>}, {@code type <text>}, {@code click <x> <y>},
 * {@code screen}, {@code bind <key binding> <NAME>}, {@code look block <x> <y> <z> <face>|entity
 * <name-or-uuid>|none}, {@code attack [n]}, {@code walk <dx> <dz>}, {@code tick [n]}, {@code quit}.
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
	/** Client mode only (null with --server): the client and the local player's server-side player. */
	private Minecraft mc;
	private EntityPlayerMP serverPlayer;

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
		String player = "Player";
		boolean op = false;
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
				case "--server" -> serverMode = true;
				case "--gameDir" -> gameDir = new File(value(args, ++i, "--gameDir"));
				case "--mod" -> modClass = value(args, ++i, "--mod");
				case "--player" -> player = value(args, ++i, "--player");
				case "--op" -> op = true;
				default -> throw new IllegalArgumentException("Unknown argument: " + args[i] + "\n" + usage());
			}
		}
		return new Main(gameDir, modClass, serverMode ? null : player, op);
	}

	private static String value(String[] args, int i, String option) {
		if (i >= args.length)
			throw new IllegalArgumentException(option + " needs a value\n" + usage());
		return args[i];
	}

	private static String usage() {
		return "Usage: Main --server --gameDir <dir> [--mod <@Mod class>]\n"
				+ "       Main --gameDir <dir> [--player <name>] [--op] [--mod <@Mod class>]";
	}

	/** playerName null: the dedicated server; otherwise the game with that player (an operator if op). */
	private Main(File gameDir, String modClass, String playerName, boolean op) throws Exception {
		resetHost();
		Side side = playerName == null ? Side.SERVER : Side.CLIENT;
		FMLLaunchHandler.launchSide = side;
		FMLCommonHandler.effectiveSide = side;
		if (side.isClient()) {
			// one client per process, as the game has; a later start in this JVM makes it new again
			mc = Minecraft.func_71410_x();
			if (mc == null)
				mc = new Minecraft(gameDir);
			else
				mc.reset(gameDir);
		}

		mod = loadMod(Class.forName(modClass), side);
		File configDir = new File(gameDir, "config");
		configDir.mkdirs();
		fire(new FMLPreInitializationEvent(configDir));
		fire(new FMLInitializationEvent());
		fire(new FMLPostInitializationEvent());
		if (side.isClient()) {
			mc.func_175598_ae().loadRenderers();
			// the controls list takes in the mod's key bindings, as Forge's ClientRegistry does
			GameSettings settings = mc.field_71474_y;
			List<KeyBinding> bindings = new ArrayList<>(Arrays.asList(settings.field_74324_K));
			bindings.addAll(ClientRegistry.keyBindings);
			settings.field_74324_K = bindings.toArray(new KeyBinding[0]);
		}
		fire(new FMLLoadCompleteEvent());
		FMLCommonHandler.effectiveSide = Side.SERVER;

		server = new MinecraftServer(gameDir);
		FMLCommonHandler.instance().setMinecraftServerInstance(server);
		fire(new FMLServerAboutToStartEvent(server));
		fire(new FMLServerStartingEvent(server));
		if (side.isClient()) {
			join(playerName, op);
			System.out.println("Joined as " + playerName + "; type /<command>, tab <partial command line>, key <NAME>, type <text>, click <x> <y>, screen,"
					+ " bind <key binding> <NAME>, look block <x> <y> <z> <face> | entity <name-or-uuid> | none, attack [n], walk <dx> <dz>, tick [n], quit");
		} else {
			System.out.println("Server started; type /<command>, tick [n], quit");
		}
	}

	/** Forgets what an earlier start in this JVM left in the host (event handlers, packets, tickets, key bindings). */
	private static void resetHost() {
		MinecraftForge.EVENT_BUS.clear();
		NetworkRegistry.INSTANCE.clear();
		ForgeChunkManager.clear();
		ClientRegistry.keyBindings.clear();
		FontRenderer.drawn.clear();
	}

	/**
	 * Logs the player in on the integrated server (an operator if op, as with cheats allowed; the
	 * server player becomes the local player of the in-process network), tells the client it
	 * connected, then builds the client world and player (same UUID, name and position), which
	 * joins its world and gets the focus.
	 */
	private void join(String name, boolean op) {
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
		if (op)
			server.func_184103_al().addOp(profile);
		serverPlayer = server.func_184103_al().login(profile);
		NetworkRegistry.INSTANCE.setLocalPlayer(serverPlayer);
		clientWork(() -> {
			MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientConnectedToServerEvent());
			WorldClient world = new WorldClient();
			mc.field_71441_e = world;
			EntityPlayerSP player = new EntityPlayerSP(mc, world, profile);
			player.func_70012_b(serverPlayer.field_70165_t, serverPlayer.field_70163_u, serverPlayer.field_70161_v,
					serverPlayer.field_70177_z, serverPlayer.field_70125_A);
			mc.field_71439_g = player;
			world.func_72838_d(player);
			mc.func_71381_h();
		});
	}

	private interface Work {
		void run() throws IOException;
	}

	/** Runs client-side work with the effective side CLIENT. */
	private static void clientWork(Work work) {
		FMLCommonHandler.effectiveSide = Side.CLIENT;
		try {
			work.run();
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			FMLCommonHandler.effectiveSide = Side.SERVER;
		}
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

	/**
	 * Handles one console line: /command, tick [n] or quit, and in client mode the player's lines
	 * (tab, key, type, click, screen, bind, look, attack, walk). Each line but tick and quit is
	 * followed by one tick, so what it sent or scheduled moves on.
	 */
	public void run(String line) {
		// the player's lines get their text as typed, trailing spaces kept (Tab completes after them)
		String typed = line.stripLeading();
		line = line.trim();
		if (line.isEmpty())
			return;
		String[] words = line.split("\\s+");
		if (line.startsWith("/")) {
			server.func_71187_D().func_71556_a(mc != null ? serverPlayer : server, line.substring(1));
			tick(1);
		} else if (mc != null && clientLine(words[0], typed.substring(words[0].length()).stripLeading(), words)) {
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
			System.out.println("Unknown input: " + line + (mc != null
					? " (type /<command>, tab <partial command line>, key <NAME>, type <text>, click <x> <y>, screen, bind <key binding> <NAME>,"
							+ " look ..., attack [n], walk <dx> <dz>, tick [n], quit)"
					: " (type /<command>, tick [n], quit)"));
		}
	}

	/** The player's lines; false when the line is not one of them. */
	private boolean clientLine(String word, String rest, String[] words) {
		switch (word) {
			case "tab" -> {
				// as Tab in chat: the server completes the line (with the block under the crosshair); the chat lists the matches
				RayTraceResult hit = mc.field_71476_x;
				BlockPos pos = hit != null && hit.field_72313_a == RayTraceResult.Type.BLOCK ? hit.func_178782_a() : null;
				System.out.println(String.join(", ", server.func_71187_D().func_180524_a(serverPlayer, rest, pos)));
			}
			case "key" -> {
				int code = words.length == 2 ? Keyboard.getKeyIndex(words[1].toUpperCase()) : Keyboard.KEY_NONE;
				if (code == Keyboard.KEY_NONE) {
					System.out.println("Usage: key <NAME> (a Keyboard.KEY_ name, e.g. F12, Y, ESCAPE)");
					return true;
				}
				String name = words[1].toUpperCase();
				clientWork(() -> key(code, name.length() == 1 ? Character.toLowerCase(name.charAt(0)) : code == Keyboard.KEY_SPACE ? ' ' : '\0'));
			}
			case "type" -> {
				GuiScreen screen = mc.field_71462_r;
				if (screen == null) {
					System.out.println("No screen is open");
					return true;
				}
				clientWork(() -> {
					for (char c : rest.toCharArray())
						screen.handleKeyTyped(c, c == ' ' ? Keyboard.KEY_SPACE : Keyboard.getKeyIndex(String.valueOf(Character.toUpperCase(c))));
				});
			}
			case "click" -> {
				GuiScreen screen = mc.field_71462_r;
				if (screen == null || words.length != 3) {
					System.out.println(screen == null ? "No screen is open" : "Usage: click <x> <y>");
					return true;
				}
				int x = Integer.parseInt(words[1]), y = Integer.parseInt(words[2]);
				clientWork(() -> {
					// the game draws the screen every frame, so the mouse was drawn there before the click
					screen.func_73863_a(x, y, mc.func_184121_ak());
					FontRenderer.drawn.clear();
					screen.handleMouseClick(x, y, 0);
					screen.handleMouseRelease(x, y, 0);
				});
			}
			case "screen" -> clientWork(this::printScreen);
			case "bind" -> {
				KeyBinding binding = null;
				for (KeyBinding b : mc.field_71474_y.field_74324_K) {
					if (words.length == 3 && b.getKeyDescription().equals(words[1]))
						binding = b;
				}
				int code = words.length == 3 ? Keyboard.getKeyIndex(words[2].toUpperCase()) : Keyboard.KEY_NONE;
				if (binding == null || code == Keyboard.KEY_NONE) {
					System.out.println("Usage: bind <key binding> <NAME>; key bindings:");
					for (KeyBinding b : mc.field_71474_y.field_74324_K)
						System.out.println("  " + b.getKeyDescription() + " = " + Keyboard.getKeyName(b.func_151463_i()));
					return true;
				}
				binding.setKeyCode(code);
				System.out.println("Bound " + binding.getKeyDescription() + " to " + Keyboard.getKeyName(code));
			}
			case "look" -> look(words);
			case "attack" -> {
				Entity target = mc.field_71476_x == null ? null : mc.field_71476_x.field_72308_g;
				if (target == null || words.length > 2) {
					System.out.println(target == null ? "Not looking at an entity" : "Usage: attack [n]");
					return true;
				}
				int n = words.length == 2 ? Integer.parseInt(words[1]) : 1;
				// each left click reaches the server's entity (same UUID), which the player hits with an empty hand
				for (Entity e : new ArrayList<>(serverPlayer.field_70170_p.field_72996_f)) {
					if (e.func_110124_au().equals(target.func_110124_au()) && e.func_70075_an()) {
						for (int i = 0; i < n; i++)
							e.func_70097_a(new DamageSource("player"), 1.0F);
					}
				}
			}
			case "walk" -> {
				if (words.length != 3) {
					System.out.println("Usage: walk <dx> <dz>");
					return true;
				}
				// the player moves in its next update; the position reaches the server player as the movement packet would
				EntityPlayerSP player = mc.field_71439_g;
				player.walkX = Double.parseDouble(words[1]);
				player.walkZ = Double.parseDouble(words[2]);
				serverPlayer.func_70107_b(player.field_70165_t + player.walkX, player.field_70163_u, player.field_70161_v + player.walkZ);
			}
			default -> {
				return false;
			}
		}
		return true;
	}

	/**
	 * Presses and releases the key: to the open screen as a typed key, else to the key bindings,
	 * each change posting KeyInputEvent.
	 */
	private void key(int code, char c) throws IOException {
		GuiScreen screen = mc.field_71462_r;
		if (screen != null) {
			screen.handleKeyTyped(c, code);
			return;
		}
		Keyboard.setEvent(code, c, true);
		KeyBinding.setKeyBindState(code, true);
		KeyBinding.onTick(code);
		MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
		Keyboard.setEvent(code, c, false);
		KeyBinding.setKeyBindState(code, false);
		MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
	}

	/** Draws the open screen once and prints its class, buttons and the strings drawn. */
	private void printScreen() {
		GuiScreen screen = mc.field_71462_r;
		if (screen == null) {
			System.out.println("No screen is open");
			return;
		}
		FontRenderer.drawn.clear();
		screen.func_73863_a(-1, -1, mc.func_184121_ak());
		System.out.println("Screen " + screen.getClass().getName() + " (" + screen.field_146294_l + "x" + screen.field_146295_m + ")");
		for (GuiButton b : screen.getButtonList()) {
			System.out.println("  button " + b.field_146127_k + " at " + b.field_146128_h + "," + b.field_146129_i + " size "
					+ b.field_146120_f + "x" + b.field_146121_g + " \"" + b.field_146126_j + "\""
					+ (b.field_146124_l ? "" : " disabled") + (b.field_146125_m ? "" : " hidden"));
		}
		for (String text : new ArrayList<>(FontRenderer.drawn))
			System.out.println("  text \"" + text + "\"");
	}

	/**
	 * Aims the crosshair (mc.objectMouseOver) at a block face or an entity, and turns the player so
	 * its look ray meets that point; the rotation reaches the server player as the client's
	 * movement packet would.
	 */
	private void look(String[] words) {
		EntityPlayerSP player = mc.field_71439_g;
		Vec3d target;
		if (words.length == 6 && words[1].equals("block")) {
			EnumFacing face = null;
			for (EnumFacing f : EnumFacing.values()) {
				if (f.func_176610_l().equalsIgnoreCase(words[5]))
					face = f;
			}
			if (face == null) {
				System.out.println("Unknown face: " + words[5] + " (down, up, north, south, west, east)");
				return;
			}
			BlockPos pos = new BlockPos(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
			double[] off = switch (face) {
				case DOWN -> new double[] {0.5, 0, 0.5};
				case UP -> new double[] {0.5, 1, 0.5};
				case NORTH -> new double[] {0.5, 0.5, 0};
				case SOUTH -> new double[] {0.5, 0.5, 1};
				case WEST -> new double[] {0, 0.5, 0.5};
				case EAST -> new double[] {1, 0.5, 0.5};
			};
			target = new Vec3d(pos.func_177958_n() + off[0], pos.func_177956_o() + off[1], pos.func_177952_p() + off[2]);
			mc.field_71476_x = new RayTraceResult(RayTraceResult.Type.BLOCK, target, face, pos);
		} else if (words.length == 3 && words[1].equals("entity")) {
			Entity found = null;
			for (Entity e : mc.field_71441_e.field_72996_f) {
				if (e != player && !e.field_70128_L && (e.func_110124_au().toString().equals(words[2]) || e.func_70005_c_().equalsIgnoreCase(words[2]))
						&& (found == null || distanceSq(e, player) < distanceSq(found, player)))
					found = e;
			}
			if (found == null) {
				System.out.println("No entity " + words[2] + " in the client world");
				return;
			}
			target = new Vec3d(found.field_70165_t, found.field_70163_u + found.field_70131_O / 2, found.field_70161_v);
			mc.field_71476_x = new RayTraceResult(RayTraceResult.Type.ENTITY, target, null, found.func_180425_c());
			mc.field_71476_x.field_72308_g = found;
		} else if (words.length == 2 && words[1].equals("none")) {
			mc.field_71476_x = null;
			System.out.println("Looking at nothing");
			return;
		} else {
			System.out.println("Usage: look block <x> <y> <z> <face> | look entity <name-or-uuid> | look none");
			return;
		}
		Vec3d eye = player.func_174824_e(1.0F);
		double dx = target.field_72450_a - eye.field_72450_a, dy = target.field_72448_b - eye.field_72448_b, dz = target.field_72449_c - eye.field_72449_c;
		float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
		float pitch = (float) Math.toDegrees(Math.atan2(-dy, Math.sqrt(dx * dx + dz * dz)));
		player.field_70177_z = player.field_70126_B = serverPlayer.field_70177_z = yaw;
		player.field_70125_A = player.field_70127_C = serverPlayer.field_70125_A = pitch;
		System.out.println("Looking at " + target + " (yaw " + yaw + ", pitch " + pitch + ")");
	}

	private static double distanceSq(Entity a, Entity b) {
		double dx = a.field_70165_t - b.field_70165_t, dy = a.field_70163_u - b.field_70163_u, dz = a.field_70161_v - b.field_70161_v;
		return dx * dx + dy * dy + dz * dz;
	}

	/**
	 * Runs n game ticks: each delivers the queued packets, then ticks the server, then in client
	 * mode the client.
	 */
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			NetworkRegistry.INSTANCE.processPackets();
			server.tick();
			if (mc != null)
				clientWork(this::clientTick);
		}
	}

	/**
	 * One client tick: ClientTickEvent START, the client's scheduled tasks, the open screen's
	 * update, the client world's entities (the player's update posts its PlayerTickEvents),
	 * ClientTickEvent END, then one render pass of the loaded entities (the own player only in
	 * third person, else RenderHandEvent for the hand) and of the open screen.
	 */
	private void clientTick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		mc.runScheduledTasks();
		if (mc.field_71462_r != null)
			mc.field_71462_r.func_73876_c();
		mc.field_71441_e.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));

		RenderManager renderManager = mc.func_175598_ae();
		EntityPlayerSP player = mc.field_71439_g;
		for (Entity e : new ArrayList<>(mc.field_71441_e.field_72996_f)) {
			if (e == player && mc.field_71474_y.field_74320_O == 0)
				continue;
			renderManager.func_188391_a(e, e.field_70165_t - player.field_70165_t, e.field_70163_u - player.field_70163_u,
					e.field_70161_v - player.field_70161_v, e.field_70177_z, mc.func_184121_ak(), false);
		}
		if (mc.field_71474_y.field_74320_O == 0)
			MinecraftForge.EVENT_BUS.post(new RenderHandEvent());
		// the game draws the open screen every frame; its timed closes run there
		if (mc.field_71462_r != null) {
			FontRenderer.drawn.clear();
			mc.field_71462_r.func_73863_a(-1, -1, mc.func_184121_ak());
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

	/** Client mode: the local player's server-side player (null with --server). */
	public EntityPlayerMP getServerPlayer() {
		return serverPlayer;
	}
}
