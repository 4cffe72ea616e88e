/*
 * Task that, when run, calls execute on the Call it was built with, so a Call can be scheduled
 * wherever a Task2 is accepted.
 */
package app.network;

import tasks.Task2;

public final class CallbackForwarder extends Task2 {
    public final Call callback;

    public CallbackForwarder(Call call) {
        this.callback = call;
    }

    @Override
    public final void run() {
        callback.execute();
    }
}
