// Stand-in for the data transport runtime's uploader; holds the scheduler that retries an upload.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class Uploader {
    public WorkScheduler scheduler;
    public android.content.Context context;
    public com.google.android.datatransport.runtime.synchronization.SynchronizationGuard guard;
    public com.google.android.datatransport.runtime.scheduling.persistence.EventStore eventStore;

    /** Sends the stored events of one destination; the stand-in has no backend, so nothing is sent. */
    public void upload(com.google.android.datatransport.runtime.TransportContext transportContext, int attemptNumber) {
    }
}
