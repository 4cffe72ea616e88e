/*
 * Behaves as a plain ThreadPoolExecutor. The five-argument super constructor brings the default
 * thread factory and the abort-on-rejection policy, and this class adds no behaviour.
 */
package app.analytics2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskPoolExecutor extends ThreadPoolExecutor {
  public TaskPoolExecutor(
      int corePoolSize,
      int maximumPoolSize,
      long keepAliveTime,
      TimeUnit unit,
      BlockingQueue<Runnable> workQueue) {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
  }

}
