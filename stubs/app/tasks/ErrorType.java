// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public enum ErrorType {
    NO_VAST_AD, NO_RESPONSE, NO_MEDIATION, NO_AD, NO_URL, MAX_REDIRECTS, JSON_ERROR, MISSING_SOURCE
}
