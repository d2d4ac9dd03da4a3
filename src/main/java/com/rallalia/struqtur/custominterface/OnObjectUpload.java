package com.rallalia.struqtur.custominterface;

import android.view.View;

/**
 * Result of a PostObject request, delivered on the main thread.
 */
public interface OnObjectUpload {
    /**
     * @param object the request that was sent, or the raw reply of a GET
     * @param output the parsed reply
     * @param type   the request type
     */
    void onUploadSuccess(View v, Object object, Object output, int type);

    /**
     * @param object the server's message (type 3), the request after the last try (type 2), or
     *               a ClsCommonResponse saying why a GET failed
     */
    void onUploadFail(View v, Object object, int type);
}
