package messaging;

import app.storage.TaskQueue;

/** Sets the handler of a channel. */
public interface HandlerRegistry {
    TaskQueue createTaskQueue();

    void setMessageHandler(String channel, MessageHandler handler);

    void setMessageHandler(String channel, MessageHandler handler, TaskQueue queue);
}
