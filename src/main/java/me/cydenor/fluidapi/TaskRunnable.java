/*
 * Runnable with no-op onCancel and onComplete hooks, whose cancel and getIteration defaults
 * delegate to the FluidTask held in task.
 */
package me.cydenor.fluidapi;

public interface TaskRunnable extends Runnable {

    FluidTask task = null;

    default void cancel() {
        task.cancel();
    }

    default void onCancel() { }
    default void onComplete() { }

    default int getIteration() {
        return task.getCurrentTask().currentLoop;
    }
}
