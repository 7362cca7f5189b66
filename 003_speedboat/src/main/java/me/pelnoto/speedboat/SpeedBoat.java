/*
 * Lets players speed up the boat they ride, in three ways: /sb sets a boat's max speed and
 * multiplies its velocity once, /sbb stores a per-player speed that is applied on each sneak
 * press, and right-clicking a boat toggles a boost applied on every move. All three paths scale
 * velocity through boostBoat. Both commands cap the requested speed with getSpeedLimitforPlayer.
 * State is kept in memory only, keyed by player name.
 */
package me.pelnoto.speedboat;

import java.io.IOException;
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

	/**
	 * Maps player name to the speed chosen with /sbb; while a player is present, each sneak press
	 * boosts their boat.
	 */
	public Map<String, Float> sbb_players = new HashMap<String, Float>();
	/**
	 * The value is always true; only whether the key is present matters.
	 */
	public Map<String, Boolean> worldwide_sb_players = new HashMap<String, Boolean>();

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		// Writes the bundled config only if none exists yet, so the getConfig lookups below find
		// their keys.
		saveDefaultConfig();

		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
			//ignore
		}

		log.info("[SpeedBoat] Enabled!");
	}

	@Override
	public void onDisable() {
		log.info("[SpeedBoat] Disabled!");
	}

	@EventHandler
	public void onPlayerToggleSneak(PlayerToggleSneakEvent event) {
		if(event.isCancelled()) return;

		Player p = event.getPlayer();

		// Only pressing sneak boosts, not releasing it, so each press boosts once.
		if(!event.isSneaking()) return;

		if(sbb_players.containsKey(p.getName())
			&& p.hasPermission("speedboat.speedboat")
			&& p.getVehicle() instanceof Boat) {
			Boat bo = (Boat) p.getVehicle();
			Float speed = sbb_players.get(p.getName());
			this.boostBoat(bo, speed);
		}
	}

	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
		if(event.isCancelled()) return;
		if(!(event.getRightClicked() instanceof Boat)) return;
		Player p = event.getPlayer();
		// A game mode other than these three passes all three checks.
		if(p.getGameMode() == GameMode.SURVIVAL && getConfig().getBoolean("worldwide_speedboost.survival") != true) {
			return;
		}
		if(p.getGameMode() == GameMode.CREATIVE && getConfig().getBoolean("worldwide_speedboost.creative") != true) {
			return;
		}
		if(p.getGameMode() == GameMode.ADVENTURE && getConfig().getBoolean("worldwide_speedboost.adventure") != true) {
			return;
		}
		Boat b = (Boat) event.getRightClicked();
		// A second right-click removes the player and so turns the move boost off.
		if(worldwide_sb_players.containsKey(p.getName())) {
			worldwide_sb_players.remove(p.getName());
		} else {
			int speed = getConfig().getInt("worldwide_speed");
			if(this.getConfig().getBoolean("worldwide_speedboost_message_enable") == true){
				// The integer speed is the only format argument given to the configured template.
				String msg = String.format(getConfig().getString("worldwide_speedboost_message"), speed);
				p.sendMessage("§5"+msg);
			}
			// As in the commands, max speed is twice the speed; worldwide_speed 2 gives max speed
			// 4.
			b.setMaxSpeed(speed*2);
			worldwide_sb_players.put(p.getName(), true);
		}
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		if(event.isCancelled()) return;

		Player p = event.getPlayer();

		// Runs on every move event while riding, so the velocity is multiplied again each time.
		if(this.worldwide_sb_players.containsKey(p.getName())
			&& p.getVehicle() instanceof Boat) {
			Boat bo = (Boat) p.getVehicle();
			Float speed = (float) getConfig().getInt("worldwide_speed");

			// The worldwide boost uses the configured worldwide speed
			this.boostBoat(bo, speed);
		}

	}

	/**
	 * With y_boost on, every component is scaled; otherwise Y is kept. Speed 2 on velocity
	 * (0.3,-0.1,0.4) gives (0.6,-0.2,0.8) with y_boost on, or (0.6,-0.1,0.8) with it off. The
	 * vector is written back with setVelocity so the change takes effect.
	 */
	public void boostBoat(Boat bo, Float speed) {
		Vector v = bo.getVelocity();
		if(getConfig().getBoolean("y_boost") == true) {
			v.multiply(speed);
		} else {
			v.multiply(new Vector(speed,1,speed));
		}
		bo.setVelocity(v);
	}

	/**
	 * Adventure uses its own limit only when active_adventure_limit is true, and the survival
	 * limit otherwise; any other mode returns 0, so any positive speed is refused.
	 */
	private int getSpeedLimitforPlayer(Player p) {

		if(p.getGameMode() == GameMode.SURVIVAL) {
			return getConfig().getInt("max_speed.survival");
		} else if(p.getGameMode() == GameMode.CREATIVE) {
			return getConfig().getInt("max_speed.creative");
		} else if(p.getGameMode() == GameMode.ADVENTURE) {
			if(getConfig().getBoolean("max_speed.active_adventure_limit")) {
				return getConfig().getInt("max_speed.adventure");
			} else {
				return getConfig().getInt("max_speed.survival");
			}
		} else {
			return 0;
		}
	}

	/**
	 * Only players are handled; other senders fall through to false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("sb") && sender instanceof Player) {
			Player pl = (Player) sender;

			// The argument count is checked before permission, so the usage message appears even
			// without permission.
			if(args.length == 0) {
				pl.sendMessage("§cUse /sb <number>");
				return true;
			}

			if(pl.hasPermission("speedboat.speedboat")) {
				// Outside a boat nothing happens and no message is sent, but true is still
				// returned.
				if(pl.getVehicle() instanceof Boat) {

					Boat bo = (Boat) pl.getVehicle();
					Float speed;
					try {
						speed = Float.valueOf(args[0]);
					} catch (NumberFormatException e) {
						pl.sendMessage("§cUse /sb <number>");
						return true;
					}

					// Only an upper bound is checked, comparing the float speed with the int
					// limit.
					if(speed > this.getSpeedLimitforPlayer(pl)) {
						pl.sendMessage("§5Speed too high");
						return true;
					}

					bo.setMaxSpeed(speed*2);
					boostBoat(bo, speed);
					pl.sendMessage("§5Boat Speed set to " + args[0]);
				}
			} else {
				pl.sendMessage("§cYou are not allowed to do that");
			}

			return true;
		}

		if(cmd.getName().equalsIgnoreCase("sbb") && sender instanceof Player) {
			Player pl = (Player) sender;

			if(args.length == 0) {
				pl.sendMessage("§cUse /sbb <number>");
				return true;
			}


			if(pl.hasPermission("speedboat.speedboatboost")) {

				// Running /sbb while boost is on turns it off, whatever number is given.
				if(sbb_players.containsKey(pl.getName())) {
					pl.sendMessage("§5Boost disabled");
					sbb_players.remove(pl.getName());
					return true;
				}

				if(pl.getVehicle() instanceof Boat) {

					Boat bo = (Boat) pl.getVehicle();
					Float speed;
					try {
						speed = Float.valueOf(args[0]);
					} catch (NumberFormatException e) {
						pl.sendMessage("§cUse /sbb <number>");
						return true;
					}

					if(speed > this.getSpeedLimitforPlayer(pl)) {
						pl.sendMessage("§5Speed too high");
						return true;
					}

					// Unlike /sb, there is no immediate boost; the speed is saved for the sneak
					// handler.
					bo.setMaxSpeed(speed*2);

					pl.sendMessage("§5Boost enabled");
					pl.sendMessage("§5Boat Speed: " + args[0]);
					pl.sendMessage("§5Press Sneak Key to boost the Boat");

					sbb_players.put(pl.getName(), speed);
				}
			} else {
				pl.sendMessage("§cYou are not allowed to do that");
			}

			return true;
		}

		// Returning false lets Bukkit show the command's usage text.
		return false;
	}

}
