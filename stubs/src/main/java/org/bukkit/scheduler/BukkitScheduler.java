/*
 * Stand-in for the Paper server: runs tasks on server ticks. Time passes only through tick, and a
 * delay under one tick still waits for the next.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private int nextId = 1;
    private long currentTick;

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable work, long delay, long period) {
        return schedule(work, delay, Math.max(1, period));
    }

    public BukkitTask runTask(JavaPlugin plugin, Runnable work) {
        return schedule(work, 1, 0);
    }

    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable work, long delay) {
        return schedule(work, delay, 0);
    }

    public void cancelTask(int taskId) {
        tasks.removeIf(task -> task.taskId == taskId);
    }

    private BukkitTask schedule(Runnable work, long delay, long period) {
        BukkitTask task = new BukkitTask(nextId++, work, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    /** One tick passes: each task due by now runs, in the order it was scheduled. */
    public void tick() {
        currentTick++;
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (task.dueTick > currentTick || !tasks.contains(task)) {
                continue;
            }
            if (task.period > 0) {
                task.dueTick = currentTick + task.period;
            } else {
                tasks.remove(task);
            }
            task.work.run();
        }
    }
}
