// Stand-in for libGDX's HttpStatus.
package com.badlogic.gdx.net;

public class HttpStatus {
    private final int code;

    public HttpStatus(int statusCode) {
        code = statusCode;
    }

    public int getStatusCode() {
        return code;
    }
}
