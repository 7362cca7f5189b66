/*
 * A Bukkit plugin that lets a player change the speed of the boat they are riding. The /sb command
 * sets the boat's max speed and multiplies its current velocity once. The /sbb command instead
 * stores a factor in sbb_players, keyed by player name, and onPlayerToggleSneak applies that
 * factor each time the player starts sneaking in a boat. Both commands refuse factors above the
 * configured max_speed, and the y_boost setting decides whether vertical velocity is scaled too.
 */
package me.pelnoto.speedboat;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.mcstats.Metrics;

public class SpeedBoat extends JavaPlugin implements Listener {
	
	static final Logger log = Logger.getLogger("Minecraft");
	
	/**
	 * Holds the boost factors set by /sbb. A second /sbb from the same player removes the entry,
	 * so the command acts as a toggle, and an entry stays even while the player is not in a boat.
	 */
	public Map<String,Float> sbb_players = new HashMap<String,Float>();
	
	public void onEnable(){
		getServer().getPluginManager().registerEvents(this, this);
		saveDefaultConfig();
		
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
		}
		
		log.info("[SpeedBoat] Enabled!");
	}
	
	public void onDisable(){
		log.info("[SpeedBoat] Disabled!");
	}
	
	@EventHandler
	public void onPlayerToggleSneak(PlayerToggleSneakEvent event){
		Player p = event.getPlayer();
		
		// Only pressing sneak boosts the boat; releasing it does nothing.
		if(!event.isSneaking())
			return;
		
    	if(sbb_players.containsKey(p.getName()) && p.hasPermission("speedboat.speedboat")){
    	
    		if(p.getVehicle() instanceof Boat){
    			
    			Boat bo = (Boat) p.getVehicle();
    			
    			Float speed = sbb_players.get(p.getName());
    			
    			Vector v = bo.getVelocity();
    			// With y_boost the whole vector is scaled; otherwise y is multiplied by 1, so a
    			// velocity of (0.2, 0.1, 0) with factor 3 becomes (0.6, 0.1, 0).
    			if(getConfig().getBoolean("y_boost"))
    				v.multiply(speed);
    			else
    				v.multiply(new Vector(speed, 1, speed));
    			bo.setVelocity(v);
    			
    		}
    	}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel,
			String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("sb") && sender instanceof Player){
			Player pl = (Player)sender;
			
			if(args.length == 0){
				pl.sendMessage("§cUse /sb <number>");
				return true;
			}
			
			if(pl.hasPermission("speedboat.speedboat")){
				
				if(pl.getVehicle() instanceof Boat){
					
					Boat bo = (Boat) pl.getVehicle();
					
					Float speed;
					try {
						speed = Float.valueOf(args[0]);
					} catch (NumberFormatException e) {
						pl.sendMessage("§cUse /sb <number>");
						return true;
					}
					
					// The float factor is compared with an integer setting, so a factor of 2.5 is
					// refused when max_speed is 2.
					if(speed > getConfig().getInt("max_speed")){
						pl.sendMessage("§5Speed too high");
						return true;
					}
					
					bo.setMaxSpeed(speed);
					
					Vector v = bo.getVelocity();
	    			if(getConfig().getBoolean("y_boost"))
	    				v.multiply(speed);
	    			else
	    				v.multiply(new Vector(speed, 1, speed));
	    			bo.setVelocity(v);
					
					
	    			pl.sendMessage("§5Boat Speed set to " + args[0]);
					
					
				}
				
			}else{
				pl.sendMessage("§cYou are not allowed to do that");
			}
			
			return true;
		}
		
		
		
		
		if(cmd.getName().equalsIgnoreCase("sbb") && sender instanceof Player){
			Player pl = (Player)sender;
			
			if(args.length == 0){
				pl.sendMessage("§cUse /sbb <number>");
				return true;
			}
			
			if(pl.hasPermission("speedboat.speedboatboost")){
				
				// This check runs before the argument is parsed, so any argument turns off an
				// active boost.
				if(sbb_players.containsKey(pl.getName())){
					pl.sendMessage("§5Boost disabled");
					sbb_players.remove(pl.getName());
					return true;
				}
				
				// Players who are not in a boat get no message, and nothing is stored.
				if(pl.getVehicle() instanceof Boat){
					
					Boat bo = (Boat) pl.getVehicle();
					
					Float speed;
					try {
						speed = Float.valueOf(args[0]);
					} catch (NumberFormatException e) {
						pl.sendMessage("§cUse /sbb <number>");
						return true;
					}
					
					if(speed > getConfig().getInt("max_speed")){
						pl.sendMessage("§5Speed too high");
						return true;
					}
					
					pl.sendMessage("§5Boost enabled");
					pl.sendMessage("§5Boat Speed: " + args[0]);
					pl.sendMessage("§5Press Sneak Key to boost the Boat");
					sbb_players.put(pl.getName(), speed);
	    			
				}
				
			}else{
				pl.sendMessage("§cYou are not allowed to do that");
			}
			
			return true;
		}
		
		// Reached for console senders or other commands; returning false makes Bukkit show the
		// command's usage.
		return false;
	}
	
}
