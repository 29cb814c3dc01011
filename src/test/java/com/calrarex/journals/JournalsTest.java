/*
 * Drives the plugin end to end through the Server and Console classes. Each test starts a new
 * server on its own temporary folder, feeds it console or player lines through act, and checks the
 * text that the server and plugin print into one shared buffer. The before-hook enables the plugin
 * on the default version before every test. restart disables the plugin and builds a new server on
 * the same folder, so files under plugins/Journals and usercache.yml survive, while online players
 * and ops do not. The buffer is cleared before each act batch, so each assertion sees only what
 * that batch printed: messages, effects, sounds and inventory dumps.
 */
package com.calrarex.journals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Console;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job of the plugin as the stand-in server loads it (plugin.yml, onEnable, commands by label, events it fires),
 * driven by the lines its console takes and checked by what they print.
 */
public class JournalsTest {

	/**
	 * Every test starts on this version, and only the incompatibility test leaves it, restarting
	 * on an older one to bring up the warning.
	 */
	private static final String VERSION = "1.12.2-R0.1-SNAPSHOT";

	/**
	 * JUnit gives each test a new root and deletes it afterwards, so no config.yml, journals
	 * folder or usercache.yml carries over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * One buffer for the whole test: each server built by start wraps it in a new PrintStream, so
	 * output from before and after a restart lands in the same place.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		start(VERSION);
	}

	private void start(String version) throws Exception {
		// The PrintStream autoflushes and uses UTF-8, so each printed line can be read at once
		// through out.toString; the Server constructor also makes this server the one Bukkit's
		// static methods return.
		server = new Server(folder.getRoot(), version, new PrintStream(out, true, "UTF-8"));
		server.enable();
	}

	private void restart(String version) throws Exception {
		// onDisable runs on the old plugin before a new server, with a freshly loaded plugin
		// instance, reads the same folder.
		server.disable();
		// Cleared before the new server starts, so the buffer then holds only the startup output,
		// which the version-warning test reads directly.
		out.reset();
		start(version);
	}

	/**
	 * Runs the lines in order through Console.act, which advances 20 ticks after each, and returns
	 * only the text those lines printed.
	 */
	private String act(String... lines) throws UnsupportedEncodingException {
		out.reset();
		for (String line : lines) Console.act(server, line);
		// Decoded with the same charset the PrintStream writes; Server.print strips colour codes,
		// so expected strings hold none.
		return out.toString("UTF-8");
	}

	@Test
	public void enableWritesConfigAndJournalsFolderAndRegistersCommandWithAlias() throws Exception {
		// Nothing has been acted yet, so these files can only come from onEnable in the
		// before-hook.
		assertTrue(new File(folder.getRoot(), "plugins/Journals/config.yml").isFile());
		assertTrue(new File(folder.getRoot(), "plugins/Journals/journals").isDirectory());
		// The command and its alias reach the same executor, so both print the same empty author
		// list.
		assertEquals("[console] Registered authors (0): \n[console] Registered authors (0): \n", act("journals list", "journal list"));
	}

	@Test
	public void editGivesAWritableCopyOfOwnJournalAndAnAdminOneOfAnothers() throws Exception {
		// Alex is made op so that he may name another player's journal; Steve is not.
		act("join Steve", "join Alex", "op Alex");
		String edit = act("Steve: /journal edit", "Steve: inv");
		// The copy message comes first, followed at once by the flames effect at the player's
		// location.
		assertTrue(edit.startsWith("[Steve] You have been given a copy of this journal.\neffect MOBSPAWNER_FLAMES"));
		assertTrue(edit.contains("sound ENTITY_BAT_TAKEOFF"));
		// The fresh journal is a book and quill named after its owner, with private lore and no
		// pages yet.
		assertTrue(edit.contains("0 BOOK_AND_QUILL \"Steve's Journal\" lore [Private Journal] pages []"));
		assertTrue(act("Alex: /journal edit Steve", "Alex: inv").contains("0 BOOK_AND_QUILL \"Steve's Journal\""));
	}

	@Test
	public void viewGivesAWrittenCopy() throws Exception {
		act("join Steve");
		assertTrue(act("Steve: /journal view", "Steve: inv").contains("0 WRITTEN_BOOK \"Steve's Journal\" lore [Private Journal]"));
	}

	@Test
	public void listOpensThePublicJournalsForAPlayerAndNamesTheAuthorsForTheConsole() throws Exception {
		// Only Steve's journal is public, so the list Alex opens shows one book, while the console
		// still counts both authors.
		act("join Steve", "join Alex", "Steve: /journal public", "Alex: /journal private");
		String list = act("Alex: /journal list", "Alex: inv");
		assertTrue(list.endsWith("open: Public Journals (1)\n  0 WRITTEN_BOOK \"Steve's Journal\" lore [Public Journal] pages []\n"));
		assertEquals("[console] Registered authors (2): Steve, Alex\n", act("journal list"));
	}

