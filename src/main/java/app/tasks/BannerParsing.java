/*
 * Declares no members of its own; it only extends ParserBase.
 */
package app.tasks;

public interface BannerParsing extends ParserBase {
}
