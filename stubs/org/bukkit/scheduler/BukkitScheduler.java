// Stand-in.
package org.bukkit.scheduler;

import java.util.*;

/** Each tick() runs the tasks due; one that throws is reported and keeps its schedule. */
public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long tick;

    public BukkitTask runTaskTimer(org.bukkit.plugin.Plugin plugin, Runnable runnable, long delay, long period) {
        tasks.add(new BukkitTask(runnable, tick + Math.max(0, delay), period < 0 ? -1 : Math.max(1, period)));
        return tasks.get(tasks.size() - 1);
    }

    public void tick() {
        for (BukkitTask task : List.copyOf(tasks)) {
            if (task.cancelled || task.next > tick) continue;
            try {
                task.runnable.run();
            } catch (RuntimeException ex) {
                System.out.println("Task threw " + ex + " at " + ex.getStackTrace()[0]);
            }
            task.next += task.period;
            task.cancelled |= task.period < 0;
        }
        tasks.removeIf(task -> task.cancelled);
        tick++;
    }
}
