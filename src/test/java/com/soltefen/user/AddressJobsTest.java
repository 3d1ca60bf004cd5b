/*
 * Drives the receiving-address screens under Robolectric. Each test builds a new WalletScreens and
 * checks both the rendered list and the JSON rows in app.store. ReceiveAddressListActivity is
 * reached either from the My tab or by route. Each test gates on adapter counts with StandIn.await
 * before comparing what the screen shows with what the store kept.
 */
package com.soltefen.user;

import static com.soltefen.user.WalletScreens.click;
import static com.soltefen.user.WalletScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.app.StandIn;
import com.soltefen.user.mvp.ui.activity.AddReceiveAddressActivity;
import com.soltefen.user.mvp.ui.activity.ReceiveAddressListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import me.jessyan.armscomponent.commonsdk.entity.AddressEntity;

/** J2-J4: receiving addresses. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    @Test
    public void listShowsTheMembersAddressesAndDeletesOne() {
        WalletScreens app = new WalletScreens();
        // The expected count is read from the store before the screen opens, so the waits below
        // compare against the seeded data rather than a fixed number.
        int count = app.store.list("addresses").size();
        ReceiveAddressListActivity screen = app.fromMyTab(R.id.tv_receive_address);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == count);

        // Deletes the last row. Afterwards both the adapter and the store list must have shrunk by
        // exactly one.
        click(row(list, count - 1).findViewById(R.id.tv_del));
        StandIn.await(() -> list.getAdapter().getItemCount() == count - 1);
        assertEquals(count - 1, app.store.list("addresses").size());
    }

    @Test
    public void moreAddressesLoadAtTheEndWithoutALoadingDialogLeftOpen() {
        WalletScreens app = new WalletScreens();
        JsonArray addresses = app.store.list("addresses");
        // Pads the seeded list to 12 by cloning the first entry with a fresh id and isDefault 0,
        // so no clone adds a second default. With 12 entries the first page shows 10 rows and
        // loading more brings in the last 2.
        while (addresses.size() < 12) {
            JsonObject address = addresses.get(0).getAsJsonObject().deepCopy();
            address.addProperty("id", app.store.nextId());
            address.addProperty("isDefault", 0);
            addresses.add(address);
        }
        ReceiveAddressListActivity screen = app.fromMyTab(R.id.tv_receive_address);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == 10);
        // autoLoadMore must report that it started. The count then has to reach 12, and no dialog
        // may still be showing once it has.
        assertTrue(((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore());
        StandIn.await(() -> list.getAdapter().getItemCount() == 12);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickedAddressGoesBackToTheOrder() {
        WalletScreens app = new WalletScreens();
        Bundle bundle = new Bundle();
        // isSelect puts the list into picking mode, which both the title check and the
        // finish-with-result check below depend on.
        bundle.putBoolean("isSelect", true);
        ReceiveAddressListActivity screen = app.route("/user/ReceiveAddressListActivity", bundle);
        assertEquals("请选择地址", screen.getTitle().toString());

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() > 0);
        // In picking mode a row tap finishes the screen with RESULT_OK and that row's
        // AddressEntity as an extra; row 0 is expected to be the default address.
        click(row(list, 0));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        AddressEntity picked = (AddressEntity) Shadows.shadowOf(screen).getResultIntent().getSerializableExtra("AddressEntity");
        assertEquals(1, picked.getIsDefault());
    }

    @Test
    public void newAddressWithPickedAreaIsSavedAsDefault() {
        WalletScreens app = new WalletScreens();
        ReceiveAddressListActivity list = app.route("/user/ReceiveAddressListActivity", null);
        click(list.findViewById(R.id.btn_add_address));
        AddReceiveAddressActivity screen = app.next(list);
        // Saving with every field empty is refused, and the toast names the receiver name as
        // missing.
        click(screen.findViewById(R.id.btn_save));
        assertEquals("请输入收货人姓名!", WalletScreens.toast());

        WalletScreens.type(screen, R.id.et_receiver_name, "小周");
        WalletScreens.type(screen, R.id.et_receiver_phone, "13700000009");
        click(screen.findViewById(R.id.tv_area));
        // The area picker is a dialog whose submit button is looked up only after it exists.
        // Submitting its default choice fills tv_area with province, city and district joined
        // together.
        StandIn.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        assertEquals("北京市北京市东城区", WalletScreens.text(screen, R.id.tv_area));
        WalletScreens.type(screen, R.id.et_address, "长安街1号");
        // Toggling the switch is what makes the saved address default. The stored row keeps only
        // the district in its area field.
        click(screen.findViewById(R.id.switch_default));
        click(screen.findViewById(R.id.btn_save));

        StandIn.await(screen::isFinishing);
        // The new row is looked up by the phone number typed above.
        JsonObject saved = app.store.findBy("addresses", "phoneNumber", "13700000009");
        assertEquals("东城区", saved.get("area").getAsString());
        assertEquals(1, saved.get("isDefault").getAsInt());
    }
}
