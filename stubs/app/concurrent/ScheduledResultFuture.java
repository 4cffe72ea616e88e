// Stands in for a Firebase concurrency internal (renamed in this tree): the future of a scheduled call.
package app.concurrent;

import app.future.ResultFuture;

public class ScheduledResultFuture extends ResultFuture {
}
