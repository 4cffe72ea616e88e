// Stands in for a data transport internal (renamed in this tree): called members only, no work.
package app.transport.upload;

public class ViewHolder {
    public Object bus;
}
