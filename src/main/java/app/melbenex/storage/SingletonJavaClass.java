package app.melbenex.storage;

/** The process-wide instance that restartMediaObserver makes sure exists. */
public final class SingletonJavaClass {
    public static SingletonJavaClass instance;

    public final int kind;

    public SingletonJavaClass(int kind) {
        this.kind = kind;
    }
}
