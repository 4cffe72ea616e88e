// Stand-in for the data transport runtime's uploader; holds the scheduler that retries an upload.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class Uploader {
    public WorkScheduler scheduler;
}
