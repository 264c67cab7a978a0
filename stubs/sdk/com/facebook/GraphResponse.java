// Stand-in for the Facebook SDK's Graph API response: the error message of a failed request.
package com.facebook;

public final class GraphResponse {

    private final String errorMessage;

    public GraphResponse(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** Null when the request succeeded. */
    public String getErrorMessage() {
        return errorMessage;
    }
}
