// Stands in for a crash reporter internal (renamed in this tree): called members only, no work.
package settingsmodel;

public class AppSettings {
}
