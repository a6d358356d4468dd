/*
 * Loads the built plugin from target/classes into a Host in a fresh temporary folder, drives it
 * with console lines and checks the players' messages, inventories, open screens, balances and
 * effects. Each test first calls start, which builds a new Host, loads and enables the plugin,
 * joins a and b and makes a an operator. Tasks the plugin schedules run only on host.tick(), so a
 * screen that a task closes stays open until the test ticks.
 */
package me.Adware.PvPCrystals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Host;
import standin.Person;
import standin.Sender;

/**
 * Loads the plugin from its plugin.yml on the stand-in server, as a server does, and plays each job
 * through its players, commands, events and ticks.
 */
public class PvPCrystalsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Host host;
	private JavaPlugin plugin;
	private Person a, b;

	/**
	 * Without vault the Host has no Vault plugin and no Economy service. A second call reuses the
	 * same folder and keeps any config.yml already there.
	 */
	private void start(boolean vault) throws Exception {
		host = new Host(folder.getRoot(), vault);
		plugin = host.load(new File("target/classes"));
		run("join a", "join b", "op a");
		a = host.players.get("a");
		b = host.players.get("b");
	}

	/**
	 * Answers of all but the last line are dropped, and no lines gives null.
	 */
	private String run(String... lines) throws Exception {
		String answer = null;
		for (String line : lines) {
			answer = host.run(line);
		}
		return answer;
	}

	/**
	 * Strips the section-sign colour codes, so bold dark green "Poison " followed by dark purple
	 * "Crystal" becomes "Poison Crystal".
	 */
	private static String name(ItemStack item) {
		return ChatColor.stripColor(item.getItemMeta().getDisplayName());
	}

	private String last(Sender p) {
		return ChatColor.stripColor(p.messages.get(p.messages.size() - 1));
	}

	@Test
	public void startWritesConfigOnceAndAnswers() throws Exception {
		start(true);
		File config = new File(folder.getRoot(), "plugins/PvPCrystals/config.yml");
		assertTrue(Files.readAllLines(config.toPath()).contains("WitherEffectTime: 5"));
		run("a /crystal list");
		assertEquals(2, a.messages.size());

		// The new file lacks WitherCost, which then reads as 0. The restart must keep this file
		// rather than copy the default over it.
		Files.write(config.toPath(), "WitherEffectTime: 7\n".getBytes());
		start(true);
		assertEquals(7, plugin.getConfig().getInt("WitherEffectTime"));
		assertEquals(0, plugin.getConfig().getInt("WitherCost"));
	}

	@Test
	public void withoutVaultIsDisabledWithNoListener() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		// The plugin's logger is the one named after plugin.yml's name, so this handler sees its
		// warning.
		Logger.getLogger("PvPCrystals").addHandler(handler);
		start(false);
		handler.flush();
		assertTrue(log.toString().contains("No Vault found!"));
		assertFalse(plugin.isEnabled());

		// Once disabled, the plugin gives no crystal, and with its handlers removed nothing
		// cancels a click on its screen.
		run("a /crystal give wither");
		assertNull(a.inventory.getItem(0));
		a.open = host.createInventory(null, 9, "PvPCrystals");
		assertEquals("not cancelled", run("a click 0"));
	}

	@Test
	public void helpListAndConsoleUsage() throws Exception {
		start(true);
		run("a /crystal");
		assertEquals(5, a.messages.size());
		assertEquals("==*==Version 1.0==*==", last(a));
		run("a /crystal list");
		assertEquals("Wither, Weakness, Slowness, Poison, Nausea, Hunger, Damage, Blindness", last(a));
		run("/crystal list");
		assertEquals("/crystal [list|tutorial|buy|give <CrystalType>]", last(host.console));
	}

	@Test
	public void giveNeedsPermissionAndAKnownType() throws Exception {
		start(true);
		run("a /crystal give poison");
		assertEquals(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Poison " + ChatColor.DARK_PURPLE + "Crystal",
				a.inventory.getItem(0).getItemMeta().getDisplayName());
		assertEquals(Material.PRISMARINE_CRYSTALS, a.inventory.getItem(0).getType());
		assertEquals("Given you the Poison crystal", last(a));

		// b was never made an operator and gets neither a crystal nor a message; an unknown type
		// such as fire gives a nothing.
		run("b /crystal give poison", "a /crystal give fire");
		assertNull(b.inventory.getItem(0));
		assertTrue(b.messages.isEmpty());
		assertNull(a.inventory.getItem(1));
	}

	@Test
	public void tutorialIsLocked() throws Exception {
		start(true);
		run("give a DIAMOND_SWORD", "a /crystal tutorial");
		assertEquals("PvPCrystals", a.open.getTitle());
		assertEquals(Material.DIAMOND_SWORD, a.open.getItem(3).getType());
		assertTrue(a.open.getItem(5).getItemMeta().getLore().contains(ChatColor.GOLD + "This will give them the effect."));
		assertEquals("cancelled", run("a click 5"));
		assertEquals("cancelled", run("a click 4"));
		// Had this shift click not been cancelled, Host would move the sword into the screen; it
		// must stay in slot 0.
		run("a shiftclick 0");
		assertEquals(Material.DIAMOND_SWORD, a.inventory.getItem(0).getType());
	}

	@Test
	public void shopSellsOnlyWhatIsPaidFor() throws Exception {
		start(true);
		int cost = plugin.getConfig().getInt("WeaknessCost");
		// Money is the Weakness cost plus one, so exactly 1 is left after one purchase, e.g. cost
		// 10 and money 11.
		run("money a " + (cost + 1), "a /crystal buy");
		assertEquals("Buy a crystal:", a.open.getTitle());
		for (int slot = 0; slot < 8; slot++) {
			assertEquals(Material.PRISMARINE_CRYSTALS, a.open.getItem(slot).getType());
		}
		assertEquals(Material.EYE_OF_ENDER, a.open.getItem(8).getType());

		assertEquals("cancelled", run("a click 1"));
		assertEquals(1, host.vault.getBalance("a"), 0);
		assertEquals("Weakness Crystal", name(a.inventory.getItem(0)));
		assertEquals("Buy a crystal:", a.open.getTitle());
		host.tick();
		assertNull(a.open);

		run("a /crystal buy", "a click 0");
		assertEquals("You can't buy this at this time", last(a));
		assertNull(a.inventory.getItem(1));
		assertEquals(1, host.vault.getBalance("a"), 0);

		host.tick();
		run("a /crystal buy", "a shiftclick 0", "a click 8");
		assertEquals("Weakness Crystal", name(a.inventory.getItem(0)));
		host.tick();
		assertNull(a.open);
	}

	@Test
	public void armingTakesOneCrystalOnceOnABlock() throws Exception {
		start(true);
		run("a /crystal give wither", "a leftclick air");
		assertEquals(1, a.messages.size());
		run("a leftclick block");
		assertEquals("You can now use the effect on someone!", last(a));
		assertNull(a.inventory.getItem(0));

		// With Wither already armed, a second Wither crystal is neither taken nor answered.
		run("a /crystal give wither", "a leftclick block");
		assertEquals(3, a.messages.size());
		assertEquals("Wither Crystal", name(a.inventory.getItem(0)));

		// Two Blindness crystals stack in slot 1, and arming this second type takes just one of
		// them.
		run("money a 1000", "a /crystal buy", "a click 7", "a click 7", "a hold 1", "a leftclick block");
		assertEquals("You can now use the effect on someone!", last(a));
		assertEquals("Blindness Crystal", name(a.inventory.getItem(1)));
		assertEquals(1, a.inventory.getItem(1).getAmount());
	}

	@Test
	public void hitAppliesOneArmedEffectWithASwordOrAxe() throws Exception {
		start(true);
		// Slot 1 holds no weapon, so this hit applies nothing.
		run("a /crystal give weakness", "a leftclick block", "a /crystal give wither", "a leftclick block",
				"give a IRON_AXE", "a hold 1", "a hit b");
		assertTrue(b.effects.isEmpty());

		run("a hold 0", "a hit b");
		// The duration is 20 ticks per second of WitherEffectTime, so 5 gives 100 ticks, at
		// amplifier 1.
		assertEquals("[WITHER " + 20 * plugin.getConfig().getInt("WitherEffectTime") + " 1]", b.effects.toString());
		// The first hit applied Wither; the next applies Weakness, and a third finds nothing left.
		run("a hit b", "a hit b");
		assertEquals(2, b.effects.size());
		assertEquals("WEAKNESS", b.effects.get(1).getType().getName());
	}
}
