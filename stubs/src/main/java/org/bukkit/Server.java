// Stand-in for the Minecraft server: its console, and the start.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.bukkit.command.ConsoleCommandSender;

public class Server {

    public ConsoleCommandSender getConsoleSender() {
        // A new sender on each call here; Bukkit returns the server's single console sender.
        return new ConsoleCommandSender();
    }

    public static void type(String line) throws Exception {
        String[] words = line.split(" ", 2);
        Bukkit.getScheduler().runAndWait(() -> Bukkit.dispatchCommand(Bukkit.getPlayer(words[0]), words[1]));
    }

    public static void main(String[] players) throws Exception {
        Bukkit.start(players);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = input.readLine()) != null)
            type(line);
        System.exit(0);
    }
}
