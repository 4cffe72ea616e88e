package app.billing.model;

import java.util.ArrayList;
import java.util.List;

/** The plans one subscription product offers. */
public class BillingList {

    public final List<BillingItem> items = new ArrayList<>();

    @Override
    public String toString() {
        return "BillingList" + items;
    }
}
