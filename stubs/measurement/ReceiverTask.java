// Stands in for a Firebase measurement internal (renamed in this tree): called members only, no work.
package measurement;

public class ReceiverTask implements Runnable {
    public final Object client;
    public final int kind;

    public ReceiverTask(Object client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
