package com.soltefen.user;

import static com.soltefen.user.WalletScreens.click;
import static com.soltefen.user.WalletScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.soltefen.user.mvp.ui.activity.ReceiveAddressListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import me.jessyan.armscomponent.commonsdk.entity.AddressEntity;

/** J2-J4: receiving addresses. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    @Test
    public void listShowsTheMembersAddressesAndDeletesOne() {
        WalletScreens app = new WalletScreens();
        int count = app.store.list("addresses").size();
        ReceiveAddressListActivity screen = app.route("/user/ReceiveAddressListActivity", null);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(count, list.getAdapter().getItemCount());

        click(row(list, count - 1).findViewById(R.id.tv_del));
        assertEquals(count - 1, app.store.list("addresses").size());
        assertEquals(count - 1, list.getAdapter().getItemCount());
    }

    @Test
    public void pickedAddressGoesBackToTheOrder() {
        WalletScreens app = new WalletScreens();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelect", true);
        ReceiveAddressListActivity screen = app.route("/user/ReceiveAddressListActivity", bundle);
        assertEquals("请选择地址", screen.getTitle().toString());

        click(row(screen.findViewById(R.id.recyclerView), 0));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        AddressEntity picked = (AddressEntity) Shadows.shadowOf(screen).getResultIntent().getSerializableExtra("AddressEntity");
        assertEquals(1, picked.getIsDefault());
    }
}
