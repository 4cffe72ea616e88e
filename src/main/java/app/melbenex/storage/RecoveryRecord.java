/*
 * Plain mutable record of a file's names, paths, label, size and flags.
 */
package app.melbenex.storage;

public final class RecoveryRecord {
    public String fileName;
    public String sourcePath;
    public String targetPath;
    public String label;
    public long size;
    public int flags;
}
