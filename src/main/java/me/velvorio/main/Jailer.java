/*
 * Sends a player to the jail position set in the config, then after the configured jail duration
 * returns them to the spot they stood on before.
 */
package me.velvorio.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Jailer {

    public void jail(Player player) {
        String jailSpot = "punishment-settings.jail-settings.location.";
        Location before = player.getLocation();
        player.teleport(new Location(Bukkit.getWorld(Main.getInstance().getConfig().getString(jailSpot + "world")),
                Main.getInstance().getConfig().getDouble(jailSpot + "x"),
                Main.getInstance().getConfig().getDouble(jailSpot + "y"),
                Main.getInstance().getConfig().getDouble(jailSpot + "z")));
        // Milliseconds are divided by 50, the length of one server tick, so a duration of 10m
        // gives 600000 ms and a delay of 12000 ticks.
        long ticks = Utils.convertFromFormattedTime(Main.getInstance().getConfig().getString("punishment-settings.jail-settings.duration").toLowerCase()) / 50;
        Bukkit.getScheduler().runTaskLater(Main.getInstance(), () -> Bukkit.getPlayer(player.getName()).teleport(before), ticks);
    }
}
