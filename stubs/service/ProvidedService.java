// Stands in for a Flutter internal (renamed in this tree): called members only, no work.
package service;

import channel.ChannelSource;
import exec.TaskQueue;

public class ProvidedService {
    public final TaskQueue queue;
    public final ChannelSource source;

    public ProvidedService(TaskQueue queue, ChannelSource source) {
        this.queue = queue;
        this.source = source;
    }
}
