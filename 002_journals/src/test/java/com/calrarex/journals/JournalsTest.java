package com.calrarex.journals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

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

}
