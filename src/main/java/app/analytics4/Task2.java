package app.analytics4;

/** A unit of work holding a value: execute runs it, get reads the value. */
public abstract class Task2 {
    public Object value;
    public String path;

    public Object get() {
        return value;
    }

    public abstract void execute();
}
