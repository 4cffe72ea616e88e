/*
 * Holds at most one overlay plus an optional mediation result.
 */
package app.tasks;

public final class ContentHolder extends ContentHolderBase {
    public BaseOverlay content;

    @Override
    public final int getContentCount() {
        // The count follows only the overlay, so a set mediation field alone still gives 0.
        return this.content == null ? 0 : 1;
    }

    public MediationResult mediation;
}
