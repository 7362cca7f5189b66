// Stand-in of the Minecraft server (Bukkit API): a console that loads one plug-in jar by its
// plugin.yml, enables it and lets one player act by typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final StringBuilder console = new StringBuilder();
	private final Player player = new Player("Player", console);
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;

	/**
	 * Loads the plug-in whose plugin.yml the loader holds, with its data folder in the given
	 * folder, and enables it.
	 */
	public Server(File folder, ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map<String, Map<String, String>>) yml.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, (String) yml.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Runs one typed line as the player's action and returns what the console prints for it.
	 */
	public String run(String line) throws ReflectiveOperationException {
		console.setLength(0);
		String[] w = line.trim().split(" +");
		if(w[0].startsWith("/") && commands.containsKey(w[0].substring(1))) {
			String name = w[0].substring(1);
			try {
				if(!plugin.onCommand(player, new Command(name), name, Arrays.copyOfRange(w, 1, w.length)))
					console.append(commands.get(name).get("usage")).append('\n');
			} catch(RuntimeException e) {
				console.append("An internal error occurred while attempting to perform this command\n");
			}
		} else if(w[0].equals("boat")) {
			Boat boat = new Boat();
			boat.setVelocity(new Vector(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3])));
			pluginManager.callEvent(new PlayerInteractEntityEvent(player, boat));
			player.vehicle = boat;
		} else if(w[0].equals("leave")) {
			player.vehicle = null;
		} else if(w[0].equals("sneak") || w[0].equals("unsneak")) {
			pluginManager.callEvent(new PlayerToggleSneakEvent(player, w[0].equals("sneak")));
		} else if(w[0].equals("move")) {
			pluginManager.callEvent(new PlayerMoveEvent(player));
		} else if(w[0].equals("gamemode")) {
			player.gameMode = GameMode.valueOf(w[1].toUpperCase());
		} else if(w[0].equals("perm")) {
			if(!player.permissions.remove(w[1])) player.permissions.add(w[1]);
		} else {
			console.append("Unknown command\n");
		}
		if(player.getVehicle() instanceof Boat) {
			Boat boat = (Boat) player.getVehicle();
			console.append("boat velocity " + boat.getVelocity() + " max speed " + boat.getMaxSpeed() + "\n");
		}
		return console.toString();
	}

	public void stop() {
		plugin.onDisable();
	}

	/**
	 * java -jar stubs.jar plugin.jar: the data folder lies beside the jar, as in plugins/.
	 */
	public static void main(String[] args) throws Exception {
		File jar = new File(args[0]).getAbsoluteFile();
		Server server = new Server(jar.getParentFile(), new URLClassLoader(new URL[] {jar.toURI().toURL()}));
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			out.print(server.run(line));
		}
		server.stop();
	}
}
