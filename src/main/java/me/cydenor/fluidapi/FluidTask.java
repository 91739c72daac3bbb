/*
 * Runs a Runnable on the Bukkit scheduler's main-thread timer and counts its runs in currentLoop.
 * A TaskRunnable also hears onComplete when a run limit is reached, and onCancel when cancel is
 * called.
 */
package me.cydenor.fluidapi;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

public class FluidTask {

    private final Runnable runnable;
    private BukkitTask task;
    public int currentLoop;

    public FluidTask(Runnable runnable) { this.runnable = runnable; }
    public FluidTask run(int delay) { return this.repeat(delay, -1, 1); }
    public FluidTask repeat(int delay, int period) { return this.repeat(delay, period, -1); }

    // A negative period runs once, negative times until cancelled.
    public FluidTask repeat(int delay, int period, int times) {
        this.task = Bukkit.getScheduler().runTaskTimer(FluidAPI.getPlugin(), () -> {
            this.currentLoop++;
            this.runnable.run();

            // repeat(0, 20, 3) runs at ticks 0, 20 and 40; the third run makes currentLoop 3, so
            // the timer stops, and run(delay) uses times 1 and stops after its only run.
            if (this.currentLoop == times) {
                this.task.cancel();
                if (this.runnable instanceof TaskRunnable taskRunnable)
                    taskRunnable.onComplete();
            }
        }, delay, period);
        return this;
    }

    public void cancel() {
        this.task.cancel();
        if (this.runnable instanceof TaskRunnable taskRunnable)
            taskRunnable.onCancel();
    }

    public FluidTask getCurrentTask() { return this; }
}
