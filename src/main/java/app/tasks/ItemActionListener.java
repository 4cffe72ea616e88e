/*
 * Click handler that forwards a tap on an item to the host's popup controller. Mode 0 runs the
 * primary action, and every other mode runs the secondary action. Both pass the clicked view's
 * context.
 */
package app.tasks;

import android.view.View;

public final class ItemActionListener implements View.OnClickListener {

    public final int mode;
    public final ActionHost controller;
    public final Item controllable;

    public ItemActionListener(ActionHost controller, Item ctrb, int mode) {
        super();
        this.mode = mode;
        this.controller = controller;
        this.controllable = ctrb;
    }

    @Override
    public final void onClick(View view) {
        ActionHost controller;

   switch (this.mode) {
                 case 0x0:
                 controller = this.controller;
                 Item ctrb = this.controllable;
                 // The primary action is given a null second argument and the fixed value 1.
                 controller.popupController.performAction(ctrb, null, 1, view.getContext());
                return;

       default:
                 controller = this.controller;
                 PopupController PopupDialog2 = controller.popupController;
                 ctrb = this.controllable;
                 PopupDialog2.performSecondaryAction(ctrb, view.getContext());
    }
}
}
