// A method-channel handler; TaggedHolder implements it.
package Sa;

public interface i_2 {
    void handleMethodCall(app.chatstore.MultiRoleHolder methodCall, app.work.DispatchListener result);
}
