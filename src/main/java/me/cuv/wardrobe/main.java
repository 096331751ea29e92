/*
 * A Bukkit plugin that lets players pick armour from a chest-style wardrobe menu, locks worn
 * armour in place and recolours leather armour. The /wardrobe command checks the world and
 * permissions, then builds and opens the menu. Clicks in that menu are cancelled and turned into
 * equipping a piece, stripping all armour or closing the menu. Outside the worlds listed under
 * DisabledWorlds, a second click handler stops armour from being moved, and the death handler
 * keeps armour out of the drops. All text and the disabled-world list come from the plugin config,
 * which onEnable saves before any of these paths read it.
 */
package me.cuv.wardrobe;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener, CommandExecutor{ 
	
	/**
	 * Keyed by player. In this class only openGUI touches it: the entry is added while the
	 * inventory is built and removed right after it is opened, so it only blocks a second build
	 * within that one call.
	 */
	public static final HashMap<Player, Inventory> gui = new HashMap<Player, Inventory>();
	
	public static String colorize(String string) {
		return string.replaceAll("(&([a-fk-or0-9]))", "\u00A7$2");
	}
 
	@Override 
	public void onEnable(){
		// Writes the bundled config.yml to the data folder if none exists there yet; every later
		// getConfig read depends on this having run first.
		saveDefaultConfig();
		// Registers this object for its three @EventHandler methods. Both click handlers get every
		// InventoryClickEvent.
		getServer().getPluginManager().registerEvents(this, this);
		// Every 5 ticks, starting at once, each worn leather piece outside the disabled worlds is
		// dyed a random colour.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			
			// One generator per task, reused on every run.
			private Random r = new Random();
			
			@Override
			public void run() {
				// One colour is drawn per armour slot per run and shared by every player, so all
				// leather helmets change to the same colour on one tick; nextInt(256) gives 0 to
				// 255 per channel.
				Color c1 = Color.fromRGB(r.nextInt(256), r.nextInt(256), r.nextInt(256));
                Color c2 = Color.fromRGB(r.nextInt(256), r.nextInt(256), r.nextInt(256));
                Color c3 = Color.fromRGB(r.nextInt(256), r.nextInt(256), r.nextInt(256));
                Color c4 = Color.fromRGB(r.nextInt(256), r.nextInt(256), r.nextInt(256));
                
                for (Player p : Bukkit.getServer().getOnlinePlayers()){
                	String worldName = p.getLocation().getWorld().getName();
                	// World names are lowercased before the lookup but the config list is not, so
                	// an entry such as "World" never matches and only lowercase entries disable a
                	// world.
                	if(!getConfig().getStringList("DisabledWorlds").contains(worldName.toLowerCase())){
                	// Checking the type first keeps the LeatherArmorMeta cast in getColorArmor
                	// valid; gold, chain, iron and diamond pieces are left untouched.
                	if(p.getInventory().getHelmet() != null && p.getInventory().getHelmet().getType() == Material.LEATHER_HELMET) {
                		// The worn piece itself is dyed, so its name, enchantments and durability stay.
                		p.getInventory().setHelmet(getColorArmor(p.getInventory().getHelmet(), c1));
                	}
                	if(p.getInventory().getChestplate() != null && p.getInventory().getChestplate().getType() == Material.LEATHER_CHESTPLATE){
                		p.getInventory().setChestplate(getColorArmor(p.getInventory().getChestplate(), c2));
                	}
                	if(p.getInventory().getLeggings() != null && p.getInventory().getLeggings().getType() == Material.LEATHER_LEGGINGS){
                		p.getInventory().setLeggings(getColorArmor(p.getInventory().getLeggings(), c3));
                	}
                	if(p.getInventory().getBoots() != null && p.getInventory().getBoots().getType() == Material.LEATHER_BOOTS){
                		p.getInventory().setBoots(getColorArmor(p.getInventory().getBoots(), c4));
                	}
                }
              }
			}
		}, 0L, 5L);
	}
	
	/**
	 * Dyes a leather piece in the given colour and hands it back; the cast requires i to be
	 * leather armour.
	 */
	private ItemStack getColorArmor(ItemStack i, Color c) {
        // Throws ClassCastException for anything that is not leather armour; every caller checks
        // the material before calling.
        LeatherArmorMeta meta = (LeatherArmorMeta) i.getItemMeta();
        meta.setColor(c);
        // getItemMeta hands out a copy, so the changed meta has to be written back or the colour
        // would not stick.
        i.setItemMeta(meta);
        return i;
    }
	
	/**
	 * Holds nothing to release; Bukkit cancels a plugin's scheduled tasks when the plugin is
	 * disabled.
	 */
	@Override
	public void onDisable(){
		
	}
	
	//Opens the wardrobe gui
	private void openGUI(Player player){  
		//Safety check, if the player already has a GUI it returns
		if(gui.containsKey(player)){
			return;
		}
		//If player dont have a gui, Create a new gui
		Inventory inv = Bukkit.createInventory(null, 45, ChatColor.DARK_GRAY + "Wardrobe");  
		//Save the 'player|gui' to the hashmap
		gui.put(player, inv);  
		//All different Armour peaces in the wardrobe
		ItemStack LethHat = new ItemStack(Material.LEATHER_HELMET); ItemMeta LethHatMeta = LethHat.getItemMeta();
		ItemStack LethChest = new ItemStack(Material.LEATHER_CHESTPLATE); ItemMeta LethChestMeta = LethChest.getItemMeta();
		ItemStack LethLeg = new ItemStack(Material.LEATHER_LEGGINGS); ItemMeta LethLegMeta = LethLeg.getItemMeta();
		ItemStack LethBoot = new ItemStack(Material.LEATHER_BOOTS); ItemMeta LethBootMeta = LethBoot.getItemMeta();
		ItemStack GoldHat = new ItemStack(Material.GOLD_HELMET); ItemMeta GoldHatMeta = GoldHat.getItemMeta();
		ItemStack GoldChest = new ItemStack(Material.GOLD_CHESTPLATE); ItemMeta GoldChestMeta = GoldChest.getItemMeta();
		ItemStack GoldLeg = new ItemStack(Material.GOLD_LEGGINGS); ItemMeta GoldLegMeta = GoldLeg.getItemMeta();
		ItemStack GoldBoot = new ItemStack(Material.GOLD_BOOTS); ItemMeta GoldBootMeta = GoldBoot.getItemMeta();
		ItemStack ChainHat = new ItemStack(Material.CHAINMAIL_HELMET); ItemMeta ChainHatMeta = ChainHat.getItemMeta();
		ItemStack ChainChest = new ItemStack(Material.CHAINMAIL_CHESTPLATE); ItemMeta ChainChestMeta = ChainChest.getItemMeta();
		ItemStack ChainLeg = new ItemStack(Material.CHAINMAIL_LEGGINGS); ItemMeta ChainLegMeta = ChainLeg.getItemMeta();
		ItemStack ChainBoot = new ItemStack(Material.CHAINMAIL_BOOTS); ItemMeta ChainBootMeta = ChainBoot.getItemMeta();
		ItemStack IronHat = new ItemStack(Material.IRON_HELMET); ItemMeta IronHatMeta = IronHat.getItemMeta();
		ItemStack IronChest = new ItemStack(Material.IRON_CHESTPLATE); ItemMeta IronChestMeta = IronChest.getItemMeta();
		ItemStack IronLeg = new ItemStack(Material.IRON_LEGGINGS); ItemMeta IronLegMeta = IronLeg.getItemMeta();
		ItemStack IronBoot = new ItemStack(Material.IRON_BOOTS); ItemMeta IronBootMeta = IronBoot.getItemMeta();
		ItemStack DiaHat = new ItemStack(Material.DIAMOND_HELMET); ItemMeta DiaHatMeta = DiaHat.getItemMeta();
		ItemStack DiaChest = new ItemStack(Material.DIAMOND_CHESTPLATE); ItemMeta DiaChestMeta = DiaChest.getItemMeta();
		ItemStack DiaLeg = new ItemStack(Material.DIAMOND_LEGGINGS); ItemMeta DiaLegMeta = DiaLeg.getItemMeta();
		ItemStack DiaBoot = new ItemStack(Material.DIAMOND_BOOTS); ItemMeta DiaBootMeta = DiaBoot.getItemMeta();
		ItemStack Clear = new ItemStack(Material.REDSTONE_BLOCK); ItemMeta ClearMeta = Clear.getItemMeta();
		ItemStack Close = new ItemStack(Material.REDSTONE_LAMP_OFF); ItemMeta CloseMeta = Close.getItemMeta();
		ItemStack noperm = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)14); ItemMeta nopermmeta = noperm.getItemMeta();
		//Naming all the items that you can use in the wardrobe
		LethHatMeta.setDisplayName(colorize(getConfig().getString("LeatherHatName")));LethHat.setItemMeta(LethHatMeta);
		LethChestMeta.setDisplayName(colorize(getConfig().getString("LeatherChestplateName")));LethChest.setItemMeta(LethChestMeta);
		LethLegMeta.setDisplayName(colorize(getConfig().getString("LeatherLeggingsName")));LethLeg.setItemMeta(LethLegMeta);
		LethBootMeta.setDisplayName(colorize(getConfig().getString("LeatherBootsName")));LethBoot.setItemMeta(LethBootMeta);
		GoldHatMeta.setDisplayName(colorize(getConfig().getString("GoldHatName"))); GoldHat.setItemMeta(GoldHatMeta);
		GoldChestMeta.setDisplayName(colorize(getConfig().getString("GoldChestplateName"))); GoldChest.setItemMeta(GoldChestMeta);
		GoldLegMeta.setDisplayName(colorize(getConfig().getString("GoldLeggingsName")));GoldLeg.setItemMeta(GoldLegMeta);
		GoldBootMeta.setDisplayName(colorize(getConfig().getString("GoldBootsName")));GoldBoot.setItemMeta(GoldBootMeta);
		ChainHatMeta.setDisplayName(colorize(getConfig().getString("ChainHatName")));ChainHat.setItemMeta(ChainHatMeta);
		ChainChestMeta.setDisplayName(colorize(getConfig().getString("ChainChestplateName"))); ChainChest.setItemMeta(ChainChestMeta);
		ChainLegMeta.setDisplayName(colorize(getConfig().getString("ChainLeggingsName")));ChainLeg.setItemMeta(ChainLegMeta);
		ChainBootMeta.setDisplayName(colorize(getConfig().getString("ChainBootsName")));ChainBoot.setItemMeta(ChainBootMeta);
		IronHatMeta.setDisplayName(colorize(getConfig().getString("IronHatName")));IronHat.setItemMeta(IronHatMeta);
		IronChestMeta.setDisplayName(colorize(getConfig().getString("IronChestplateName")));IronChest.setItemMeta(IronChestMeta);
		IronLegMeta.setDisplayName(colorize(getConfig().getString("IronLeggingsName")));IronLeg.setItemMeta(IronLegMeta);
		IronBootMeta.setDisplayName(colorize(getConfig().getString("IronBootsName")));IronBoot.setItemMeta(IronBootMeta);
		DiaHatMeta.setDisplayName(colorize(getConfig().getString("DiamondHatName")));DiaHat.setItemMeta(DiaHatMeta);
		DiaChestMeta.setDisplayName(colorize(getConfig().getString("DiamondChestplateName")));DiaChest.setItemMeta(DiaChestMeta);
		DiaLegMeta.setDisplayName(colorize(getConfig().getString("DiamondLeggingsName")));DiaLeg.setItemMeta(DiaLegMeta);
		DiaBootMeta.setDisplayName(colorize(getConfig().getString("DiamondBootsName")));DiaBoot.setItemMeta(DiaBootMeta);
		ClearMeta.setDisplayName(colorize(getConfig().getString("ClearArmorButton")));Clear.setItemMeta(ClearMeta);
		CloseMeta.setDisplayName(colorize(getConfig().getString("SaveArmorButton")));Close.setItemMeta(CloseMeta);
		nopermmeta.setDisplayName(colorize(getConfig().getString("NoAccessButton")));noperm.setItemMeta(nopermmeta);
		
		//Setup to which slot it goes into the inventory for all the different permissions
		if(player.hasPermission("wardrobe.use.leather")) {
			inv.setItem(2, LethHat); inv.setItem(11, LethChest); inv.setItem(20, LethLeg); inv.setItem(29,  LethBoot);
			} else if (player.hasPermission("wardrobe.see")){ 
			inv.setItem(2, LethHat); inv.setItem(11, LethChest); inv.setItem(20, LethLeg); inv.setItem(29,  LethBoot);
			} else {inv.setItem(2, noperm); inv.setItem(11, noperm); inv.setItem(20, noperm); inv.setItem(29, noperm);}
		
		if(player.hasPermission("wardrobe.use.gold")) {
			inv.setItem(3, GoldHat); inv.setItem(12, GoldChest); inv.setItem(21, GoldLeg); inv.setItem(30, GoldBoot);
			} else if (player.hasPermission("wardrobe.see")){ 
			inv.setItem(3, GoldHat); inv.setItem(12, GoldChest); inv.setItem(21, GoldLeg); inv.setItem(30, GoldBoot);
			} else {inv.setItem(3, noperm); inv.setItem(12, noperm); inv.setItem(21, noperm); inv.setItem(30, noperm);}
				
		if(player.hasPermission("wardrobe.use.chain")) {
			inv.setItem(4, ChainHat); inv.setItem(13, ChainChest); inv.setItem(22, ChainLeg); inv.setItem(31, ChainBoot);
			} else if (player.hasPermission("wardrobe.see")){ 
			inv.setItem(4, ChainHat); inv.setItem(13, ChainChest); inv.setItem(22, ChainLeg); inv.setItem(31, ChainBoot);
			} else {inv.setItem(4, noperm); inv.setItem(13, noperm); inv.setItem(22, noperm); inv.setItem(31, noperm);}
				
		if(player.hasPermission("wardrobe.use.iron")) {
			inv.setItem(5, IronHat); inv.setItem(14, IronChest); inv.setItem(23, IronLeg); inv.setItem(32, IronBoot);
			} else if (player.hasPermission("wardrobe.see")){ 
			inv.setItem(5, IronHat); inv.setItem(14, IronChest); inv.setItem(23, IronLeg); inv.setItem(32, IronBoot);
			} else {inv.setItem(5, noperm); inv.setItem(14, noperm); inv.setItem(23, noperm); inv.setItem(32, noperm); }
				
		if(player.hasPermission("wardrobe.use.diamond")) {
			inv.setItem(6, DiaHat); inv.setItem(15, DiaChest); inv.setItem(24, DiaLeg); inv.setItem(33, DiaBoot);
			} else if (player.hasPermission("wardrobe.see")){
			inv.setItem(6, DiaHat); inv.setItem(15, DiaChest); inv.setItem(24, DiaLeg); inv.setItem(33, DiaBoot);
			} else {inv.setItem(6, noperm); inv.setItem(15, noperm); inv.setItem(24, noperm); inv.setItem(33, noperm);}
					// Slots 39 and 41 sit in the bottom row below the gold and iron columns. These
					// buttons are placed whatever the permissions.
					inv.setItem(39, Clear);inv.setItem(41, Close);
		//Non-operators with the wardrobe.use.* permission get the inventory full.				
				if(player.hasPermission("wardrobe.use.*")){
					if(!player.isOp()){
						inv.setItem(2, LethHat); inv.setItem(11, LethChest); inv.setItem(20, LethLeg); inv.setItem(29,  LethBoot);
						inv.setItem(3, GoldHat); inv.setItem(12, GoldChest); inv.setItem(21, GoldLeg); inv.setItem(30, GoldBoot);
						inv.setItem(4, ChainHat); inv.setItem(13, ChainChest); inv.setItem(22, ChainLeg); inv.setItem(31, ChainBoot);
						inv.setItem(5, IronHat); inv.setItem(14, IronChest); inv.setItem(23, IronLeg); inv.setItem(32, IronBoot);
						inv.setItem(6, DiaHat); inv.setItem(15, DiaChest); inv.setItem(24, DiaLeg); inv.setItem(33, DiaBoot);
						inv.setItem(39, Clear);inv.setItem(41, Close);
				}
			}
			// The menu is opened before the map entry is dropped. Because of that, openGUI never
			// finds the player already in gui on a later call.
			player.openInventory(inv);
			gui.remove(player);
	}

	@EventHandler
	public void onInventoryClick(final InventoryClickEvent event){
		// The cast assumes that only players click inventories.
		Player player = (Player) event.getWhoClicked();
		String prefix = colorize(getConfig().getString("ChatPrefix"));
		// The title test lets every other inventory pass untouched here; the click handler below
		// still sees those clicks.
		if (!ChatColor.stripColor(event.getInventory().getName()).equalsIgnoreCase("Wardrobe")) return;
				// Cancelling first means nothing can be taken out of the menu, whatever branch
				// follows.
				event.setCancelled(true);
				// A click on an empty slot closes the menu.
				if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) { player.closeInventory(); return;}
				if(event.getCurrentItem().hasItemMeta()) {
				
				// Outfit changes and the two buttons are applied for players holding
				// wardrobe.use.*, and a piece also for players holding its tier's wardrobe.use
				// permission; anyone else gets the click cancelled and nothing more.
				if(player.hasPermission("wardrobe.use.*") || player.hasPermission("wardrobe.use." + event.getCurrentItem().getType().name().replace("CHAINMAIL", "CHAIN").split("_")[0].toLowerCase())){
					// This first switch only closes the menu for materials the wardrobe does not
					// offer, such as the no-access pane; listed materials fall through to the
					// second switch.
					switch(event.getCurrentItem().getType()){
					case LEATHER_HELMET:
					case LEATHER_CHESTPLATE:
					case LEATHER_LEGGINGS:
					case LEATHER_BOOTS:
					case CHAINMAIL_HELMET:
					case CHAINMAIL_CHESTPLATE:
					case CHAINMAIL_LEGGINGS:
					case CHAINMAIL_BOOTS:
					case IRON_HELMET:
					case IRON_CHESTPLATE:
					case IRON_LEGGINGS:
					case IRON_BOOTS:
					case DIAMOND_HELMET:
					case DIAMOND_CHESTPLATE:
					case DIAMOND_LEGGINGS:
					case DIAMOND_BOOTS:
					case GOLD_HELMET:
					case GOLD_CHESTPLATE:
					case GOLD_LEGGINGS:
					case GOLD_BOOTS:
					case REDSTONE_BLOCK:
					case REDSTONE_LAMP_OFF: break;
					default: player.closeInventory();
					}
					
					// Each armour case replaces whatever the player wore in that slot, plays a
					// click and sends the set message followed by the piece's configured name.
					switch(event.getCurrentItem().getType()) {
					case REDSTONE_LAMP_OFF:
						// Volume 10, pitch 1. Choices are applied as they are clicked, so this
						// button only closes the menu and confirms.
						player.playSound(player.getLocation(), Sound.LEVEL_UP, 10, 1);
						player.closeInventory();
						player.sendMessage(prefix+colorize(getConfig().getString("SaveArmorMessage"))); break;
					case REDSTONE_BLOCK:
						player.playSound(player.getLocation(), Sound.EXPLODE, 10, 1);
						// Setting all four armour slots to null removes the worn pieces; they are
						// not moved anywhere else.
						player.getInventory().setHelmet(null);
						player.getInventory().setChestplate(null);
						player.getInventory().setLeggings(null);
						player.getInventory().setBoots(null);
						player.closeInventory();
						player.sendMessage(prefix+colorize(getConfig().getString("ClearArmorMessage")));
					break;
					case LEATHER_HELMET:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						// A plain new item is worn, not the named menu copy, so the worn piece
						// keeps the default item name.
						player.getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET));
						// The chat line is the prefix, then SetHatMessage, then the piece name,
						// all colour-coded.
						player.sendMessage(prefix+colorize(getConfig().getString("SetHatMessage"))+colorize(getConfig().getString("LeatherHatName"))); break;
					case LEATHER_CHESTPLATE:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
						player.sendMessage(prefix+colorize(getConfig().getString("SetChestplateMessage"))+colorize(getConfig().getString("LeatherChestplateName")));
					break;
					case LEATHER_LEGGINGS:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS));
						player.sendMessage(prefix+colorize(getConfig().getString("SetLeggingsMessage"))+colorize(getConfig().getString("LeatherLeggingsName"))); break;
					case LEATHER_BOOTS:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setBoots(new ItemStack(Material.LEATHER_BOOTS));
						player.sendMessage(prefix+colorize(getConfig().getString("SetBootsMessage"))+colorize(getConfig().getString("LeatherBootsName"))); break;
					//-----------------CHAINMAIL------------------
					case CHAINMAIL_HELMET:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));
						player.sendMessage(prefix+colorize(getConfig().getString("SetHatMessage"))+colorize(getConfig().getString("ChainHatName"))); break;
					case CHAINMAIL_CHESTPLATE:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
						player.sendMessage(prefix+colorize(getConfig().getString("SetChestplateMessage"))+colorize(getConfig().getString("ChainChestplateName"))); break;
					case CHAINMAIL_LEGGINGS:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
						player.sendMessage(prefix+colorize(getConfig().getString("SetLeggingsMessage"))+colorize(getConfig().getString("ChainLeggingsName"))); break;
					case CHAINMAIL_BOOTS:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));
						player.sendMessage(prefix+colorize(getConfig().getString("SetBootsMessage"))+colorize(getConfig().getString("ChainBootsName"))); break;
					//------------------IRON -----------------------
					case IRON_HELMET:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
						player.sendMessage(prefix+colorize(getConfig().getString("SetHatMessage"))+colorize(getConfig().getString("IronHatName"))); break;
					case IRON_CHESTPLATE:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
						player.sendMessage(prefix+colorize(getConfig().getString("SetChestplateMessage"))+colorize(getConfig().getString("IronChestplateName"))); break;
					case IRON_LEGGINGS:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
						player.sendMessage(prefix+colorize(getConfig().getString("SetLeggingsMessage"))+colorize(getConfig().getString("IronLeggingsName"))); break;
					case IRON_BOOTS:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));
						player.sendMessage(prefix+colorize(getConfig().getString("SetBootsMessage"))+colorize(getConfig().getString("IronBootsName"))); break;
					//---------------------DIAMOND------------------------
					case DIAMOND_HELMET:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
						player.sendMessage(prefix+colorize(getConfig().getString("SetHatMessage"))+colorize(getConfig().getString("DiamondHatName"))); break;
					case DIAMOND_CHESTPLATE:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
						player.sendMessage(prefix+colorize(getConfig().getString("SetChestplateMessage"))+colorize(getConfig().getString("DiamondChestplateName"))); break;
					case DIAMOND_LEGGINGS:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
						player.sendMessage(prefix+colorize(getConfig().getString("SetLeggingsMessage"))+colorize(getConfig().getString("DiamondLeggingsName"))); break;
					case DIAMOND_BOOTS:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
						player.sendMessage(prefix+colorize(getConfig().getString("SetBootsMessage"))+colorize(getConfig().getString("DiamondBootsName"))); break;
					//-------------------GOLD------------------------
					case GOLD_HELMET:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setHelmet(new ItemStack(Material.GOLD_HELMET));
						player.sendMessage(prefix+colorize(getConfig().getString("SetHatMessage"))+colorize(getConfig().getString("GoldHatName"))); break;
					case GOLD_CHESTPLATE:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setChestplate(new ItemStack(Material.GOLD_CHESTPLATE));
						player.sendMessage(prefix+colorize(getConfig().getString("SetChestplateMessage"))+colorize(getConfig().getString("GoldChestplateName"))); break;
					case GOLD_LEGGINGS:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setLeggings(new ItemStack(Material.GOLD_LEGGINGS));
						player.sendMessage(prefix+colorize(getConfig().getString("SetLeggingsMessage"))+colorize(getConfig().getString("GoldLeggingsName"))); break;
					case GOLD_BOOTS:
						player.playSound(player.getLocation(), Sound.CLICK, 10, 1);
						player.getInventory().setBoots(new ItemStack(Material.GOLD_BOOTS));
						player.sendMessage(prefix+colorize(getConfig().getString("SetBootsMessage"))+colorize(getConfig().getString("GoldBootsName"))); break;
					// The no-access pane ends up here after the first switch has already closed
					// the menu.
					default: break;
					}
				}
			} else {
				// Clicked items without meta also close the menu.
				player.closeInventory();
			}
		}
	
	//Armour pieces can't be moved around outside the disabled worlds
	@EventHandler
	public void click(InventoryClickEvent event){
		Player player = (Player) event.getWhoClicked();
		// Clicks on empty slots are ignored.
		if(event.getCurrentItem() == null){ return;}
		Material t = event.getCurrentItem().getType();
		if(t == null || t == Material.AIR){ return;}
		String worldName = player.getLocation().getWorld().getName();
    	// In a disabled world clicks pass untouched, so armour can be moved freely there.
    	if(getConfig().getStringList("DisabledWorlds").contains(worldName.toLowerCase())){
    		return;
    	}
		// Cancelling any click on one of the twenty armour materials, in whatever inventory it
		// sits, keeps worn and held armour in place. The wardrobe menu itself is handled by
		// onInventoryClick.
		if(t == Material.LEATHER_HELMET || t == Material.LEATHER_CHESTPLATE || t == Material.LEATHER_LEGGINGS || t == Material.LEATHER_BOOTS){
			event.setCancelled(true);}
		if(t == Material.GOLD_HELMET || t == Material.GOLD_CHESTPLATE || t == Material.GOLD_LEGGINGS || t == Material.GOLD_BOOTS){
			event.setCancelled(true);}
		if(t == Material.CHAINMAIL_HELMET || t == Material.CHAINMAIL_CHESTPLATE || t == Material.CHAINMAIL_LEGGINGS || t == Material.CHAINMAIL_BOOTS){
			event.setCancelled(true);}
		if(t == Material.IRON_HELMET || t == Material.IRON_CHESTPLATE || t == Material.IRON_LEGGINGS || t == Material.IRON_BOOTS){
			event.setCancelled(true);}
		if(t == Material.DIAMOND_HELMET || t == Material.DIAMOND_CHESTPLATE || t == Material.DIAMOND_LEGGINGS || t == Material.DIAMOND_BOOTS){
			event.setCancelled(true);}
	}

	//Armour pieces are not dropped on death outside the disabled worlds
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e){
		Player player = e.getEntity();
		String worldName = player.getLocation().getWorld().getName();
    	// The same lowercase DisabledWorlds lookup as elsewhere. Deaths in those worlds keep their
    	// normal drops.
    	if(getConfig().getStringList("DisabledWorlds").contains(worldName.toLowerCase())){
    		return;
    	}
		// Removing through the iterator changes the drops list while it is walked without a
		// ConcurrentModificationException; any of the twenty armour materials is removed, so none
		// of it falls to the ground.
		for(Iterator<ItemStack> iter = e.getDrops().iterator(); iter.hasNext(); ){
			switch(iter.next().getType()){
				case LEATHER_HELMET:
				case LEATHER_CHESTPLATE:
				case LEATHER_LEGGINGS:
				case LEATHER_BOOTS:
				case CHAINMAIL_HELMET:
				case CHAINMAIL_CHESTPLATE:
				case CHAINMAIL_LEGGINGS:
				case CHAINMAIL_BOOTS:
				case IRON_HELMET:
				case IRON_CHESTPLATE:
				case IRON_LEGGINGS:
				case IRON_BOOTS:
				case DIAMOND_HELMET:
				case DIAMOND_CHESTPLATE:
				case DIAMOND_LEGGINGS:
				case DIAMOND_BOOTS:
				case GOLD_HELMET:
				case GOLD_CHESTPLATE:
				case GOLD_LEGGINGS:
				case GOLD_BOOTS:
					iter.remove(); break;
				default: break;
			}
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args){
		// Only a player can open the wardrobe; anyone else gets the usage line.
		if(!(sender instanceof Player)) return false;
		Player player = (Player) sender;
		String prefix = colorize(getConfig().getString("ChatPrefix"));
		// Any other command routed here does nothing and still returns true.
		if(command.getName().equalsIgnoreCase("wardrobe")){
			String worldName = player.getLocation().getWorld().getName();
			if (!getConfig().getStringList("DisabledWorlds").contains(worldName.toLowerCase())) {
			// Either wardrobe.use or wardrobe.see is enough to open the menu; which pieces show
			// and which can be equipped is settled inside openGUI and onInventoryClick.
			if(!player.hasPermission("wardrobe.use") && !player.hasPermission("wardrobe.see")){
				player.sendMessage(prefix+colorize(getConfig().getString("NoPerms")));
				// Any inventory the player has open is closed along with the refusal.
				player.closeInventory();
			} else {
				openGUI(player);
				}
			} else {
				player.sendMessage(prefix+colorize(getConfig().getString("DisabledWorldMessage")));
			}
		}
		// true tells Bukkit the command was handled, so no usage message follows.
		return true;
	}
}
