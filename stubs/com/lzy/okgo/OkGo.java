// Stand-in for OkGo, an HTTP library that no registry here serves.
package com.lzy.okgo;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.lzy.okgo.callback.StringCallback;
import java.net.URL;
import java.net.URLConnection;

public class OkGo {
    private final String url;
    private final Uri.Builder form = new Uri.Builder();

    private OkGo(String url) {
        this.url = url;
    }

    public static <T> OkGo post(String url) {
        return new OkGo(url);
    }

    /**
     * The tag is ignored here, whereas OkGo keeps it so that requests can be cancelled by tag.
     */
    public OkGo tag(Object tag) {
        return this;
    }

    public OkGo params(String key, String value) {
        form.appendQueryParameter(key, value);
        return this;
    }

    /**
     * Ignored here; the body is always sent URL-encoded.
     */
    public OkGo isMultipart(boolean isMultipart) {
        return this;
    }

    public void execute(StringCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                URLConnection connection = new URL(url).openConnection();
                connection.setDoOutput(true);
                connection.getOutputStream().write(form.build().getEncodedQuery().getBytes());
                String body = new String(connection.getInputStream().readAllBytes(), "UTF-8");
                main.post(() -> callback.onSuccess(() -> body));
            } catch (Exception e) {
                main.post(() -> callback.onError(() -> null));
            }
        }).start();
    }
}
