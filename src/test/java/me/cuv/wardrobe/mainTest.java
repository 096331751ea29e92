/*
 * Runs the wardrobe plug-in end to end. Each test gets a new Server over a temporary folder, and
 * that constructor enables the plug-in, which writes its config.yml there. Tests then join players
 * with chosen permission sets and drive them by command, slot click, tick or death. They check the
 * open inventory, worn slots 36 to 39, the drops and the chat lines each Player records. The
 * helpers open, dress and column build the usual setups.
 */
package me.cuv.wardrobe;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

//Drives the plug-in through the stand-in server, as its console does
public class mainTest {

	private static final String PREFIX = "\u00A78[\u00A76Wardrobe\u00A78] ";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;

	@Before
	public void start() throws Exception {
		// A new Server each test replaces the one Bukkit.getServer returns, so no player, task or
		// open inventory carries over between tests.
		server = new Server(folder.getRoot());
	}

	@Test
	public void enablingWritesConfigWithEveryKeyRead() throws Exception {
		String config = new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/Wardrobe/config.yml").toPath()), "UTF-8");
		// Scans the plug-in's source for literal getString("key") and getStringList("key") calls
		// and asserts each key starts a line of the written config; keys built at run time or
		// holding a dot are not matched by \w+.
		Matcher read = Pattern.compile("getString(?:List)?\\(\"(\\w+)\"\\)").matcher(new String(Files.readAllBytes(Paths.get("src/main/java/me/cuv/wardrobe/main.java")), "UTF-8"));
		while (read.find()) assertTrue(read.group(1), config.contains("\n" + read.group(1) + ":"));
	}

	@Test
	public void wardrobeOpensForUseOrSee() {
		for (String permission : new String[] {"wardrobe.use", "wardrobe.see"}) {
			// The permission doubles as the player's name, so each pass joins a fresh player
			// holding only that one node.
			Player p = open(permission, permission);
			assertEquals("\u00A78Wardrobe", p.getOpenInventory().getName());
			assertEquals(Collections.emptyList(), p.messages);
		}
	}

	@Test
	public void layoutShowsAllowedTiersAndPanesForTheRest() {
		Inventory inv = open("bob", "wardrobe.use", "wardrobe.use.gold").getOpenInventory();
		// Column 3 is slots 3, 12, 21 and 30, helmet down to boots.
		assertEquals(Arrays.asList("GOLD_HELMET \u00A76Gold Hat", "GOLD_CHESTPLATE \u00A76Gold Chestplate", "GOLD_LEGGINGS \u00A76Gold Leggings", "GOLD_BOOTS \u00A76Gold Boots"), column(inv, 3));
		for (int c : new int[] {2, 4, 5, 6}) assertEquals(Collections.nCopies(4, "STAINED_GLASS_PANE \u00A7cNo access"), column(inv, c));
		// Slots 39 and 41 sit in the bottom row, columns 3 and 5; the next test shows the block
		// clears the outfit and the lamp saves it.
		assertEquals(REDSTONE_BLOCK, inv.getItem(39).getType());
		assertEquals(REDSTONE_LAMP_OFF, inv.getItem(41).getType());
	}

	@Test
	public void clicksEquipPiecesAndButtonsSaveAndClear() throws Exception {
		Player p = open("alice", "wardrobe.use", "wardrobe.use.*");
		Inventory inv = p.getOpenInventory();
		// Row 0 holds the helmets, worn in slot 39, down to the boots in row 3, worn in slot 36
		for (int slot = 2; slot < 34; slot++) {
			// Only columns 2 to 6 of rows 0 to 3 hold pieces; for example slot 29 is row 3, column
			// 2, so its piece is worn in slot 39 - 3 = 36.
			if (slot % 9 < 2 || slot % 9 > 6) continue;
			server.click(p, slot);
			// The wardrobe slot is read after the click, so this also needs the click cancelled:
			// an uncancelled click empties the slot and getType would hit null.
			assertEquals(inv.getItem(slot).getType(), p.getInventory().getItem(39 - slot / 9).getType());
		}
		// The last slot clicked is 33, row 3 column 6, hence the boots of that column's tier.
		assertEquals(PREFIX + "\u00A77Your boots are now \u00A7bDiamond Boots", last(p));
		server.click(p, 41);
		assertNull(p.getOpenInventory());
		assertEquals(PREFIX + "\u00A7aYour outfit is saved.", last(p));
		server.command(p, "wardrobe");
		server.click(p, 39);
		assertEquals(Arrays.asList(new ItemStack[4]), Arrays.asList(p.getInventory().getContents()).subList(36, 40));
		// A tier's own permission puts on its pieces and no other tier's
		p = open("bob", "wardrobe.see", "wardrobe.use.gold");
		server.click(p, 3);
		// Slot 11 is row 1, column 2, a tier bob lacks, so the click must leave his chestplate
		// slot empty.
		server.click(p, 11);
		assertEquals(GOLD_HELMET, p.getInventory().getHelmet().getType());
		assertNull(p.getInventory().getChestplate());
	}

