/*
 * Each test starts a fresh client world and spawns NPCs through server console lines. It drives
 * the screens with clicks and keys at fixed coordinates, so a layout change must move those
 * numbers too. It checks the server's NPC objects taken from ServerNPCController, and the client's
 * copies where those matter. Ticks let packets cross between client and server. Sub dialogs
 * animate in real time, so settle() sleeps before the next click after one opens or closes.
 */
package syrizo.roleplayassist.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import syrizo.roleplayassist.GameRun;
import syrizo.roleplayassist.client.gui.sub.GuiNPCMove;
import syrizo.roleplayassist.client.gui.sub.templates.GuiError;
import syrizo.roleplayassist.client.model.animation.EnumPoseAnimation;
import syrizo.roleplayassist.common.data.RPNpcData;
import syrizo.roleplayassist.common.data.RPNpcPath;
import syrizo.roleplayassist.common.enums.EnumBodyParts;
import syrizo.roleplayassist.entities.EntityRPNpc;
import syrizo.roleplayassist.network.server.ServerNPCController;

/**
 * The NPC jobs of the client start: the NPC menu and its pages, the edit lock, and the Manage
 * NPCs page with its sub dialogs, each done as a player would.
 */
public class NpcJobsTest {
	private GameRun run;
	private Minecraft mc;

	@Before
	public void start() throws Exception {
		run = new GameRun();
		run.run("tick");
		mc = Minecraft.func_71410_x();
	}

	private void console(String... lines) {
		// Each line runs on the server through func_71187_D().func_71556_a. The three ticks after
		// the loop let the results reach the client.
		for (String line : lines)
			run.game.getServer().func_71187_D().func_71556_a(run.game.getServer(), line);
		run.run("tick 3");
	}

	/** Waits out a sub dialog's 125 ms open or close animation, then lets the packets settle. */
	private void settle() throws InterruptedException {
		Thread.sleep(140);
		run.run("tick 3");
	}

	private EntityRPNpc npc(String folder, String name) {
		// RPNpcPath takes the name before the folder, the reverse of this helper's order. Returns
		// null when no NPC has that path.
		return ServerNPCController.getNpcs().get(new RPNpcPath(name, folder));
	}

	private EntityRPNpc clientNpc(UUID uuid) {
		// Searches the client world by UUID and returns null once the client has no copy, for
		// example after a delete.
		for (Entity e : mc.field_71441_e.field_72996_f)
			if (e instanceof EntityRPNpc && e.func_110124_au().equals(uuid))
				return (EntityRPNpc) e;
		return null;
	}

	private GuiManageNPCs<?> manage() {
		// Throws ClassCastException if another screen is open.
		return (GuiManageNPCs<?>) mc.field_71462_r;
	}

	private GuiRPAssistInterface<?> screen() {
		return (GuiRPAssistInterface<?>) mc.field_71462_r;
	}

	/** Bob and Carl in Guards; F12, the Manage NPCs tab, folder Guards and Bob selected. */
	private void manageGuards() throws Exception {
		console("/rpanpcspawn Guards Bob 3 64 3 0", "/rpanpcspawn Guards Carl 5 64 3 0");
		// Opens the Manage NPCs tab and picks the folder row at 50,61 and then the NPC row at
		// 120,50. A tick after each click lets the list reply come back.
		run.run("key F12", "click 350 5", "tick 3", "click 50 61", "tick 3", "click 120 50", "tick 3");
		assertEquals("Guards", manage().getFolderSelected());
		assertEquals("Bob", manage().getNPCSelected());
	}

	@Test
	public void editingAnNpcAndClosingSendsItsDataAndEndsTheLock() {
		console("/rpanpcspawn Guards Bob 3 64 3 0");
		EntityRPNpc bob = npc("Guards", "Bob");
		// Y on the looked-at NPC opens its menu, and the server records the server player as its
		// editor.
		run.run("look entity " + bob.func_110124_au(), "key Y", "tick 3");
		assertTrue(mc.field_71462_r instanceof GuiMainNPC);
		assertEquals(run.game.getServerPlayer().func_110124_au(), bob.rpNpcData.getNpcExclusiveData().getEditingPlayer());
		boolean collision = bob.rpNpcData.getNpcMetaData().getCollision();

		// The click at 100,228 flips collision. ESCAPE must send that change and release the lock.
		run.run("click 100 228", "key ESCAPE", "tick 3");
		assertNull(mc.field_71462_r);
		assertEquals(!collision, bob.rpNpcData.getNpcMetaData().getCollision());
		assertNull(bob.rpNpcData.getNpcExclusiveData().getEditingPlayer());

		// the client's copy leaves edit mode too, so later changes from the server reach it
		console("/rpanpc Guards Bob shadow false");
		assertFalse(bob.rpNpcData.getShadow());
		assertFalse(clientNpc(bob.func_110124_au()).rpNpcData.getShadow());
	}

