/*
 * Holds at most one vote at a time in the static vote field. A two-word command opens a vote of a
 * named type against an online player, and a lone yes or no adds a ballot. A check that runs every
 * second closes the vote once it expires or meets a threshold, broadcasts the result and executes
 * the vote on a pass.
 */
package me.velvorio.main;

import me.velvorio.vote.Messenger;
import me.velvorio.vote.Vote;
import me.velvorio.vote.Vote.VoteType;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;
    public static Jailer jailer;
    public static Vote vote;

    public static Main getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        jailer = new Jailer();
        // 20 ticks is one second, used for both the first delay and the period.
        Bukkit.getScheduler().runTaskTimer(this, this::closeVote, 20, 20);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 2 && vote == null && Bukkit.getPlayer(args[1]) != null) {
            for (VoteType type : VoteType.values()) {
                if (type.name().equalsIgnoreCase(args[0])) {
                    vote = new Vote(type, args[1]);
                    new Messenger(vote, sender).broadcast(getConfig().getStringList("broadcasts.vote-start"));
                    return true;
                }
            }
        }
        if (args.length == 1 && vote != null && args[0].matches("(?i)yes|no")) {
            vote.addVote(sender, args[0]);
            return true;
        }
        // Returning false makes the server send the command's usage line to the sender.
        return false;
    }

    private void closeVote() {
        if (vote != null && (vote.isExpired() || vote.getYes() >= vote.getVotesToPass() || vote.getNo() >= vote.getVotesToFail())) {
            new Messenger(vote, null).broadcast(getConfig().getStringList("broadcasts.vote-" + vote.getResult().toLowerCase()));
            if (vote.getResult().equals("PASS"))
                vote.execute();
            vote = null;
        }
    }
}
