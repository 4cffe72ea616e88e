// Stands in for a Firebase Crashlytics internal (renamed in this tree): called members only, no work.
package config;

public class FetchResult {
}
