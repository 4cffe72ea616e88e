/*
 * Lets an implementer receive a Banner through one setter call.
 */
package app.tasks;

public interface BannerAware2 {
    void setBanner(Banner adConfig);
}
