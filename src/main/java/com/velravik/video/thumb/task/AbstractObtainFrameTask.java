/*
 * Frame-pulling tasks are identified only by their tag. equals and hashCode compare tags, and the
 * TaskManager singleton keys its map by tag, so a task whose tag is already queued or running is
 * refused. Submitted tasks run one after another on a single worker thread. A tag stays registered
 * until taskExecuteOver is called with that same task instance.
 */
package com.velravik.video.thumb.task;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A task that pulls frames of one device (tagged by its device id) on a worker thread. Tasks run
 * one at a time through the shared TaskManager; a task with the same tag as a queued or running
 * one is not queued twice.
 */
public abstract class AbstractObtainFrameTask<T extends AbstractObtainFrameTask<T>> implements Runnable {
    private String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public abstract boolean handlerData(int channel, int frameCode, long timeStamp, boolean keyFrame, byte[] data);

    public abstract void release();

    public abstract void notifyToUpdate(String tag);

    public abstract boolean isRunning();

    public static TaskManager getTaskManager() {
        return TaskManager.INSTANCE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AbstractObtainFrameTask)) {
            return false;
        }
        String otherTag = ((AbstractObtainFrameTask<?>) o).getTag();
        // A null tag equals no other task, not even another task with a null tag; only the
        // identity check above makes such a task equal to itself.
        return getTag() != null && getTag().equals(otherTag);
    }

    @Override
    public int hashCode() {
        // Null tags hash to 0, which keeps hashCode consistent with equals.
        return getTag() != null ? getTag().hashCode() : 0;
    }

    public static class TaskManager {
        static final TaskManager INSTANCE = new TaskManager();
        /**
         * One worker thread, so tasks run in submit order and never in parallel.
         */
        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        /**
         * Tags of tasks submitted and not yet reported finished; the LinkedHashMap keeps submit
         * order.
         */
        private final Map<String, AbstractObtainFrameTask<?>> tasks = new LinkedHashMap<>();

        public synchronized boolean submit(AbstractObtainFrameTask<?> task) {
            // A null tag or a tag already held is refused with false, and the task is not run.
            if (task.getTag() == null || tasks.containsKey(task.getTag())) {
                return false;
            }
            tasks.put(task.getTag(), task);
            executor.execute(task);
            return true;
        }

        public synchronized void taskExecuteOver(AbstractObtainFrameTask<?> task) {
            // The identity check (==) frees the tag only for the very task that holds it; another
            // task with an equal tag cannot remove the entry.
            if (task.getTag() != null && tasks.get(task.getTag()) == task) {
                tasks.remove(task.getTag());
            }
        }

        public synchronized boolean isQueued(String tag) {
            return tasks.containsKey(tag);
        }
    }
}
