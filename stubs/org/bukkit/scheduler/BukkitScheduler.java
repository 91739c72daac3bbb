// Stand-in.
package org.bukkit.scheduler;

import java.util.*;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long tick;

    public BukkitTask runTaskTimer(org.bukkit.plugin.Plugin plugin, Runnable runnable, long delay, long period) {
        tasks.add(new BukkitTask(runnable, tick + delay, period < 0 ? -1 : Math.max(1, period)));
        return tasks.get(tasks.size() - 1);
    }

    /**
     * Time moves only when this is called, one tick per call, unlike a running server.
     */
    public void tick() {
        for (BukkitTask task : List.copyOf(tasks)) {
            if (task.cancelled || task.next > tick) continue;
            try {
                task.runnable.run();
            } catch (RuntimeException ex) {
                System.out.println("Task threw " + ex);
            }
            task.next += task.period;
            task.cancelled |= task.period < 0;
        }
        tasks.removeIf(task -> task.cancelled);
        tick++;
    }
}
