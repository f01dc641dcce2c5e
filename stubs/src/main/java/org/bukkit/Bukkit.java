// Stand-in for the Bukkit API and the Minecraft server behind it.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    public static Map<String, Player> players = new HashMap<>();
    public static List<String> printed = new ArrayList<>();
    static BanList banList = new BanList();
    static BukkitScheduler scheduler = new BukkitScheduler();
    static Map<String, Map<String, String>> commands;
    static JavaPlugin plugin;

    public static void start(String... names) throws Exception {
        printed.clear();
        for (String name : names)
            players.put(name, new Player(name));
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        commands = (Map<String, Map<String, String>>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        print("Enabling " + description.get("name") + ", online: " + players.keySet());
        scheduler.runAndWait(plugin::onEnable);
    }

    public static void print(String line) {
        System.out.println(line);
        printed.add(line);
    }

    public static Server getServer() {
        return new Server();
    }

    /**
     * Only an exact name matches here; Bukkit also matches an online player by name prefix,
     * ignoring case.
     */
    public static Player getPlayer(String name) {
        return players.get(name);
    }

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * Any name gives a world here, while Bukkit returns null for a world that is not loaded.
     */
    public static World getWorld(String name) {
        return new World();
    }

    public static BanList getBanList(BanList.Type type) {
        return banList;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static void dispatchCommand(CommandSender sender, String line) {
        print(sender.getName() + ": /" + line);
        String[] words = line.split(" ");
        Map<String, String> command = commands.get(words[0]);
        if (command != null && !plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length)))
            sender.sendMessage(command.get("usage"));
    }

    public static void broadcastMessage(String message) {
        print(message);
    }
}
