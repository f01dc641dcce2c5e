// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    Location location = new Location(null, 0, 64, 0);

    public Player(String name) {
        super(name);
    }

    public void kickPlayer(String reason) {
        Bukkit.players.remove(getName());
        Bukkit.print(getName() + " was kicked: " + reason);
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Returns nothing here; Bukkit's teleport returns whether it succeeded.
     */
    public void teleport(Location location) {
        this.location = location;
        Bukkit.print(getName() + " is now at " + location);
    }
}