	@Test
	public void wornLeatherIsDyedAndOtherArmourLeft() {
		Material[] leather = {LEATHER_BOOTS, LEATHER_LEGGINGS, LEATHER_CHESTPLATE, LEATHER_HELMET};
		Player alice = dress(server.join("alice", "world"), leather);
		Player bob = dress(server.join("bob", "world"), IRON_BOOTS, IRON_LEGGINGS, IRON_CHESTPLATE, IRON_HELMET);
		// clone copies the array, not the items, so the later comparison checks that no slot was
		// replaced or emptied.
		ItemStack[] bobs = bob.getInventory().getContents().clone();
		// One tick is all the plug-in's repeating task gets before the colours are checked.
		server.tick(1);
		for (int i = 0; i < 4; i++) {
			ItemStack piece = alice.getInventory().getItem(36 + i);
			assertEquals(leather[i], piece.getType());
			assertNotNull(((LeatherArmorMeta) piece.getItemMeta()).getColor());
		}
		assertArrayEquals(bobs, bob.getInventory().getContents());
	}

	@Test
	public void clicksOnArmourAloneAreCancelled() throws Exception {
		Player p = server.join("alice", "world");
		for (Material m : Material.values()) {
			p.getInventory().setItem(0, new ItemStack(m));
			// For example DIAMOND_BOOTS must be cancelled and STAINED_GLASS_PANE not, with no
			// wardrobe open, so the click lands on the player's own slot 0.
			assertEquals(m.name(), isArmour(m), server.click(p, 0).isCancelled());
		}
	}

	@Test
	public void armourLeavesTheDrops() throws Exception {
		Player p = server.join("alice", "world");
		List<Material> rest = new ArrayList<Material>();
		for (Material m : Material.values()) {
			p.getInventory().addItem(new ItemStack(m));
			if (!isArmour(m)) rest.add(m);
		}
		List<Material> drops = new ArrayList<Material>();
		for (ItemStack drop : server.die(p)) drops.add(drop.getType());
		// The drops come back in inventory order, so the remaining materials must match in order
		// as well as in content.
		assertEquals(rest, drops);
	}

	@Test
	public void disabledWorldTurnsEveryJobOff() throws Exception {
		// The world's name is lowercased before the lookup
		Player p = dress(server.join("eve", "Lobby", "wardrobe.use"), LEATHER_BOOTS);
		server.command(p, "wardrobe");
		assertNull(p.getOpenInventory());
		assertEquals(Arrays.asList(PREFIX + "\u00A7cThe wardrobe is off in this world."), p.messages);
		server.tick(1);
		assertFalse(p.getInventory().getBoots().hasItemMeta());
		// Only the boots are held, so a single drop means the armour was not held back.
		assertEquals(1, server.die(p).size());
		// With no wardrobe open, slot 36 is the worn boots in the player's own inventory.
		assertFalse(server.click(p, 36).isCancelled());
	}

	@Test
	public void noPermissionGetsNoPerms() {
		Player p = open("carl");
		assertNull(p.getOpenInventory());
		assertEquals(Arrays.asList(PREFIX + "\u00A7cYou may not use the wardrobe."), p.messages);
	}

	@Test
	public void emptySlotOrPaneClosesTheWardrobe() throws Exception {
		Player p = open("alice", "wardrobe.use", "wardrobe.use.*");
		// Slot 0 lies in column 0, outside the item columns, so it is empty.
		server.click(p, 0);
		assertNull(p.getOpenInventory());
		// A pane only shows without wardrobe.use.*, and only wardrobe.use.* makes a click do more than cancel
		p = open("bob", "wardrobe.use");
		assertTrue(server.click(p, 2).isCancelled());
		assertNotNull(p.getOpenInventory());
		// permissions is the live set hasPermission reads, so adding a node takes effect on the
		// next click.
		p.permissions.add("wardrobe.use.*");
		server.click(p, 2);
		assertNull(p.getOpenInventory());
	}

	//A new player in world types /wardrobe
	private Player open(String name, String... permissions) {
		Player p = server.join(name, "world", permissions);
		server.command(p, "wardrobe");
		return p;
	}

	//Puts the pieces on, boots first
	private static Player dress(Player p, Material... pieces) {
		// Index 0 lands in slot 36, the boots, and index 3 in slot 39, the helmet.
		for (int i = 0; i < pieces.length; i++) p.getInventory().setItem(36 + i, new ItemStack(pieces[i]));
		return p;
	}

	//Each item down one column of the wardrobe, as type and display name
	private static List<String> column(Inventory inv, int column) {
		List<String> items = new ArrayList<String>();
		// For column 3 this reads slots 3, 12, 21 and 30; an empty slot there throws a
		// NullPointerException.
		for (int slot = column; slot < 36; slot += 9) items.add(inv.getItem(slot).getType() + " " + inv.getItem(slot).getItemMeta().getDisplayName());
		return items;
	}

	private static boolean isArmour(Material m) {
		// The .+ before the underscore needs a prefix, so a material named just BOOTS would not
		// count.
		return m.name().matches(".+_(HELMET|CHESTPLATE|LEGGINGS|BOOTS)");
	}

	private static String last(Player p) {
		// Throws when the player has received no message.
		return p.messages.get(p.messages.size() - 1);
	}
}
