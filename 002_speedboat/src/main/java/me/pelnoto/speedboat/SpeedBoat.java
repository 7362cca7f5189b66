/*
 * A Bukkit plugin that logs on enable and disable and handles the "sb" command: a permitted player
 * riding a boat passes one number, which becomes the boat's decelerations and max speed and scales
 * its current velocity.
 */
package me.pelnoto.speedboat;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class SpeedBoat extends JavaPlugin {
	static final Logger log = Logger.getLogger("Minecraft");


	public void onEnable() {
		log.info("[SpeedBoat] Enabled!");
	}


	public void onDisable() {
		log.info("[SpeedBoat] Disabled!");
	}


	/**
	 * Returns false, so Bukkit shows the usage, for a missing or non-numeric argument; without
	 * permission or a boat it returns true silently.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("sb") && sender instanceof Player) {
			Player pl = (Player) sender;
			if(pl.hasPermission("speedboat.speedboat")){
				Entity ve = pl.getVehicle();
				if(ve instanceof Boat){
					if(args.length < 1){
						return false;
					}
					try {
						// Parsed here only to reject non-numbers before any boat value changes.
						Float.valueOf(args[0]);
					} catch (NumberFormatException e) {
						return false;
					}
					Boat bo = (Boat) ve;
					bo.setOccupiedDeceleration(Float.valueOf(args[0]));
					bo.setUnoccupiedDeceleration(Float.valueOf(args[0]));
					bo.setMaxSpeed(Float.valueOf(args[0]));
					Vector v = bo.getVelocity();
					// For example "2" doubles the current velocity and "0" stops it.
					v.multiply(Float.valueOf(args[0]));
					bo.setVelocity(v);
					pl.sendMessage("§5Boat Speed set to "+args[0]);
				}
			}
			return true;
		}
		return false;
	}
}
