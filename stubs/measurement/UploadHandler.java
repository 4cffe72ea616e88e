// Stands in for a Firebase measurement internal (renamed in this tree): called members only, no work.
package measurement;

import android.database.sqlite.SQLiteDatabase;

public class UploadHandler {
    public final Object controller;
    public Object b;

    public UploadHandler(Object controller) {
        this.controller = controller;
    }

    public void Y() {
    }

    public void W() {
    }

    public void X() {
    }

    public void prepare() {
    }

    public boolean isAvailable() {
        return false;
    }

    public SQLiteDatabase getDatabase() {
        return null;
    }
}
