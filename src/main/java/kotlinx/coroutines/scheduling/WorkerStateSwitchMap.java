/*
 * Builds a table, filled once when the class loads, that turns each worker state's ordinal into a
 * fixed case number from 1 to 5, so code can switch on these states through plain int values.
 */
package kotlinx.coroutines.scheduling;

/**
 * Maps {@link CoroutineScheduler.WorkerState} ordinals to switch case indices.
 */
public final class WorkerStateSwitchMap {
    /**
     * Sized by the enum's constant count so every ordinal is a valid index; any state not assigned
     * below keeps the default 0.
     */
    public static final int[] CASE_INDEX = new int[CoroutineScheduler.WorkerState.values().length];

    static {
        CASE_INDEX[CoroutineScheduler.WorkerState.PARKING.ordinal()] = 1;
        CASE_INDEX[CoroutineScheduler.WorkerState.BLOCKING.ordinal()] = 2;
        CASE_INDEX[CoroutineScheduler.WorkerState.CPU_ACQUIRED.ordinal()] = 3;
        CASE_INDEX[CoroutineScheduler.WorkerState.DORMANT.ordinal()] = 4;
        CASE_INDEX[CoroutineScheduler.WorkerState.TERMINATED.ordinal()] = 5;
    }
}
