// Stand-in for libGDX's AndroidNet: URIs open as ACTION_VIEW intents, HTTP goes through HttpURLConnection.
package com.badlogic.gdx.backends.android;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AndroidNet implements Net {
    final AndroidApplication app;

    AndroidNet(AndroidApplication app) {
        this.app = app;
    }

    @Override
    public boolean openURI(final String uri) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            }
        });
        // Always true, even before the intent is started; libGDX returns false when no activity
        // can handle the URI.
        return true;
    }

    // The listener is called on the game thread.
    @Override
    public void sendHttpRequest(final HttpRequest request, final HttpResponseListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                    c.setRequestMethod(request.getMethod());
                    if (request.getContent() != null) {
                        c.setDoOutput(true);
                        try (OutputStream out = c.getOutputStream()) {
                            out.write(request.getContent().getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    final int status = c.getResponseCode();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
                    if (in != null) {
                        try (InputStream s = in) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = s.read(buffer)) > 0; ) body.write(buffer, 0, n);
                        }
                    }
                    c.disconnect();
                    final String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
                    // The response is posted to the game thread with its body already read; libGDX
                    // calls handleHttpResponse on the request's own thread.
                    app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            listener.handleHttpResponse(new HttpResponse() {
                                @Override
                                public HttpStatus getStatus() {
                                    return new HttpStatus(status);
                                }

                                @Override
                                public String getResultAsString() {
                                    return text;
                                }
                            });
                        }
                    });
                } catch (final Exception e) {
                    // A failure is also posted to the game thread here; libGDX calls failed from
                    // the request thread.
                    app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            listener.failed(e);
                        }
                    });
                }
            }
        }, "HttpRequest").start();
    }
}
