/*
 * Broadcasts configured lines about a vote to the whole server, turning & colour codes into § and
 * filling %player% and %type% from the vote and %voter% from the sender.
 */
package me.velvorio.vote;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Messenger {

    Vote vote;
    CommandSender voter;

    public Messenger(Vote vote, CommandSender voter) {
        this.vote = vote;
        this.voter = voter;
    }

    public void setVoter(CommandSender voter) {
        this.voter = voter;
    }

    public void broadcast(List<String> lines) {
        for (String line : lines) {
            line = line.replaceAll("&", "§");
            line = line.replaceAll("%player%", vote.getTargetName());
            line = line.replaceAll("%type%", vote.getVoteType().name().toLowerCase());
            // Closing broadcasts pass no sender, so %voter% stays as written there.
            if (voter != null)
                line = line.replaceAll("%voter%", voter.getName());
            Bukkit.broadcastMessage(line);
        }
    }
}