	@Test
	public void privacyIsSetByOwnerAdminAndConsole() throws Exception {
		act("join Steve", "join Alex", "op Alex");
		// The owner, an op naming another player, and the console naming one each toggle the same
		// journal in turn.
		assertEquals("[Steve] This journal was set to be PUBLIC.\n", act("Steve: /journal public"));
		assertEquals("[Alex] This journal was set to be PRIVATE.\n", act("Alex: /journal private Steve"));
		assertEquals("[console] This journal was set to be PUBLIC.\n", act("journal public Steve"));
		// The console's PUBLIC, the last setting, is what the next copy's lore shows.
		assertTrue(act("Steve: /journal view", "Steve: inv").contains("lore [Public Journal]"));
	}

	@Test
	public void removeClearsOnlyAtASecondRemoveWithinThirtySeconds() throws Exception {
		act("join Steve", "join Alex", "op Alex", "Steve: /journal edit", "Steve: write 0 secret", "Alex: /journal remove Steve");
		// 600 ticks are 30 seconds at 20 ticks a second; after them, Steve's own first remove
		// still only asks for confirmation.
		server.getScheduler().advance(600);
		assertTrue(act("Steve: /journal remove").contains("Type /journal remove again to confirm."));
		// The second remove inside the window clears it, so the page "secret" written earlier is
		// gone from the next copy.
		assertEquals("[Steve] This journal has been cleared.\n", act("Steve: /journal remove"));
		assertTrue(act("Steve: /journal view", "Steve: inv").contains("pages []"));
	}

	@Test
	public void wrongArgumentsGetHelpAndNonAdminsNamingAnotherAreRefused() throws Exception {
		act("join Steve");
		// An unknown subcommand gets the player usage, which lists every subcommand.
		assertEquals("[Steve] /journal <edit|list|public|private|remove|view> [username]\n", act("Steve: /journal read"));
		// The console gets a shorter usage without edit, remove or view, so edit from the console
		// is refused with it.
		assertEquals("[console] /journal <list|public|private> [username]\n", act("journal edit"));
		// Alex has not joined in this test, and the answer is still the permission refusal for a
		// non-op.
		assertEquals("[Steve] You don't have permission to do this.\n", act("Steve: /journal edit Alex"));
		assertEquals("[Steve] You don't have permission to do this.\n", act("Steve: /journal view Alex"));
	}

	@Test
	public void noCopyIsGivenToOneHoldingAJournalOrWithAFullInventory() throws Exception {
		// Steve's view copy is still in his inventory when he asks to edit.
		act("join Steve", "Steve: /journal view", "join Alex");
		assertEquals("[Steve] You already have a journal in your inventory! Please discard it and try again.\n", act("Steve: /journal edit"));
		// Plain written books go into every empty slot until firstEmpty gives -1, leaving no room
		// for a copy.
		Inventory inventory = server.getPlayerExact("Alex").getInventory();
		while (inventory.firstEmpty() >= 0) inventory.addItem(new ItemStack(Material.WRITTEN_BOOK));
		assertEquals("[Alex] Please empty a space in your inventory.\n", act("Alex: /journal view"));
	}

	@Test
	public void journalsAreSavedPerPlayerAndLoadedAgainAfterARestart() throws Exception {
		// The write line is split at | into two pages: "day one" and "day two".
		act("join Steve", "Steve: /journal edit", "Steve: write 0 day one|day two", "Steve: /journal public");
		// Journals are stored one file per player, named by the player's UUID.
		assertTrue(new File(folder.getRoot(), "plugins/Journals/journals/" + server.getPlayerExact("Steve").getUniqueId() + ".yml").isFile());
		// After the restart nobody is online, so the author list below must come from the saved
		// files.
		restart(VERSION);
		assertEquals("[console] Registered authors (1): Steve\n", act("journal list"));
		// Both pages and the public setting come back after the restart.
		assertTrue(act("join Steve", "Steve: /journal view", "Steve: inv").contains("lore [Public Journal] pages [day one, day two]"));
	}

	@Test
	public void clickingAPublicJournalGivesAReadCopyAndEveryClickInTheListIsCancelled() throws Exception {
		act("join Steve", "join Alex", "Steve: /journal public", "Alex: /journal list");
		// Raw slot 5 holds no journal, yet its click is still cancelled.
		assertEquals("Alex's click was cancelled\n", act("Alex: click 5"));
		String click = act("Alex: click 0", "Alex: inv");
		assertTrue(click.startsWith("[Alex] You have been given a copy of this journal.\n"));
		// The copy reaches Alex's own inventory even though the click is cancelled, and the
		// inventory is sent again after it.
		assertTrue(click.endsWith("Alex's click was cancelled\nAlex's inventory is sent again\n"
				+ "Alex's inventory:\n  0 WRITTEN_BOOK \"Steve's Journal\" lore [Public Journal] pages []\n"));
	}

