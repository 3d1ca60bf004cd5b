package com.soltefen.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.backend.BackendServer;
import com.soltefen.backend.CommonRoutes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import me.jessyan.armscomponent.commonsdk.entity.GiftBean;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.GiftModel;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import retrofit2.HttpException;

/** Uploads and verify codes through CommonModel, a refused token as the app sees it, and the IM stand-in, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInTest {
    private BackendServer backend;
    private AppComponent app;

    @Before
    public void setUp() {
        backend = StandIn.signIn();
        app = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void verifyCodeIsKeptAndAvatarUploadIsServedBack() throws Exception {
        CommonModel common = new CommonModel(app.repositoryManager());
        assertTrue(common.submitField("13900000002", null).blockingFirst().isSuccess());
        assertNotNull(CommonRoutes.verifyCode(backend.store(), "13900000002"));
        assertFalse(common.submitField("139", null).blockingFirst().isSuccess());

        File image = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(image.toPath(), bytes);
        String url = common.uploadAvatar(image).blockingFirst().getResult();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void refusedTokenReachesTheAppsErrorHandler() {
        SPUtils.getInstance("share_data").put("token", "");
        AtomicReference<Throwable> seen = new AtomicReference<>();
        try {
            new CommonModel(app.repositoryManager()).getUserOptions()
                    .subscribe(new ErrorHandleSubscriber<Object>(app.rxErrorHandler()) {
                        @Override
                        public void onNext(Object o) {
                        }

                        @Override
                        public void onError(Throwable t) {
                            seen.set(t);
                            super.onError(t);
                        }
                    });
        } finally {
            StandIn.signIn();
        }
        assertEquals(401, ((HttpException) seen.get()).code());
        StandIn.await(() -> ShadowToast.shownToastCount() > 0);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("Unauthorized", toast.getText().toString());
    }

    @Test
    public void imServiceFoundByRouteCountsAndKeepsMessages() {
        IMService im = (IMService) ARouter.getInstance().build("/im/service/IMService").navigation();
        int unread = 0;
        for (JsonElement m : backend.store().list("messages")) {
            JsonObject message = m.getAsJsonObject();
            unread += message.get("from").getAsString().equals("im10002") && !message.get("read").getAsBoolean() ? 1 : 0;
        }
        assertEquals(unread, (int) im.getUnreadCount("im10002").blockingFirst().getResult());

        GiftBean rose = new GiftModel(app.repositoryManager()).getGiftList().blockingFirst().getResult().get(0);
        int messages = backend.store().list("messages").size();
        assertTrue(im.sendGift("im10003", rose, 2).blockingFirst().isSuccess());
        JsonObject last = backend.store().list("messages").get(messages).getAsJsonObject();
        assertEquals("gift", last.get("type").getAsString());
        assertEquals("im10003", last.get("to").getAsString());
        assertEquals(2, last.get("num").getAsInt());
    }
}
