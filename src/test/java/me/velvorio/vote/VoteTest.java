/*
 * Drives the vote plugin through the test server. Each test starts it with four online players,
 * types player commands, and checks the printed lines, kicks, ban lengths and teleports that
 * result.
 */
package me.velvorio.vote;

import static org.junit.Assert.*;

import java.util.Collections;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class VoteTest {

    @Before
    public void start() throws Exception {
        Bukkit.start("Alice", "Bob", "Carol", "Dave");
    }

    private void type(String... lines) throws Exception {
        for (String line : lines)
            Server.type(line);
        // Waiting over a second lets the close check run, and the empty task on the single
        // scheduler thread returns only after every task queued before it has finished.
        Thread.sleep(1100);
        Bukkit.getScheduler().runAndWait(() -> {});
    }

    private double bannedFor(String name) {
        return Bukkit.getBanList(BanList.Type.NAME).bans.get(name).getTime() - System.currentTimeMillis();
    }

    @Test
    public void kickPassesAtHalfTheVotes() throws Exception {
        // Carol's repeated yes checks that her vote is announced only once.
        type("Alice vote kick Bob", "Carol vote yes", "Carol vote yes", "Dave vote yes");
        assertEquals(1, Collections.frequency(Bukkit.printed, "§aCarol voted yes"));
        assertTrue(Bukkit.printed.contains("§aThe vote to kick Bob passed"));
        assertNull(Bukkit.getPlayer("Bob"));
        // Expects five minutes, allowing 5000 ms either way for the time the test takes.
        assertEquals(5 * 60000, bannedFor("Bob"), 5000);
    }

    @Test
    public void banFailsOnNoThenPassesWithItsCommands() throws Exception {
        type("Alice vote ban Bob", "Carol vote no");
        assertTrue(Bukkit.printed.contains("§cThe vote to ban Bob failed"));
        type("Alice vote ban Bob", "Alice vote yes", "Carol vote yes", "Dave vote yes");
        assertTrue(Bukkit.printed.contains("CONSOLE: /say Bob was banned by vote."));
        assertEquals(7 * 86400000, bannedFor("Bob"), 5000);
    }

    @Test
    public void jailSendsTheTargetToTheJail() throws Exception {
        type("Alice vote jail Bob", "Alice vote yes", "Carol vote yes", "Dave vote yes");
        assertTrue(Bukkit.printed.contains("Bob is now at 100.0 64.0 100.0"));
    }

    @Test
    public void wrongCommandsShowTheUsage() throws Exception {
        type("Alice vote yes", "Alice vote kick Zed", "Alice vote mute Bob");
        // A yes with no open vote, an offline target and a type that matches none each make
        // onCommand return false, so the usage is sent three times.
        assertEquals(3, Collections.frequency(Bukkit.printed, "to Alice: /vote <kick|ban|jail> <player> or /vote <yes|no>"));
    }
}
