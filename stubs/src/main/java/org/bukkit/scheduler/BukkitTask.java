/*
 * Stand-in for the Paper server: a scheduled task, due at a server tick and, when repeating, again
 * every period ticks.
 */
package org.bukkit.scheduler;

public class BukkitTask {

    final int taskId;
    final Runnable work;
    final long period;
    long dueTick;

    BukkitTask(int taskId, Runnable work, long dueTick, long period) {
        this.taskId = taskId;
        this.work = work;
        this.dueTick = dueTick;
        this.period = period;
    }

    public int getTaskId() { return taskId; }
}