	@Test
	public void poseTabSetsACustomAnimation() throws Exception {
		// Makes "NPC #1" in folder New, then uses the Pose tab and three dialog clicks to choose
		// CRAWL.
		run.run("look block 2 63 2 up", "key Y", "tick 105", "click 40 5");
		assertTrue(mc.field_71462_r instanceof GuiNPCPose);
		run.run("click 115 48");
		settle();
		run.run("click 160 78");
		settle();
		run.run("click 170 152");
		settle();
		run.run("key ESCAPE", "tick 3");
		EntityRPNpc npc = npc("New", "NPC #1");
		assertEquals(EnumPoseAnimation.CRAWL, npc.rpNpcData.getNpcMetaData().getPoseAnimation());
		assertNull(npc.rpNpcData.getNpcExclusiveData().getEditingPlayer());
	}

	@Test
	public void npcPoseResetResetsTheSelectedPart() throws Exception {
		console("/rpanpcspawn Guards Bob 3 64 3 0", "/rpanpc Guards Bob editbody body xrot 45");
		EntityRPNpc bob = npc("Guards", "Bob");
		// The NPC's body starts at xrot 45. The Pose tab, the part at 8,47 and RETURN reset it to
		// 0.
		run.run("look entity " + bob.func_110124_au(), "key Y", "tick 3", "click 40 5", "click 8 47", "key RETURN");
		settle();
		run.run("screen", "key ESCAPE", "tick 3");
		assertEquals(0F, bob.rpNpcData.getPartBodyData(EnumBodyParts.BODY).getXRot(), 0F);
	}

	@Test
	public void npcMenuManageTabSavesTheEditedNpcBeforeEditOrTeleport() throws Exception {
		console("/rpanpcspawn Guards Bob 3 64 3 0", "/rpanpcspawn Guards Carl 5 64 3 0");
		EntityRPNpc bob = npc("Guards", "Bob"), carl = npc("Guards", "Carl");
		boolean collision = bob.rpNpcData.getNpcMetaData().getCollision();
		// After changing Bob, the test switches to Manage NPCs and opens Carl at 120,61 with Edit
		// at 200,185. Bob must be saved and unlocked first.
		run.run("look entity " + bob.func_110124_au(), "key Y", "tick 3", "click 100 228",
				"click 350 5", "tick 3", "click 50 61", "tick 3", "click 120 61", "tick 3", "click 200 185", "tick 3");
		assertEquals(carl.func_110124_au(), screen().entity.func_110124_au());
		assertEquals(!collision, bob.rpNpcData.getNpcMetaData().getCollision());
		assertNull(bob.rpNpcData.getNpcExclusiveData().getEditingPlayer());

		// Selects Bob and teleports to him with 224,49 and the confirm at 287,76. That closes the
		// menu and frees Carl's lock.
		run.run("click 350 5", "tick 3", "click 50 61", "tick 3", "click 120 50", "tick 3", "click 224 49");
		settle();
		run.run("click 287 76", "tick 3");
		assertNull(mc.field_71462_r);
		assertNull(carl.rpNpcData.getNpcExclusiveData().getEditingPlayer());
	}

	@Test
	public void npcMenuRenamesAndMovesTheEditedNpc() throws Exception {
		console("/rpanpcspawn Guards Bob 3 64 3 0");
		EntityRPNpc bob = npc("Guards", "Bob");
		run.run("look entity " + bob.func_110124_au(), "key Y", "tick 3", "click 10 220");
		settle();
		// The rename box starts with "Bob", so three BACKs clear it before "Rob" is typed.
		run.run("key BACK", "key BACK", "key BACK", "type Rob", "key RETURN");
		settle();
		assertSame(bob, npc("Guards", "Rob"));
		assertTrue(run.run("screen").contains("text \"Rob\""));

		// Opens the move dialog. Without a chosen folder, the RETURN below leaves the NPC in
		// Guards.
		run.run("click 10 237");
		settle();
		// Enter with no folder chosen does nothing
		run.run("key RETURN");
		settle();
		assertSame(bob, npc("Guards", "Rob"));
		// Picks folder New at 50,266 and confirms at 64,351. The NPC's own data then shows Rob in
		// New.
		run.run("click 50 266");
		settle();
		run.run("click 64 351");
		settle();
		run.run("key ESCAPE", "tick 3");
		assertSame(bob, npc("New", "Rob"));
		assertEquals(Arrays.asList("Rob", "New"), Arrays.asList(bob.rpNpcData.getNpcExclusiveData().getNpcName(), bob.rpNpcData.getNpcExclusiveData().getNpcFolder()));
		assertNull(bob.rpNpcData.getNpcExclusiveData().getEditingPlayer());
	}

