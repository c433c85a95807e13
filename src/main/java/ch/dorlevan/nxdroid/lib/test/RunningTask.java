package ch.dorlevan.nxdroid.lib.test;

import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.RepetitionSpec;
import ch.dorlevan.nxdroid.lib.test.spec.Task;
import ch.dorlevan.nxdroid.lib.test.spec.TaskFactory;

/**
 * Describes the curent state of the currently running task.
 */
public class RunningTask
{
    /**
     * Initializes a new instance of the RunningTask class.
     * 
     * @param taskSpec
     *            The specification of the currently running task.
     * @param loopSpec
     *            The general specification of the currently running loop (containing general loop configuration
     *            like the number of repetitions and the time between these.
     * @param currentCycle
     *            The current cycle of the currently running loop.
     * @param currentTask
     *            The current index of the currently running task.
     */
    RunningTask(final RepetitionSpec taskSpec, final LoopSpec loopSpec, final Integer currentCycle,
        final Integer currentTask)
    {
        // Null cycle and task indexes both default to 0, so neither getter returns null.
        this.currentCycle = currentCycle == null ? 0 : currentCycle;
        this.currentTask = currentTask == null ? 0 : currentTask;
        // Building the task is left to TaskFactory, which gets both specs. The loop spec supplies
        // the repetition count and the time between repetitions through the Task base constructor.
        task = TaskFactory.create(taskSpec, loopSpec);
    }

    /**
     * Gets the current cycle/iteration index the currently running loop is executing (the index is zero-based).
     * 
     * @return The current cycle of the currently running loop.
     */
    public Integer getCurrentCycle()
    {
        return currentCycle;
    }

    /**
     * Gets the current index of the currently running task.
     * 
     * @return The current index of the currently running task.
     */
    public Integer getCurrentTask()
    {
        return currentTask;
    }

    /**
     * Gets the currently running task.
     * 
     * @return The currently running task.
     */
    public Task getTask()
    {
        return task;
    }

    /**
     * The current cycle/iteration index the currently running loop is executing (the index is zero-based).
     */
    private Integer currentCycle;

    /**
     * The current index of the currently running task.
     */
    private Integer currentTask;

    /**
     * The currently running task.
     */
    private Task task;
}
