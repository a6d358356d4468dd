// Stand-in host: a console Minecraft server with no world. It loads plugins from their plugin.yml, runs
// their commands, hands events to their listeners and runs scheduled tasks one tick at a time.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Host implements Server, PluginManager, ServicesManager, BukkitScheduler {
	public final Map<String, Person> players = new HashMap<String, Person>();
	public final Sender console = new Sender("CONSOLE");
	public final Vault vault;
	private final File folder;
	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();
	/** Each handler is its priority, plugin, listener and method. */
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private int taskIds;

	public Host(File folder, boolean withVault) {
		this.folder = folder;
		console.op = true;
		// Each Host replaces the last one, whereas Bukkit's setServer throws if a server is
		// already set.
		Bukkit.setServer(this);
		vault = withVault ? new Vault() : null;
		if (withVault) {
			plugins.put("Vault", vault);
			services.put(Economy.class, vault);
			vault.setEnabled(true);
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		List<String> jars = new ArrayList<String>(Arrays.asList(args));
		Host host = new Host(new File("."), !jars.remove("--no-vault"));
		for (String jar : jars) {
			host.load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				String answer = host.run(line);
				if (answer != null) {
					System.out.println(answer);
				}
			} catch (Exception e) {
				System.out.println("Cannot do '" + line + "': " + (e.getCause() != null ? e.getCause() : e));
			}
			host.tick();
		}
	}

	/** Loads a plugin jar or classes folder through its plugin.yml and enables it. */
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		PluginDescriptionFile description = new PluginDescriptionFile(yml);
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()), loader);
		plugins.put(description.getName(), plugin);
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			commands.put(command.getKey(), new PluginCommand(command.getKey(), (String) command.getValue().get("usage"), plugin));
		}
		plugin.setEnabled(true);
		return plugin;
	}

	/** Runs one console line; answers what it prints, or null. */
	public String run(String line) throws Exception {
		String[] w = line.trim().split(" +");
		if (w[0].startsWith("/")) {
			dispatch(console, line.trim().substring(1));
			return null;
		}
		switch (w[0]) {
		case "join":
			players.put(w[1], new Person(w[1]));
			return null;
		case "op":
			player(w[1]).op = true;
			return null;
		case "money":
			vault.balances.put(player(w[1]).getName(), Double.parseDouble(w[2]));
			return null;
		case "give":
			player(w[1]).inventory.addItem(new ItemStack(Material.valueOf(w[2].toUpperCase())));
			return null;
		}
		Person p = player(w[0]);
		if (w[1].startsWith("/")) {
			dispatch(p, line.substring(line.indexOf('/') + 1));
			return null;
		}
		switch (w[1]) {
		case "hold":
			int slot = Integer.parseInt(w[2]);
			if (slot < 0 || slot > 8) {
				throw new IllegalArgumentException("slot " + slot);
			}
			p.held = slot;
			return null;
		case "leftclick":
			fire(new PlayerInteractEvent(p, Action.valueOf("LEFT_CLICK_" + w[2].toUpperCase())));
			return null;
		case "hit":
			fire(new EntityDamageByEntityEvent(p, player(w[2])));
			return null;
		case "click":
		case "shiftclick":
			Inventory top = p.open != null ? p.open : p.inventory;
			Inventory inventory = w[1].equals("click") ? top : p.inventory;
			int at = Integer.parseInt(w[2]);
			ItemStack item = inventory.getItem(at);
			InventoryClickEvent click = new InventoryClickEvent(p, top, inventory, item != null ? item : new ItemStack(Material.AIR));
			fire(click);
			if (!click.isCancelled() && item != null && inventory != top) {
				// A shift click moves the item from the player's own inventory into the open screen.
				inventory.setItem(at, top.addItem(item).get(0));
			}
			return click.isCancelled() ? "cancelled" : "not cancelled";
		case "show":
			return p.getName() + ":" + p.inventory + "\nheld " + p.held
					+ (p.open == null ? "" : "\nopen '" + p.open.getTitle() + "'" + p.open) + "\neffects " + p.effects
					+ "\nbalance " + (vault == null ? "none" : vault.getBalance(p.getName()));
		}
		throw new IllegalArgumentException("unknown line");
	}

	public void tick() {
		List<Runnable> now = new ArrayList<Runnable>(tasks);
		tasks.clear();
		for (Runnable task : now) {
			task.run();
		}
	}

	public void fire(Object event) throws Exception {
		for (Object[] handler : new ArrayList<Object[]>(handlers)) {
			Method method = (Method) handler[3];
			if (method.getParameterTypes()[0].isInstance(event)) {
				// Bukkit logs a handler's exception and goes on with the other handlers; here
				// invoke throws InvocationTargetException, which ends the event and reaches the
				// caller.
				method.invoke(handler[2], event);
			}
		}
	}

	private Person player(String name) {
		Person p = players.get(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return p;
	}

	private void dispatch(Sender sender, String line) {
		String[] w = line.trim().split(" +");
		PluginCommand command = commands.get(w[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else {
			command.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
		}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ServicesManager getServicesManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	/**
	 * The owner is dropped, whereas a Bukkit inventory reports it through getHolder.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inv(size, title);
	}

	/**
	 * Only the exact name matches here, whereas Bukkit's command lookup ignores case.
	 */
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * Bukkit also cancels the plugin's scheduled tasks and unregisters its services; here queued
	 * tasks still run on the next tick.
	 */
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
		handlers.removeIf(handler -> handler[1] == plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Bukkit also finds non-public handlers declared on the listener's class; here only public
		// methods count.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null) {
				handlers.add(new Object[] { handler.priority(), plugin, listener, method });
			}
		}
		handlers.sort((a, b) -> ((EventPriority) a[0]).compareTo((EventPriority) b[0]));
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		Object provider = services.get(service);
		return provider == null ? null : new RegisteredServiceProvider<T>((T) provider);
	}

	/**
	 * The plugin argument is ignored: Bukkit refuses a task from a disabled plugin, while this
	 * queues any task for the next tick.
	 */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		tasks.add(task);
		return ++taskIds;
	}
}
