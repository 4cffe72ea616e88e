// Stands in for an OkHttp internal (renamed in this tree): called members only, no work.
package pool;

import java.util.concurrent.TimeUnit;

import tasks.Scheduler;

public class IdlePool {
    public IdlePool(Scheduler scheduler, TimeUnit unit) {
    }
}
