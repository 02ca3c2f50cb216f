/*
 * Stand-in for the Fyber SDK's RequestError (com.fyber.requesters), which no registry serves. The
 * stand-in's requesters never fail, so none is ever made.
 */
package com.fyber.requesters;

public class RequestError {

    private final String description;

    private RequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
