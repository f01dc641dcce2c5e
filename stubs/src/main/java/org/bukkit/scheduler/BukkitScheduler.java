// Stand-in for the Bukkit API: the server's main thread.
package org.bukkit.scheduler;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    ScheduledThreadPoolExecutor mainThread = new ScheduledThreadPoolExecutor(1);

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        // Returns nothing, unlike Bukkit, whose runTaskTimer returns the BukkitTask.
        mainThread.scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS);
    }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        mainThread.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
    }

    public void runAndWait(Runnable task) throws Exception {
        mainThread.submit(task).get();
    }
}
