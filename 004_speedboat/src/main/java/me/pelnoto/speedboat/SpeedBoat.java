/*
 * Speeds up boats ridden by players, in two ways. The /sb and /sbb commands parse a speed, check
 * it against a per-gamemode limit from the config and raise the boat's max speed. /sb scales the
 * boat's velocity once, while /sbb stores the speed in sbb_players so each sneak press scales it
 * again. Right-clicking a boat toggles the player's entry in worldwide_sb_players, and while that
 * entry exists every move event scales the boat's velocity by worldwide_speed. Both maps are keyed
 * by player name and shared between the event handlers and the command handler, and every velocity
 * change goes through boostBoat.
 */
package me.pelnoto.speedboat;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.mcstats.Metrics;

public class SpeedBoat extends JavaPlugin implements Listener {

	static final Logger log = Logger.getLogger("Minecraft");

	// Boost On Sneak
	public Map<String, Float> sbb_players = new HashMap<String,Float>(); // Player Name : Speed
	// Boost on every Move
	public Map<String, Boolean> worldwide_sb_players = new HashMap<String,Boolean>(); // Player Name : True

	@Override
	public void onEnable() {
		// Registering this plugin as its own listener is what lets the @EventHandler methods below
		// receive events.
		getServer().getPluginManager().registerEvents(this, this);
		saveDefaultConfig();
		// If Metrics fails with an IOException, the error is swallowed so the plugin still
		// finishes enabling.
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
			// Metrics could not be started
		}
		log.info("[SpeedBoat] Enabled!");
	}

	@Override
	public void onDisable() {
		log.info("[SpeedBoat] Disabled!");
	}
	
	/* inserts values into a format string, use {0} as placeholders for the values !
	 * 
	 */
	private String msgformat(String s, Object[] args) {
		// For example, the pattern "Speed {0}" with args {3} formats to "Speed 3".
		MessageFormat form = new MessageFormat(s);
		return form.format(args);
	}

	@EventHandler
	public void onPlayerToggleSneak(PlayerToggleSneakEvent event) {

		if(event.isCancelled()) return;

		Player p = event.getPlayer();

		// Only the press into sneaking counts, not the release, so each key press gives one boost.
		if(!event.isSneaking()) return;

		// Both a stored /sbb speed and the permission are needed, so an entry alone does nothing
		// once the permission is gone.
		if(sbb_players.containsKey(p.getName()) && p.hasPermission("speedboat.speedboat")) {
			if(p.getVehicle() instanceof Boat){
				Boat bo = (Boat)p.getVehicle();
				Float speed = sbb_players.get(p.getName());
				boostBoat(bo, speed);
			}
		}
	}

	@EventHandler
	public void onPlayerInteractEntity(final PlayerInteractEntityEvent event) {
		if(event.isCancelled()) return;
		if(!(event.getRightClicked() instanceof Boat)) return;
		final Player p = event.getPlayer();
		final Boat b = (Boat) event.getRightClicked();

		// A right-click while the entry exists turns the boost off, on any boat and without any
		// gamemode check.
		if(worldwide_sb_players.containsKey(p.getName())) {
			worldwide_sb_players.remove(p.getName());
		} else {
			
			// Check if enabled if player in current gamemode
			if(p.getGameMode() == GameMode.SURVIVAL && getConfig().getBoolean("worldwide_speedboost.survival") == false) return;
			if(p.getGameMode() == GameMode.CREATIVE && getConfig().getBoolean("worldwide_speedboost.creative") == false) return;
			if(p.getGameMode() == GameMode.ADVENTURE && getConfig().getBoolean("worldwide_speedboost.adventure") == false) return;

			// Set Boat Speed once
			int speed = getConfig().getInt("worldwide_speed");

			// send message if enabled
			if(getConfig().getBoolean("worldwide_speedboost_message_enable")) {
				Object[] args = {speed};
				String msg = msgformat(getConfig().getString("worldwide_speedboost_message"), args );
				p.sendMessage("§5" + msg);
			}

			// set state
			b.setMaxSpeed(speed * 2.0D);
			// The Boolean is only a presence marker; onPlayerMove checks containsKey, not the
			// value.
			worldwide_sb_players.put(p.getName(), true);
		}
		
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {

		if(event.isCancelled()) return;

		final Player p = event.getPlayer();

		// We must check if the player is on a boat befor going on

		if (p.getVehicle() instanceof Boat) {

			// The player is on a boat, great, lets boost it
			if(worldwide_sb_players.containsKey(p.getName())) {

				// Each move event scales the current velocity again, so the effect compounds. With
				// speed 2, velocity doubles on every event until the boat's max speed caps it.
				Boat bo = (Boat)p.getVehicle();
				int speed = getConfig().getInt("worldwide_speed");
				boostBoat(bo, speed * 1.0F);

			}

		} else {

			// Player is not in a boat, so drop the worldwide boost state
			worldwide_sb_players.remove(p.getName());
		}

	}

	public void boostBoat(Boat bo, Float speed) {
		Vector v = bo.getVelocity();
		// With y_boost, all three components are scaled; otherwise the vertical one is kept. For
		// example, (0.2, 0.1, 0.3) with speed 2 becomes (0.4, 0.1, 0.6).
		if(getConfig().getBoolean("y_boost")) {
			v.multiply(speed);
		} else {
			v.multiply(new Vector(speed, 1, speed));
		}
		bo.setVelocity(v);
	}

	private int getSpeedLimitforPlayer(Player p) {
		// This function gets the speed limit for the player
		if(p.getGameMode() == GameMode.SURVIVAL) return getConfig().getInt("max_speed.survival");
		if(p.getGameMode() == GameMode.CREATIVE) return getConfig().getInt("max_speed.creative");
		// Adventure uses its own limit only when active_adventure_limit is true; otherwise it
		// falls back to the survival limit.
		if(p.getGameMode() == GameMode.ADVENTURE) {
			if(getConfig().getBoolean("max_speed.active_adventure_limit")) {
				return getConfig().getInt("max_speed.adventure");
			} else {
				// Well if adventure limit is not set, we use the survival mode
				return getConfig().getInt("max_speed.survival");
			}
		}
		// Any other gamemode gets a limit of 0
		return 0;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		// Only players can run these commands; other senders fall through to return false.
		if(cmd.getName().equalsIgnoreCase("sb") && sender instanceof Player){
			final Player pl = (Player)sender;
			if(args.length == 0){
				pl.sendMessage("§cUse /sb <number>");
				return true;
			}
			if(pl.hasPermission("speedboat.speedboat")){
				if(pl.getVehicle() instanceof Boat) {
					Boat bo = (Boat)pl.getVehicle();
					Float speed;
					try {
						speed = Float.valueOf(args[0]);
					} catch (NumberFormatException e) {
						pl.sendMessage("§cUse /sb <number>");
						return true;
					}
					// The float is compared with the int limit, so with a limit of 5, "/sb 5.5" is
					// rejected. In a gamemode with limit 0, any positive speed is refused.
					if (speed > getSpeedLimitforPlayer(pl)){
						pl.sendMessage("§5Speed too high");
						return true;
					}
					bo.setMaxSpeed(speed * 2.0D);
					boostBoat(bo, speed);
					pl.sendMessage("§5Boat Speed set to " + args[0]);
				}
			} else {
				pl.sendMessage("§cYou are not allowed to do that"); // /sb
			}
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("sbb") && sender instanceof Player){
			final Player pl = (Player)sender;
			if(args.length == 0){
				pl.sendMessage("§cUse /sbb <number>");
				return true;
			}
			if(pl.hasPermission("speedboat.speedboatboost")){
				// When the boost is already on, /sbb turns it off whatever argument is given, even
				// outside a boat.
				if(sbb_players.containsKey(pl.getName())){
					pl.sendMessage("§5Boost disabled");
					sbb_players.remove(pl.getName());
					return true;
				}
				// Outside a boat, nothing happens and no message is sent, but the command still
				// returns true.
				if(pl.getVehicle() instanceof Boat) {
					final Boat bo = (Boat)pl.getVehicle();
					Float speed;
					try {
						speed = Float.valueOf(args[0]);
					} catch (NumberFormatException e) {
						pl.sendMessage("§cUse /sbb <number>");
						return true;
					}
					if (speed > getSpeedLimitforPlayer(pl)){
						pl.sendMessage("§5Speed too high");
						return true;
					}
					bo.setMaxSpeed(speed * 2.0D);
					pl.sendMessage("§5Boost enabled");
					pl.sendMessage("§5Boat Speed: " + args[0]);
					pl.sendMessage("§5Press Sneak Key to boost the Boat");
					// This stored speed is what onPlayerToggleSneak reads on each sneak press.
					sbb_players.put(pl.getName(), speed);
				}
				return true;
			} else {
				pl.sendMessage("§cYou are not allowed to do that"); // /sbb
			}
			return true;
		}
		return false;
	}
}
