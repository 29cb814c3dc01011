package com.calrarex.journals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Console;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job of the plugin as the stand-in server loads it (plugin.yml, onEnable, commands by label, events it fires),
 * driven by the lines its console takes and checked by what they print.
 */
public class JournalsTest {

	private static final String VERSION = "1.12.2-R0.1-SNAPSHOT";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		start(VERSION);
	}

	private void start(String version) throws Exception {
		server = new Server(folder.getRoot(), version, new PrintStream(out, true, "UTF-8"));
		server.enable();
	}

	private void restart(String version) throws Exception {
		server.disable();
		out.reset();
		start(version);
	}

	private String act(String... lines) throws UnsupportedEncodingException {
		out.reset();
		for (String line : lines) Console.act(server, line);
		return out.toString("UTF-8");
	}

	@Test
	public void enableWritesConfigAndJournalsFolderAndRegistersCommandWithAlias() throws Exception {
		assertTrue(new File(folder.getRoot(), "plugins/Journals/config.yml").isFile());
		assertTrue(new File(folder.getRoot(), "plugins/Journals/journals").isDirectory());
		assertEquals("[console] Registered authors (0): \n[console] Registered authors (0): \n", act("journals list", "journal list"));
	}

	@Test
	public void censorReplacesWordsOnlyWhenSwitchedOn() throws Exception {
		File config = new File(folder.getRoot(), "plugins/Journals/config.yml");
		Files.write(config.toPath(), "censor: true\ncensors:\n  darn: dang\n".getBytes(StandardCharsets.UTF_8));
		restart(VERSION);
		assertTrue(act("join Steve", "Steve: /journal edit", "Steve: write 0 DARN it", "Steve: /journal view", "Steve: inv").contains("pages [dang it]"));
		Files.write(config.toPath(), "censor: false\ncensors:\n  darn: dang\n".getBytes(StandardCharsets.UTF_8));
		restart(VERSION);
		assertTrue(act("join Steve", "Steve: /journal edit", "Steve: write 0 Darn it", "Steve: /journal view", "Steve: inv").contains("pages [Darn it]"));
	}

}
