// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BanList {

    public Map<String, Date> bans = new HashMap<>();

    /**
     * Returns nothing, unlike Bukkit's addBan, which returns the BanEntry.
     */
    public void addBan(String target, String reason, Date expires, String source) {
        bans.put(target, expires);
        Bukkit.print(target + " is banned until " + expires + ": " + reason);
    }

    public enum Type {
        NAME
    }
}
