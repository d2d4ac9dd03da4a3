/*
 * Runs PostObject on its own thread with a listener that records the object and type of a failure,
 * then drives the main looper until a failure type arrives. The test covers two failure paths,
 * both reported with type 2. A post that gets no answer after the set number of tries hands back
 * its own request object. A GET made by param instead hands back a ClsCommonResponse whose message
 * says the server does not answer.
 */
package com.rallalia.struqtur.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.rallalia.struqtur.TestApp;
import com.rallalia.struqtur.custominterface.OnObjectUpload;
import com.rallalia.struqtur.modelclass.ClsCommonResponse;
import com.rallalia.struqtur.modelclass.ClsGetDays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostObjectTest {
    private Object failed;
    private int failType;

    private void run(PostObject postObject) {
        postObject.setOnObjectUpload(new OnObjectUpload() {
            @Override
            public void onUploadSuccess(View v, Object object, Object output, int type) {
            }

            @Override
            public void onUploadFail(View v, Object object, int type) {
                failed = object;
                failType = type;
            }
        });
        // PostObject is a Runnable, so it runs here on a separate thread, and its callback is
        // awaited through the looper.
        new Thread(postObject).start();
        // failType starts at 0 and only the listener sets it, so 0 means still waiting; the test
        // resets it to 0 before the second run.
        TestApp.waitUntil(() -> failType != 0);
    }

    @Test
    public void noAnswerAfterTheTriesHandsBackTheRequestOrWhyAGetFailed() {
        ClsGetDays request = new ClsGetDays();
        PostObject post = new PostObject(RuntimeEnvironment.getApplication(), request, null);
        post.setType(26);
        post.setMaxTryOuts(2);
        run(post);
        assertEquals(2, failType);
        assertSame(request, failed);

        failType = 0;
        // A null request together with setParam makes this a GET, which fails with a response
        // object rather than with the request.
        PostObject get = new PostObject(RuntimeEnvironment.getApplication(), null, null);
        get.setParam("GetOrders");
        run(get);
        assertEquals(2, failType);
        assertEquals("Servern svarar inte.", ((ClsCommonResponse) failed).getMsg());
    }
}
