/*
 * Unchecked billing failure that carries the numeric response code alongside the message.
 */
package app.billing;

public class BillingException extends RuntimeException {
    public int responseCode;

    public BillingException(int code, String message) {
        super(message);
        responseCode = code;
    }
}
