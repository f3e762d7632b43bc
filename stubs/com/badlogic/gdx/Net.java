// Stand-in for libGDX's Net and its request/response types.
package com.badlogic.gdx;

import com.badlogic.gdx.net.HttpStatus;

public interface Net {
    void sendHttpRequest(HttpRequest request, HttpResponseListener listener);

    boolean openURI(String uri);

    interface HttpMethods {
        /**
         * Only POST is defined; libGDX's HttpMethods also has GET, PUT, DELETE and more.
         */
        String POST = "POST";
    }

    class HttpRequest {
        private final String method;
        private String url, content;

        public HttpRequest(String httpMethod) {
            method = httpMethod;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMethod() {
            return method;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }
    }

    interface HttpResponse {
        HttpStatus getStatus();

        String getResultAsString();
    }

    interface HttpResponseListener {
        void handleHttpResponse(HttpResponse response);

        void failed(Throwable t);
    }
}
