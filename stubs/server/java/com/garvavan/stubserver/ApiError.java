// Stand-in for the merchant backend (stubs/server): an error answer in the {status, message} envelope.
package com.garvavan.stubserver;

/** An answer other than "000000": the envelope carries this status and message. */
public class ApiError extends Exception {
    public final String status;

    public ApiError(String status, String message) {
        super(message);
        this.status = status;
    }

    /** "888888": the inline error the app shows next to the field. */
    public static ApiError inline(String message) {
        return new ApiError("888888", message);
    }

    /** "777777": the error the app shows in a dialog. */
    public static ApiError dialog(String message) {
        return new ApiError("777777", message);
    }

    /** "100001": a request the server can't take (missing or wrong fields). */
    public static ApiError bad(String message) {
        return new ApiError("100001", message);
    }
}