	@Test
	public void npcMenuSwitchFoldersWorksBeforeTheFolderListArrives() {
		console("/rpanpcspawn Guards Bob 3 64 3 0");
		// With a single tick the folder list may not have arrived, but the move dialog must still
		// open.
		run.run("look entity " + npc("Guards", "Bob").func_110124_au(), "key Y", "tick 1", "click 10 237");
		assertTrue(screen().getSubGui() instanceof GuiNPCMove);
	}

	@Test
	public void specsDeleteRemovesTheEditedNpc() throws Exception {
		// Opens the delete prompt at 360,225 in the specs page, and 334,210 confirms it. The NPC
		// must be gone from the server world, the controller and the client.
		run.run("look block 2 63 2 up", "key Y", "tick 105", "click 360 225");
		settle();
		EntityRPNpc npc = npc("New", "NPC #1");
		run.run("click 334 210");
		settle();
		assertNull(mc.field_71462_r);
		assertTrue(npc.field_70128_L);
		assertFalse(run.game.getServer().func_71218_a(0).field_72996_f.contains(npc));
		assertTrue(ServerNPCController.getNpcs().isEmpty());
		assertNull(clientNpc(npc.func_110124_au()));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void editLockIsKeptWhileVerifiedAndDroppedWhenStale() throws Exception {
		console("/rpanpcspawn Guards Bob 3 64 3 0", "/rpanpcspawn Guards Carl 5 64 3 0");
		EntityRPNpc bob = npc("Guards", "Bob"), carl = npc("Guards", "Carl");
		EntityPlayerMP alex = run.game.getServer().func_184103_al().login(new GameProfile(UUID.randomUUID(), "Alex"));
		// Bob is locked by a logged-in profile with no client, so nothing will answer the check
		// for Bob.
		bob.rpNpcData.getNpcExclusiveData().setEditingPlayer(alex);
		run.run("look entity " + carl.func_110124_au(), "key Y", "tick 3");

		// the check the server runs every 100 ticks, then 6 s pass before the client answers
		ServerNPCController.performNpcEditChecks();
		// Reaches the private static npcsInEdit map. Lowering every stored time by 6000 makes each
		// pending check look 6 s old.
		Field field = ServerNPCController.class.getDeclaredField("npcsInEdit");
		field.setAccessible(true);
		((Map<UUID, Long>) field.get(null)).replaceAll((uuid, time) -> time - 6000);
		// These ticks let the real client answer for Carl. The second check then drops only Bob's
		// unanswered lock.
		run.run("tick 3");
		ServerNPCController.performNpcEditChecks();

		assertNull(bob.rpNpcData.getNpcExclusiveData().getEditingPlayer());
		assertEquals(run.game.getServerPlayer().func_110124_au(), carl.rpNpcData.getNpcExclusiveData().getEditingPlayer());
	}

	@Test
	public void manageNpcsEditsFromTheMenuOrShowsTheServersError() throws Exception {
		manageGuards();
		EntityPlayerMP alex = run.game.getServer().func_184103_al().login(new GameProfile(UUID.randomUUID(), "Alex"));
		npc("Guards", "Bob").rpNpcData.getNpcExclusiveData().setEditingPlayer(alex);
		// Edit on the locked Bob comes back as a GuiError sub dialog holding the server's message.
		run.run("click 200 185", "tick 3");
		settle();
		assertTrue(manage().getSubGui() instanceof GuiError);
		assertTrue(run.run("screen").contains("text \"That NPC is already being edited.\""));
		// ESCAPE closes the error, 120,61 selects Carl, and Edit opens Carl's menu and locks Carl
		// to the server player.
		run.run("key ESCAPE", "click 120 61", "tick 3", "click 200 185", "tick 3");

		assertTrue(mc.field_71462_r instanceof GuiMainNPC);
		EntityRPNpc carl = npc("Guards", "Carl");
		assertEquals(carl.func_110124_au(), screen().entity.func_110124_au());
		assertEquals(run.game.getServerPlayer().func_110124_au(), carl.rpNpcData.getNpcExclusiveData().getEditingPlayer());
	}

	@Test
	public void manageNpcsEditDoesNothingForASelectedNpcThatIsGone() throws Exception {
		manageGuards();
		// Bob is killed on the server while still selected, so the reopened page lists only Carl,
		// and Edit opens nothing.
		npc("Guards", "Bob").func_70106_y();
		run.run("key ESCAPE", "tick 3", "key F12", "click 350 5", "tick 3", "click 200 185", "tick 3");
		assertEquals(Arrays.asList("Carl"), manage().npcScroll.getList());
		assertNull(manage().getSubGui());
	}

	@Test
	public void manageNpcsRenamesAndMovesTheSelectedNpc() throws Exception {
		manageGuards();
		EntityRPNpc bob = npc("Guards", "Bob");
		run.run("click 208 49");
		settle();
		// Three BACKs clear "Bob". The list re-sorts to Carl, Rob and the selection follows the
		// renamed NPC.
		run.run("key BACK", "key BACK", "key BACK", "type Rob", "key RETURN");
		settle();
		assertSame(bob, npc("Guards", "Rob"));
		assertEquals("Rob", bob.rpNpcData.getNpcExclusiveData().getNpcName());
		assertEquals(Arrays.asList("Carl", "Rob"), manage().npcScroll.getList());
		assertEquals("Rob", manage().getNPCSelected());

		// Opens the move dialog, picks New at 260,90 and confirms at 283,176. The page then
		// follows the NPC into New.
		run.run("click 241 49");
		settle();
		run.run("click 260 90");
		settle();
		run.run("click 283 176");
		settle();
		assertSame(bob, npc("New", "Rob"));
		assertEquals("New", bob.rpNpcData.getNpcExclusiveData().getNpcFolder());
		assertEquals("New", manage().getFolderSelected());
		assertEquals(Arrays.asList("Rob"), manage().npcScroll.getList());
	}

	@Test
	public void manageNpcsTeleportsToTheNpcAndDeletesIt() throws Exception {
		manageGuards();
		EntityRPNpc bob = npc("Guards", "Bob");
		run.run("click 224 49");
		settle();
		run.run("click 287 76", "tick 3");
		assertNull(mc.field_71462_r);
		// two blocks in front of Bob, who faces south (rotation 0)
		assertEquals(Arrays.asList(3.0, 64.0, 5.0), Arrays.asList(run.game.getServerPlayer().field_70165_t, run.game.getServerPlayer().field_70163_u, run.game.getServerPlayer().field_70161_v));

		// No tab or row click follows F12, so the delete at 190,49 and its confirm at 253,86 act
		// on the page and selection the menu reopens with.
		run.run("key F12");
		settle();
		run.run("click 190 49");
		settle();
		run.run("click 253 86");
		settle();
		assertTrue(bob.field_70128_L);
		assertNull(npc("Guards", "Bob"));
		assertEquals(Arrays.asList("Carl"), manage().npcScroll.getList());
		assertEquals("Carl", manage().getNPCSelected());
	}

	@Test
	public void manageNpcsFoldersAreCreatedRenamedAndDeleted() throws Exception {
		manageGuards();
		// New Folder at 10,65. The folder is added, selected, and saved last in rpa_folders.dat at
		// index FolderCount - 1.
		run.run("click 10 65");
		settle();
		run.run("type Bandits", "key RETURN");
		settle();
		assertTrue(ServerNPCController.getFolders().contains("Bandits"));
		assertEquals("Bandits", manage().getFolderSelected());
		NBTTagCompound saved = CompressedStreamTools.func_74797_a(new File(run.dir, "world/rpa_folders.dat"));
		assertEquals("Bandits", saved.func_74779_i("Folder" + (saved.func_74762_e("FolderCount") - 1)));

		run.run("click 10 99");
		settle();
		// Seven BACKs clear "Bandits". The rename keeps the folder's place at the end of the list.
		run.run("key BACK", "key BACK", "key BACK", "key BACK", "key BACK", "key BACK", "key BACK", "type Thieves", "key RETURN");
		settle();
		assertEquals(Arrays.asList("New", "Guards", "Thieves"), ServerNPCController.getFolders());
		assertEquals("Thieves", manage().getFolderSelected());

		// deleting Guards kills its NPCs and leaves no NPC selected
		run.run("click 50 61", "tick 3", "click 120 50", "tick 3", "click 10 82");
		settle();
		EntityRPNpc bob = npc("Guards", "Bob");
		// Confirms the delete of Guards at 90,107. Bob is killed with it and no NPCs remain.
		run.run("click 90 107");
		settle();
		assertEquals(Arrays.asList("New", "Thieves"), ServerNPCController.getFolders());
		assertTrue(bob.field_70128_L);
		assertTrue(ServerNPCController.getNpcs().isEmpty());
		assertEquals("New", manage().getFolderSelected());
		assertEquals("", manage().getNPCSelected());
		// With no NPC selected, the Edit button is listed as hidden.
		assertTrue(run.run("screen").contains("button 1015 at 168,178 size 81x15 \"Edit\" hidden"));
	}

	@Test
	public void manageNpcsFolderDialogsRefuseNamesAndCancelKeepsTheSelection() throws Exception {
		manageGuards();
		// New Folder at 10,65, Rename Folder at 10,99 and Rename NPC at 205,46; the rename boxes start with "Guards" and "Bob"
		String[][] tries = {{"10 65", "guards"}, {"10 65", "Town/Guard"}, {"10 65", "ABCDEFGHIJKLMNOPQRSTU"}, {"10 99", "new"}, {"10 99", "Gu/ards"},
				{"205 46", "carl"}, {"205 46", "ABCDEFGHIJKLMNOPQRSTU"}};
		for (String[] t : tries) {
			run.run("click " + t[0]);
			settle();
			// Six BACKs clear the longest starting text, "Guards". Each refused try must leave
			// folders, selection and list unchanged.
			run.run("key BACK", "key BACK", "key BACK", "key BACK", "key BACK", "key BACK", "type " + t[1], "key RETURN");
			assertTrue(t[1], manage().getSubGui() instanceof GuiError);
			// The first ESCAPE closes the error and the second closes the dialog underneath.
			run.run("key ESCAPE", "key ESCAPE");
			settle();
			assertEquals(Arrays.asList("New", "Guards"), ServerNPCController.getFolders());
			assertEquals("Guards", manage().getFolderSelected());
			assertEquals("Bob", manage().getNPCSelected());
			assertEquals(Arrays.asList("Bob", "Carl"), manage().npcScroll.getList());
		}
	}

	@Test
	public void manageNpcsListsArriveInPartsOfAHundred() {
		// 120 NPCs go in Crowd and one NPC in each of 105 folders F0 to F104. That makes 225 NPCs
		// and 107 folders, counting New and Crowd, which must arrive whole over several parts.
		for (int i = 0; i < 120; i++)
			run.game.getServer().func_71187_D().func_71556_a(run.game.getServer(), "/rpanpcspawn Crowd N" + i + " 0 64 0 0");
		for (int i = 0; i < 105; i++)
			run.game.getServer().func_71187_D().func_71556_a(run.game.getServer(), "/rpanpcspawn F" + i + " X 0 64 0 0");
		run.run("tick 3", "key F12", "click 350 5", "tick 3", "click 50 61", "tick 3");
		Map<String, RPNpcData> data = manage().getNpcDataMap();
		assertEquals(225, data.size());
		assertEquals("N119", data.get("Crowd/N119").getNpcExclusiveData().getNpcName());
		assertEquals(107, manage().folderScroll.getList().size());
		assertEquals("Crowd", manage().getFolderSelected());
		assertEquals(120, manage().npcScroll.getList().size());
	}

	@Test
	public void npcListsAnsweredAfterTheMenuClosedDoNotPileUpOnTheNextOnes() {
		console("/rpanpcspawn Guards Bob 3 64 3 0");
		// The page is closed before its list reply arrives. Bob is then killed, so a reply that
		// came late and piled up would still show Guards/Bob.
		run.run("key F12", "click 350 5", "key ESCAPE", "tick 3");
		npc("Guards", "Bob").func_70106_y();
		run.run("tick 3", "key F12", "click 350 5", "tick 3");
		assertFalse(manage().getNpcDataMap().containsKey("Guards/Bob"));
	}
}
