/*
 * Declares one callback through which an implementer receives a Banner.
 */
package app.tasks;

public interface BannerAware {

    void setBanner(Banner banner);
}
