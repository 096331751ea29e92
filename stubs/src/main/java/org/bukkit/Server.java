// Stand-in for a Minecraft server running one plug-in: it loads the plug-in that plugin.yml names, hands it
// commands, events and ticks, and is at once its plugin manager and its scheduler.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final Map<String, Object> description;
	private final JavaPlugin plugin;
	// Each handler is its listener and method
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	// Each task's next tick and period
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private long tick;

	// Enables the plug-in with its data folder in root/plugins/<name>
	public Server(File root) throws Exception {
		Bukkit.server = this;
		ClassLoader loader = getClass().getClassLoader();
		description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.dataFolder = new File(root, "plugins/" + description.get("name"));
		plugin.onEnable();
		System.out.println("Enabled " + description.get("name") + " " + description.get("version"));
	}

	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			// Only public methods are found here; Bukkit also registers handlers the listener's
			// class declares non-public.
			if (m.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[] {listener, m});
		}
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		// Scheduling the same task again replaces its entry and the id is the count of tasks,
		// where Bukkit adds a new task under a new id.
		tasks.put(task, new long[] {tick + delay, period});
		return tasks.size();
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Player join(String name, String world, String... permissions) {
		Player player = new Player(name, new World(world), new HashSet<String>(Arrays.asList(permissions)));
		players.put(name, player);
		return player;
	}

	// A command plugin.yml declares goes to the plug-in; when it returns false the player gets the usage
	@SuppressWarnings("unchecked")
	public void command(Player player, String label, String... args) {
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		if (commands == null || !commands.containsKey(label)) {
			player.sendMessage("Unknown command");
			return;
		}
		if (!plugin.onCommand(player, new Command(label), label, args)) {
			Object usage = commands.get(label) == null ? null : commands.get(label).get("usage");
			player.sendMessage((usage == null ? "/<command>" : (String) usage).replace("<command>", label));
		}
	}

	// Clicks a slot of the open inventory, else of the player's own; a click not cancelled takes the item out
	public InventoryClickEvent click(Player player, int slot) throws Exception {
		Inventory inventory = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot);
		call(event);
		if (!event.isCancelled() && event.getCurrentItem() != null) inventory.setItem(slot, null);
		return event;
	}

	// All the player's items are the drops; gives back those the listeners leave
	public List<ItemStack> die(Player player) throws Exception {
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (ItemStack item : player.getInventory().getContents()) {
			if (item != null) drops.add(item);
		}
		PlayerDeathEvent event = new PlayerDeathEvent(player, drops);
		call(event);
		return event.getDrops();
	}

	// Runs the tasks that fall due in each of the next n ticks
	public void tick(int n) {
		for (int i = 0; i < n; i++, tick++) {
			for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
				long[] due = task.getValue();
				if (due[0] > tick) continue;
				due[0] += due[1];
				task.getKey().run();
			}
		}
	}

	public void stop() {
		plugin.onDisable();
		System.out.println("Disabled " + description.get("name"));
	}

	// Hands the event to each handler that takes its type
	private void call(Object event) throws Exception {
		for (Object[] handler : handlers) {
			Method m = (Method) handler[1];
			if (m.getParameterTypes()[0].isInstance(event)) m.invoke(handler[0], event);
		}
	}
}
