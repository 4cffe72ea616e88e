package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    @Test public void readsTheRecord() throws Exception {
        Purchase purchase = new Purchase(
                "{\"packageName\":\"a.b\",\"productIds\":[\"week\",\"month\"],\"purchaseToken\":\"t1\"}", "");
        assertEquals("a.b", purchase.getPackageName());
        assertEquals(Arrays.asList("week", "month"), purchase.getProducts());
        assertEquals("t1", purchase.getPurchaseToken());
        assertEquals(Arrays.asList("year"), new Purchase("{\"productId\":\"year\"}", "").getProducts());
    }
}
