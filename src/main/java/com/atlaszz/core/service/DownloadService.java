package com.atlaszz.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A started service that keeps the process alive while a download runs; message 0 of its handler stops it. */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