	@Test
	public void aJournalCannotBeClickedIntoAChest() throws Exception {
		// The chest has 27 slots, so raw slot 27 maps to slot 27 - 27 = 0 of Steve's own
		// inventory, where the journal lies.
		act("join Steve", "Steve: /journal view", "Steve: chest");
		assertEquals("Steve's click was cancelled\n", act("Steve: click 27"));
	}

	@Test
	public void aDroppedJournalVanishes() throws Exception {
		act("join Steve", "Steve: /journal view");
		// No "lies on the ground" line follows, so the dropped item was marked dead, and the
		// inventory list after it is empty.
		assertEquals("effect SMOKE (16) at world 0.0, 64.0, 0.0\nsound ENTITY_BAT_TAKEOFF at world 0.0, 64.0, 0.0, volume 1.0, pitch 0.9\n"
				+ "Steve's inventory:\n", act("Steve: drop 0", "Steve: inv"));
	}

	@Test
	public void savingAnEditedJournalKeepsOwnAndAdminPagesAndRefusesOthers() throws Exception {
		// Bob joins without op, to be the player who neither owns the journal nor is an admin.
		act("join Steve", "join Alex", "op Alex", "join Bob", "Steve: /journal edit");
		// Saving takes the edited copy back, which is why Steve's inventory lists nothing
		// afterwards.
		assertEquals("[Steve] Changes applied. Use /journal view to see them!\nSteve's inventory:\n", act("Steve: write 0 mine", "Steve: inv"));
		assertTrue(act("Alex: /journal edit Steve", "Alex: inv").contains("pages [mine]"));
		act("Alex: write 0 by admin", "Steve: /journal edit");
		// Bob is handed Steve's book and quill directly, without the command, so that he tries to
		// save a journal he does not own.
		server.getPlayerExact("Bob").getInventory().setItem(0, server.getPlayerExact("Steve").getInventory().getItem(0));
		assertTrue(act("Bob: write 0 by bob").startsWith("[Bob] You don't have permission to do this.\n"));
		// The admin's page is still there after Bob's attempt was refused.
		assertTrue(act("Alex: /journal view Steve", "Alex: inv").contains("pages [by admin]"));
	}

	@Test
	public void censorReplacesWordsOnlyWhenSwitchedOn() throws Exception {
		File config = new File(folder.getRoot(), "plugins/Journals/config.yml");
		// The config is overwritten before the restart so that the next onEnable reads the censor
		// settings.
		Files.write(config.toPath(), "censor: true\ncensors:\n  darn: dang\n".getBytes(StandardCharsets.UTF_8));
		restart(VERSION);
		// "DARN" is replaced with "dang" although the configured word is lower case.
		assertTrue(act("join Steve", "Steve: /journal edit", "Steve: write 0 DARN it", "Steve: /journal view", "Steve: inv").contains("pages [dang it]"));
		Files.write(config.toPath(), "censor: false\ncensors:\n  darn: dang\n".getBytes(StandardCharsets.UTF_8));
		restart(VERSION);
		// With censor false, the same word is kept as written.
		assertTrue(act("join Steve", "Steve: /journal edit", "Steve: write 0 Darn it", "Steve: /journal view", "Steve: inv").contains("pages [Darn it]"));
	}

	@Test
	public void journalsAreTakenOutOfTheDeathDrops() throws Exception {
		act("join Steve", "Steve: /journal view");
		// A plain written book with no plugin lore, to be told apart from the journal in the
		// drops.
		server.getPlayerExact("Steve").getInventory().addItem(new ItemStack(Material.WRITTEN_BOOK));
		// Only the plain book stays in the drops; the journal copy was taken out.
		assertEquals("Steve died; drops: [WRITTEN_BOOK pages []]\n", act("Steve: die"));
	}

	@Test
	public void anIncompatibleVersionWarnsTheConsoleAndJoiningAdmins() throws Exception {
		// act has not run yet, so the buffer still holds the startup output on the default
		// version.
		assertFalse(out.toString("UTF-8").contains("incompatible"));
		restart("1.9.4-R0.1-SNAPSHOT");
		// The warning comes before the server's "enabled" line, which the server prints only after
		// onEnable returns.
		assertTrue(out.toString("UTF-8").startsWith("[console] [Journals] It seems that you are using a version of CraftBukkit that is known to be incompatible"));
		// Alex is made op before joining; Steve is not.
		String joins = act("op Alex", "join Alex", "join Steve");
		assertTrue(joins.contains("[Alex] [Journals] It seems"));
		// No line is addressed to Steve, the player who is not op.
		assertFalse(joins.contains("[Steve]"));
	}

}
