// Stand-in for Google User Messaging Platform (ad consent): a consent form error.
package com.google.android.ump;

public class FormError {
}
