/*
 * A mutable holder; job starts null until a caller stores one.
 */
package unnamed;

import kotlinx.coroutines.Job;

/**
 * Holds the current job, or null.
 */
public final class JobRef {
    public Job job;
}
