/*
 * Covers saved phrases, promotion statistics, the notice list and its detail page, and an album
 * grid. Every test builds its own WalletScreens, which holds the backend store and opens screens
 * directly, by route, or from the My tab. The phrase tests read the result Intent handed back to
 * the caller and look its id up in the store. The notice tests compare row counts with the store's
 * "notices" list. They then inspect the detail WebView's loaded HTML and JavaScript bridge, and
 * check that paging grows the list from 10 rows to 12. The album test signs in itself and hosts
 * AlbumFragment in a bare AppCompatActivity.
 */
package com.soltefen.user;

import static com.soltefen.user.WalletScreens.click;
import static com.soltefen.user.WalletScreens.row;
import static com.soltefen.user.WalletScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.app.StandIn;
import com.soltefen.user.mvp.model.entity.PhraseEntity;
import com.soltefen.user.mvp.ui.activity.AddPhraseActivity;
import com.soltefen.user.mvp.ui.activity.MessageCenterActivity;
import com.soltefen.user.mvp.ui.activity.NoticeDetailActivity;
import com.soltefen.user.mvp.ui.activity.PromotionStatisticsActivity;
import com.soltefen.user.mvp.ui.fragment.AlbumFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Method;

import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;

/** J1, J12-J15: phrases, promotion statistics, notices, album. */
@RunWith(RobolectricTestRunner.class)
public class NoticeAndOtherJobsTest {

    @Test
    public void newPhraseIsSavedAndHandedBack() {
        WalletScreens app = new WalletScreens();
        AddPhraseActivity screen = app.open(AddPhraseActivity.class, new Intent());
        WalletScreens.type(screen, R.id.et_content, "明天见");
        // The counter shows characters typed over a limit of 20; "明天见" is three characters, so it
        // reads "3/20".
        assertEquals("3/20", text(screen, R.id.tv_content_lenght));
        click(screen.findViewById(R.id.btn_complete));
        // Saving waits for the server, so the result Intent exists only once the screen is
        // finishing.
        StandIn.await(screen::isFinishing);
        Intent result = Shadows.shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        // The returned id is looked up in the store, which proves the phrase was created and that
        // the caller receives the new record's id; a missing extra would read as 0.
        assertEquals("明天见", app.store.find("phrases", result.getLongExtra("id", 0)).get("content").getAsString());
    }

    @Test
    public void editedPhraseKeepsItsId() {
        WalletScreens app = new WalletScreens();
        // Record 601 from the store becomes the PhraseEntity extra, and that extra puts the screen
        // in edit mode with the "编辑常用语" title.
        PhraseEntity phrase = new com.google.gson.Gson().fromJson(app.store.find("phrases", 601), PhraseEntity.class);
        AddPhraseActivity screen = app.open(AddPhraseActivity.class, new Intent().putExtra("PhraseEntity", phrase));
        assertEquals("编辑常用语", text(screen, R.id.public_toolbar_title));
        WalletScreens.type(screen, R.id.et_content, "在的");
        click(screen.findViewById(R.id.btn_complete));
        StandIn.await(screen::isFinishing);
        // The result keeps id 601, and the same record's content changes, so editing updates the
        // phrase instead of adding one.
        assertEquals(601, Shadows.shadowOf(screen).getResultIntent().getLongExtra("id", 0));
        assertEquals("在的", app.store.find("phrases", 601).get("content").getAsString());
    }

    @Test
    public void promotionStatisticsShowTheTeam() {
        WalletScreens app = new WalletScreens();
        PromotionStatisticsActivity screen = app.fromMyTab(R.id.tv_promotion_statistics);
        // The team size is read from the store, so the expected total follows the fixture rather
        // than a fixed number.
        int team = app.store.list("team").size();
        StandIn.await(() -> String.valueOf(team).equals(text(screen, R.id.tv_total)));
        // the header is the first row
        assertEquals(team + 1, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void noticeListOpensTheNoticeItsRowNames() throws Exception {
        WalletScreens app = new WalletScreens();
        // The list is opened by its route with no extras.
        MessageCenterActivity list = app.route("/user/MessageCenterActivity", null);
        RecyclerView notices = list.findViewById(R.id.recyclerView);
        // The rows must match the store's notice count before any row is tapped.
        StandIn.await(() -> notices.getAdapter().getItemCount() == app.store.list("notices").size());

        click(row(notices, 0));
        // next launches the activity that the row click started from the list screen.
        NoticeDetailActivity screen = app.next(list);
        StandIn.await(() -> "系统维护通知".equals(text(screen, R.id.tv_title)));
        // The detail screen's WebView is the first child of the webView container, so it is
        // reached by index 0.
        WebView page = (WebView) ((ViewGroup) screen.findViewById(R.id.webView)).getChildAt(0);
        assertTrue(Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p>本周六凌晨"));
        // a picture tapped in the notice: the page's script calls app.startShowImageActivity(src)
        Object bridge = Shadows.shadowOf(page).getJavascriptInterface("app");
        // getMethod finds the public method, and setAccessible lets the call succeed even when the
        // bridge's own class is not public.
        Method show = bridge.getClass().getMethod("startShowImageActivity", String.class);
        show.setAccessible(true);
        // Calling the bridge directly takes the place of the page's script; any image URL string
        // will do.
        show.invoke(bridge, "http://media.example/a.png");
        assertEquals(ShowImagesActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticeListLoadsTheNextPageAtItsEnd() {
        WalletScreens app = new WalletScreens();
        JsonArray notices = app.store.list("notices");
        // Copies of the first notice get fresh ids until there are 12, two more than the first
        // page of 10, so a second page is needed. deepCopy keeps each copy separate from the
        // original object.
        while (notices.size() < 12) {
            JsonObject notice = notices.get(0).getAsJsonObject().deepCopy();
            notice.addProperty("id", app.store.nextId());
            notices.add(notice);
        }
        MessageCenterActivity list = app.route("/user/MessageCenterActivity", null);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first page holds 10 rows; autoLoadMore returning true shows loading started, and a
        // count of 12 shows page two was appended.
        StandIn.await(() -> rows.getAdapter().getItemCount() == 10);
        SmartRefreshLayout layout = list.findViewById(R.id.refreshLayout);
        assertTrue(layout.autoLoadMore());
        StandIn.await(() -> rows.getAdapter().getItemCount() == 12);
        // the footer has finished, so pulling up at the end asks again
        assertTrue(layout.autoLoadMore());
    }

    @Test
    public void albumShowsOnlyThatAlbumsPictures() {
        // Signing in is needed here because the fragment is not reached through setUp or the app's
        // start.
        StandIn.signIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // newInstance(10001) selects the album, and commitNow makes the fragment's view available
        // at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, AlbumFragment.newInstance(10001)).commitNow();
        RecyclerView pictures = host.findViewById(R.id.recyclerView);
        // Two rows means only this album's pictures were listed; awaitPicture then waits for the
        // first row's image to load.
        StandIn.await(() -> pictures.getAdapter().getItemCount() == 2);
        StandIn.awaitPicture(WalletScreens.row(pictures, 0).findViewById(R.id.iv_image));
    }
}
