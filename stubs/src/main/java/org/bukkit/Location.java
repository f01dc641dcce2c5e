// Stand-in for the Bukkit API.
package org.bukkit;

public class Location {

    double x;
    double y;
    double z;

    /**
     * The world is dropped here; Bukkit's Location keeps it.
     */
    public Location(World world, double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public String toString() {
        return x + " " + y + " " + z;
    }
}
