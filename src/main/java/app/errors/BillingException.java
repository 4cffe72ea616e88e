package app.errors;

/** A billing failure with its code (1008 interrupted, 2001..2007 billing errors). */
public class BillingException extends Exception {

    public final int code;

    public BillingException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "BillingException{code=" + code + ", message=" + getMessage() + "}";
    }
}
