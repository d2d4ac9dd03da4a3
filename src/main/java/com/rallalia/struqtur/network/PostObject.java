/*
 * Runnable that makes one HTTP exchange off the main thread and reports back through
 * OnObjectUpload on the main looper. Set it up with the setters before run. With setParam it GETs
 * server+param+"?"+query and hands back the raw body. Without it, the object, or an empty JSON
 * object when null, is POSTed as JSON to the endpoint for its type, and the reply is parsed into
 * that type's class. When no reply comes within maxTryOuts tries it reports failure code 2, and a
 * reply with success false gives code 3.
 */
package com.rallalia.struqtur.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rallalia.struqtur.R;
import com.rallalia.struqtur.custominterface.OnObjectUpload;
import com.rallalia.struqtur.modelclass.ClsCommonResponse;
import com.rallalia.struqtur.modelclass.ClsPostObjectResponse;
import com.rallalia.struqtur.modelclass.days.ClsDaysResponse;
import com.rallalia.struqtur.modelclass.initapp.ClsInitApp;
import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResponse;
import com.rallalia.struqtur.utility.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One request to the server, run on its own thread. With a param it GETs server/param?query and
 * hands back the raw reply; else it POSTs the object as JSON to the endpoint of its type and
 * parses the reply. Callbacks run on the main thread.
 */
public class PostObject implements Runnable {
    public static final int INIT_APP = 1;
    public static final int PROJECT_LIST = 2;

    private final Context context;
    private final Object object;
    private final View view;
    /**
     * Bound to the main looper, so every callback runs on the UI thread whatever thread calls run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int type;
    /**
     * Defaults to one try; with 0 or less no request is made and failure code 2 is reported at
     * once.
     */
    private int maxTryOuts = 1;
    /**
     * Defaults to empty, so a GET without a query still ends in "?"; for example, param "users"
     * fetches server+"users?".
     */
    private String queryParameter = "";
    /**
     * Null means POST mode; any non-null value, even an empty one, selects GET.
     */
    private String param;
    /**
     * Must be set before run, since every outcome calls it.
     */
    private OnObjectUpload onObjectUpload;

    public PostObject(Context context, Object object, View view) {
        this.context = context;
        this.object = object;
        this.view = view;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMaxTryOuts(int maxTryOuts) {
        this.maxTryOuts = maxTryOuts;
    }

    public void setQueryParameter(String queryParameter) {
        this.queryParameter = queryParameter;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setOnObjectUpload(OnObjectUpload onObjectUpload) {
        this.onObjectUpload = onObjectUpload;
    }

    @Override
    public void run() {
        String server = context.getString(R.string.server_url);
        String reply = null;
        // Only an IOException triggers another try, and the loop stops at the first non-null
        // reply; with maxTryOuts 3 and success on the second try, two requests go out.
        for (int i = 0; i < maxTryOuts && reply == null; i++) {
            try {
                reply = param != null ? request(server + param + "?" + queryParameter, null)
                        : request(server + getEndpoint(), new Gson().toJson(object == null ? new JsonObject() : object));
            } catch (IOException e) {
                Utility.log("PostObject " + type + " try " + (i + 1) + ": " + e);
            }
        }
        if (reply == null) {
            // A GET failure gets a ClsCommonResponse with the no-answer message, while a POST
            // failure hands back the unsent request object.
            Object failed = param != null ? new ClsCommonResponse(context.getString(R.string.msg_no_server_answer)) : object;
            handler.post(() -> onObjectUpload.onUploadFail(view, failed, 2));
        } else if (param != null) {
            // Copied to an effectively final local because reply is reassigned in the loop and
            // cannot be captured by the lambda.
            String body = reply;
            // On GET success the raw body arrives as object and output is null, with the
            // configured type.
            handler.post(() -> onObjectUpload.onUploadSuccess(view, body, null, type));
        } else {
            JsonObject json = new Gson().fromJson(reply, JsonObject.class);
            // Only an explicit success false counts as a refusal; a reply without that field is
            // treated as success and parsed.
            if (json.has("success") && !json.get("success").getAsBoolean()) {
                // Falls back to an empty string when the server sends no msg.
                String msg = json.has("msg") ? json.get("msg").getAsString() : "";
                handler.post(() -> onObjectUpload.onUploadFail(view, msg, 3));
            } else {
                // Parses from the JsonObject already built instead of the text again; success
                // hands back the original request together with the parsed output.
                Object output = new Gson().fromJson(json, getReplyClass());
                handler.post(() -> onObjectUpload.onUploadSuccess(view, object, output, type));
            }
        }
    }

    private String getEndpoint() {
        // The endpoint is appended straight to server_url; types 11, 12 and 26 have no named
        // constants.
        switch (type) {
            case INIT_APP:
                return "initapp";
            case PROJECT_LIST:
                return "projects";
            case 11:
                return "timereport/edit";
            case 12:
                return "days/notarize";
            case 26:
                return "days";
            default:
                throw new IllegalArgumentException("No endpoint for type " + type);
        }
    }

    /**
     * Only types 1, 2 and 26 have their own reply class; 11, 12 and any other type fall back to
     * ClsPostObjectResponse.
     */
    private Class<?> getReplyClass() {
        switch (type) {
            case INIT_APP:
                return ClsInitApp.class;
            case PROJECT_LIST:
                return ClsProjectResponse.class;
            case 26:
                return ClsDaysResponse.class;
            default:
                return ClsPostObjectResponse.class;
        }
    }

    /**
     * Sends the request with the api key; the body of any status comes back, since the server
     * explains a refusal in it.
     */
    private String request(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting may take 5 s and each read 15 s before a SocketTimeoutException, which is an
        // IOException and so leads to another try.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(15000);
        connection.setRequestProperty("apiKey", Utility.getApiKey());
        // A null body leaves the connection as a GET with no output stream.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream outputStream = connection.getOutputStream()) {
                outputStream.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Statuses below 400 are read from the input stream and 400 and above from the error
        // stream, so an error body comes back as a normal reply and is not retried.
        try (InputStream inputStream = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the body in 4 KB chunks until the stream ends.
            for (int read; (read = inputStream.read(buffer)) > 0; ) {
                reply.write(buffer, 0, read);
            }
            return reply.toString("UTF-8");
        } finally {
            // The connection is released whether reading succeeds or throws.
            connection.disconnect();
        }
    }
}
