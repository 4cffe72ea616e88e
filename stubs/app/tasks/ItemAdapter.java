// Stands in for a media-player or Material internal (renamed in this tree): called members only, no work.
package app.tasks;

public class ItemAdapter {
    public Object listener;
}
