/*
 * Runs CommonModel and GiftModel through the app's repository manager against the BackendServer
 * that StandIn.signIn returns, blocking on each observable so the asserts read the decoded
 * HttpResult. setUp runs before every test, signing in and taking the repository from the
 * Robolectric application's component. The tests check seeded values and the statuses that
 * back-end routes set when they refuse a call. They also check that a wrong token gives HTTP 401
 * and that the app's error handler then shows a toast.
 */
package me.jessyan.armscomponent.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.app.StandIn;
import com.soltefen.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import me.jessyan.armscomponent.commonsdk.entity.GiftBean;
import me.jessyan.armscomponent.commonsdk.entity.SettingsBean;
import me.jessyan.armscomponent.commonsdk.entity.UserOptionsBean;
import me.jessyan.armscomponent.commonsdk.http.HttpResult;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.GiftModel;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import retrofit2.HttpException;

/** J10-J12, J16: the common and gift calls go through the app's own Retrofit to the stand-in, token and all. */
@RunWith(RobolectricTestRunner.class)
public class CommonModelTest {
    /**
     * Kept so a test can read the server's in-memory store directly, for example the member's
     * balance before and after a gift.
     */
    private BackendServer backend;
    private IRepositoryManager repository;

    @Before
    public void setUp() {
        backend = StandIn.signIn();
        repository = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager();
    }

    @Test
    public void userOptionsArriveAndCallsCarryTheToken() {
        CommonModel model = new CommonModel(repository);
        // The expected sizes, ids and names below are values from the back end's seed data.
        UserOptionsBean options = model.getUserOptions().blockingFirst().getResult();
        assertEquals(2, options.getUserSexBeans().size());
        assertEquals(2L, options.getUserSexBeans().get(1).getId());
        assertEquals("可爱", options.getUserSexBeans().get(1).getAppearanceBeans().get(0).getName());
        assertEquals(3, options.getAppointmentMethodBeans().size());

        // another token is refused, and the app's error handler tells the member
        SPUtils.getInstance("share_data").put("token", "someone-else");
        AtomicReference<Throwable> seen = new AtomicReference<>();
        // A plain blocking call cannot be used here, because the 401 has to reach
        // ErrorHandleSubscriber, which passes it on to the app's rxErrorHandler.
        model.getUserInfo().subscribe(new ErrorHandleSubscriber<Object>(ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).rxErrorHandler()) {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(Throwable t) {
                seen.set(t);
                super.onError(t);
            }
        });
        StandIn.signIn();
        // BackendServer.answer replies 401 when the X-Csrf-Token header differs from the member's
        // stored token, and Retrofit raises that as an HttpException.
        assertEquals(401, ((HttpException) seen.get()).code());
        // The toast is read only after at least one has been shown.
        StandIn.await(() -> ShadowToast.shownToastCount() > 0);
        // The expected text matches the message the server puts in its 401 reply.
        assertEquals("请先登录", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void paymentPasswordAndChatPriceChecks() {
        CommonModel model = new CommonModel(repository);
        assertTrue(model.checkPassword("123456").blockingFirst().isSuccess());
        // A wrong password comes back as HTTP 200 with status 0, so the check uses isSuccess
        // rather than an exception.
        HttpResult wrong = model.checkPassword("654321").blockingFirst();
        assertFalse(wrong.isSuccess());
        assertEquals("支付密码错误", wrong.getMessage());

        // Type 2 is a video chat, so money is the videoPrice of the member whose imId is im10002,
        // and data is the call token the server generates.
        SettingsBean video = model.prepareOrder("im10002", 2).blockingFirst().getResult();
        assertEquals(5f, video.getMoney(), 0f);
        assertFalse(video.getData().isEmpty());
        // Status 3 is what the prepare route sets when the balance can't pay one minute at that
        // member's price.
        assertEquals(3, model.prepareOrder("im10004", 2).blockingFirst().getStatus());
    }

    @Test
    public void giftsAreListedAndSendingPaysForThem() {
        GiftModel model = new GiftModel(repository);
        List<GiftBean> gifts = model.getGiftList().blockingFirst().getResult();
        assertEquals("蛋糕", gifts.get(1).getName());
        BigDecimal before = backend.store().member().get("balance").getAsBigDecimal();

        assertTrue(model.sendGift("im10002", gifts.get(1).getId(), 3).blockingFirst().isSuccess());
        // A gift price of 10 times 3 gifts takes 30 off the balance. compareTo is used because
        // BigDecimal.equals would also compare the scale.
        assertEquals(0, before.subtract(new BigDecimal(30)).compareTo(backend.store().member().get("balance").getAsBigDecimal()));
        // One hundred of this gift cost more than the balance, so the send route refuses it with
        // status -1.
        assertEquals(-1, model.sendGift("im10002", gifts.get(2).getId(), 100).blockingFirst().getStatus());
    }
}
