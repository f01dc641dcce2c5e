/*
 * Models one player-run punishment vote against a named player: the constructor reads the vote
 * length, punishment length and reason from the plugin config, and addVote tallies one yes or no
 * per sender while broadcasting through a Messenger. Pass and fail thresholds are computed fresh
 * from the current online player count each time they are asked for. Once a vote passes, execute
 * runs the configured console commands for its type and then applies the built-in ban and kick, or
 * the jail.
 */
package me.velvorio.vote;

import java.util.ArrayList;
import java.util.Date;

import me.velvorio.main.Main;
import me.velvorio.main.Utils;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class Vote {

    /**
     * Stored as a name, not a Player, so getTarget looks the player up again at each call and
     * returns whatever Bukkit gives for a player who is offline.
     */
    String target;
    VoteType type;
    long timeout;
    long duration;
    String reason;
    int yes;
    int no;
    Date expire;
    /**
     * Each sender who has voted, checked by contains so a sender counts once; its size is
     * getVoteCount, which also includes votes that were neither yes nor no.
     */
    ArrayList<CommandSender> voters;
    Messenger messenger;

    /**
     * setVoteType must run before setDuration and setReason, because both switch on the type field
     * rather than their parameter.
     */
    public Vote(VoteType punishment, String name) {
        setTarget(name);
        setVoteType(punishment);
        setTimeout();
        setDuration(punishment);
        setReason(punishment);
        yes = 0;
        no = 0;
        messenger = new Messenger(this, null);
        setExpire();
        voters = new ArrayList<>();
    }

    private void setTarget(String name) {
        target = name;
    }

    private void setVoteType(VoteType type) {
        this.type = type;
    }

    /**
     * Parses the formatted vote length from config, lower-cased first, into the same unit as
     * System.currentTimeMillis, since setExpire adds it to that.
     */
    private void setTimeout() {
        timeout = Utils.convertFromFormattedTime(Main.getInstance().getConfig().getString("settings.vote-duration").toLowerCase());
    }

    private void setDuration(VoteType type) {
        switch(this.type) {
        case KICK:
            duration = Utils.convertFromFormattedTime(Main.getInstance().getConfig().getString("punishment-settings.kick-settings.duration").toLowerCase());
            break;
        case BAN:
            duration = Utils.convertFromFormattedTime(Main.getInstance().getConfig().getString("punishment-settings.ban-settings.duration").toLowerCase());
            break;
        case JAIL:
            duration = Utils.convertFromFormattedTime(Main.getInstance().getConfig().getString("punishment-settings.jail-settings.duration").toLowerCase());
            break;
        }
    }

    private void setReason(VoteType type) {
        switch(this.type) {
        case KICK:
            reason = Main.getInstance().getConfig().getString("punishment-settings.kick-settings.reason");
            break;
        case BAN:
            reason = Main.getInstance().getConfig().getString("punishment-settings.ban-settings.reason");
            break;
        case JAIL:
            reason = Main.getInstance().getConfig().getString("punishment-settings.jail-settings.reason");
            break;
        }
    }

    /**
     * Reads the vote length again instead of using timeout, and fixes the deadline when the vote
     * is built, so later config reloads do not move it.
     */
    private void setExpire() {
        expire = new Date(System.currentTimeMillis() + Utils.convertFromFormattedTime(Main.getInstance().getConfig().getString("settings.vote-duration").toLowerCase()));
    }

    public Player getTarget() {
        return Bukkit.getPlayer(target);
    }

    public String getTargetName() {
        return target;
    }

    public VoteType getVoteType() {
        return type;
    }

    public long getTimeout() {
        return timeout;
    }

    public long getDuration() {
        return duration;
    }

    public String getReason() {
        return reason;
    }

    public Date getExpire() {
        return expire;
    }

    public int getYes() {
        return yes;
    }

    public int getNo() {
        return no;
    }

    public int getVoteCount() {
        return voters.size();
    }

    /**
     * Each online player is worth 100 divided by the online count, with the count floored at 1 so
     * an empty server gives no division by zero.
     */
    public int getVotesToPass() {
        Double percent = 0.0;
        Double voteWorth = 100.0 / Math.max(1, Bukkit.getOnlinePlayers().size());
        switch(type) {
        case KICK:
            percent = Main.getInstance().getConfig().getDouble("punishment-settings.kick-settings.minimum-vote-percent");
            break;
        case BAN:
            percent = Main.getInstance().getConfig().getDouble("punishment-settings.ban-settings.minimum-vote-percent");
            break;
        case JAIL:
            percent = Main.getInstance().getConfig().getDouble("punishment-settings.jail-settings.minimum-vote-percent");
            break;
        }
        // Example: 8 online and a 60 percent minimum gives a worth of 12.5, and 60 / 12.5 = 4.8
        // rounds up to 5 yes votes.
        return (int) Math.ceil(percent / voteWorth);
    }

    /**
     * Uses the complement of the minimum percent; with 8 online and 60 percent, 40 / 12.5 = 3.2
     * rounds up to 4 no votes.
     */
    public int getVotesToFail() {
        Double percent = 0.0;
        Double voteWorth = 100.0 / Math.max(1, Bukkit.getOnlinePlayers().size());
        switch(type) {
        case KICK:
            percent = 100.0 - Main.getInstance().getConfig().getDouble("punishment-settings.kick-settings.minimum-vote-percent");
            break;
        case BAN:
            percent = 100.0 - Main.getInstance().getConfig().getDouble("punishment-settings.ban-settings.minimum-vote-percent");
            break;
        case JAIL:
            percent = 100.0 - Main.getInstance().getConfig().getDouble("punishment-settings.jail-settings.minimum-vote-percent");
            break;
        }
        return (int) Math.ceil(percent / voteWorth);
    }

    /**
     * Turns negative once the deadline has passed, which is when isExpired becomes true.
     */
    public long getRemainingTime() {
        return getExpire().getTime() - System.currentTimeMillis();
    }

    /**
     * Only yes votes are weighed, against the threshold for the players online at the time of the
     * call.
     */
    public String getResult() {
        return getYes() >= this.getVotesToPass() ? "PASS" : "FAIL";
    }

    /**
     * A repeat sender returns before anything changes; the messenger is given the voter before
     * either broadcast is sent.
     */
    public void addVote(CommandSender voter, String vote) {
        if (voters.contains(voter))
            return;
        voters.add(voter);
        messenger.setVoter(voter);
        // The comparison ignores case; any other word still records the voter but adds to neither
        // count and broadcasts nothing.
        if (vote.equalsIgnoreCase("yes")) {
            messenger.broadcast(Main.getInstance().getConfig().getStringList("broadcasts.vote-yes"));
            yes += 1;
        }
        if (vote.equalsIgnoreCase("no")) {
            messenger.broadcast(Main.getInstance().getConfig().getStringList("broadcasts.vote-no"));
            no += 1;
        }
    }

    public boolean hasVoter(CommandSender voter) {
        return voters.contains(voter);
    }

    /**
     * In each case the configured commands run first, and only when the commands-on-pass key holds
     * a list; the built-in punishment follows either way.
     */
    public void execute() {
        switch(type) {
        case KICK:
            if (Main.getInstance().getConfig().getList("punishment-settings.kick-settings.commands-on-pass") != null) {
                ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
                for(String command : Main.getInstance().getConfig().getStringList("punishment-settings.kick-settings.commands-on-pass")) {
                    // These are regex replacements: every slash is removed, each ampersand becomes
                    // the section sign used for colour codes, and each %player% becomes the target
                    // name.
                    command = command.replaceAll("/", "");
                    command = command.replaceAll("&", "§");
                    command = command.replaceAll("%player%", this.getTargetName());
                    Bukkit.dispatchCommand(console, command);
                }
            }
            // KICK also records a name ban lasting the configured duration from now, then kicks
            // the player if online, with the configured reason.
            Bukkit.getBanList(BanList.Type.NAME).addBan(target, reason, new Date(System.currentTimeMillis() + duration), null);
            if (Bukkit.getPlayer(target) != null)
                Bukkit.getPlayer(target).kickPlayer(reason);
            break;
        case BAN:
            if (Main.getInstance().getConfig().getList("punishment-settings.ban-settings.commands-on-pass") != null) {
                ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
                for(String command : Main.getInstance().getConfig().getStringList("punishment-settings.ban-settings.commands-on-pass")) {
                    command = command.replaceAll("/", "");
                    command = command.replaceAll("&", "§");
                    command = command.replaceAll("%player%", this.getTargetName());
                    Bukkit.dispatchCommand(console, command);
                }
            }
            Bukkit.getBanList(BanList.Type.NAME).addBan(target, reason, new Date(System.currentTimeMillis() + duration), null);
            if (Bukkit.getPlayer(target) != null)
                Bukkit.getPlayer(target).kickPlayer(reason);
            break;
        case JAIL:
            if (Main.getInstance().getConfig().getList("punishment-settings.jail-settings.commands-on-pass") != null) {
                ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
                for(String command : Main.getInstance().getConfig().getStringList("punishment-settings.jail-settings.commands-on-pass")) {
                    command = command.replaceAll("/", "");
                    command = command.replaceAll("&", "§");
                    command = command.replaceAll("%player%", this.getTargetName());
                    Bukkit.dispatchCommand(console, command);
                }
            }
            // The player is looked up by name at this point and passed to the jailer.
            Main.jailer.jail(Bukkit.getPlayer(target));
            break;
        }
    }

    /**
     * Compares the fixed deadline with the current time.
     */
    public boolean isExpired() {
        return getExpire().before(new Date(System.currentTimeMillis()));
    }

    public static enum VoteType {
        KICK,
        BAN,
        JAIL;
    }
}
