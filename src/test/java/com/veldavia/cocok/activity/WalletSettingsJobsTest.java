/*
 * Drives the signed-in app through the Mine drawer to check the wallet, the bills list and the
 * settings screen against the server that AppRunner starts once for the class. fromDrawer logs in,
 * opens the Mine tab, taps an item in the navigation header and waits for the expected activity,
 * and every test starts from it. The wallet test toggles the masking checkbox between a fixed text
 * and the computed total. The bills test follows the title-bar button. The cache test writes a
 * file into the cache directory before reading the size shown and clearing it.
 */
package com.veldavia.cocok.activity;

import static com.veldavia.cocok.fragment.MineJobsTest.login;
import static com.veldavia.cocok.fragment.MineJobsTest.mainTab;
import static com.veldavia.cocok.fragment.MineJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.tools.AppRunner;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet, the bills and the settings, reached from the Mine drawer. */
@RunWith(RobolectricTestRunner.class)
public class WalletSettingsJobsTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test in the class, so every login and drawer call below reaches a
        // server that is already up.
        AppRunner.server();
    }

    private static Activity fromDrawer(int itemId, Class<? extends Activity> screen) throws Exception {
        login("81200000001", "secret123");
        Activity main = mainTab(R.id.rb_mine);
        NavigationView nav = main.findViewById(R.id.navigationView);
        // The drawer's items are views inside header 0 of the NavigationView, not menu items, so
        // they are looked up and tapped there.
        AppRunner.tap(nav.getHeaderView(0).findViewById(itemId));
        return AppRunner.follow(main, screen, 5000);
    }

    @Test
    public void walletShowsTheTotalWhenChecked() throws Exception {
        Activity income = fromDrawer(R.id.tv_wallet, MyIncomeActivity.class);
        TextView amount = income.findViewById(R.id.tv_income_content);
        // Waits until the screen holds the total loaded from the server, so the texts read below
        // are not taken before the load.
        assertTrue(AppRunner.runUntil(() -> ((MyIncomeActivity) income).getTotalAmount() == 12.5, 10000));
        CheckBox box = income.findViewById(R.id.checkbox);
        // Puts the box in its unchecked state first, whatever state it opens in, so the masked
        // text is the one read before the tap.
        if (box.isChecked()) {
            AppRunner.tap(box);
        }
        String masked = amount.getText().toString();
        AppRunner.tap(box);
        // Unchecked shows the income_discription string; checked shows the total, 12.5 here,
        // printed as "12.5" and not padded to two decimals.
        assertEquals(income.getString(R.string.income_discription), masked);
        assertEquals("12.5", amount.getText().toString());
        assertFalse(AppRunner.texts(income.getWindow().getDecorView()).contains("0.00")); // no headline the app did not compute
    }

    @Test
    public void billsListTheRewards() throws Exception {
        Activity income = fromDrawer(R.id.tv_wallet, MyIncomeActivity.class);
        AppRunner.tap(income.findViewById(R.id.btn_title_right));
        Activity bills = AppRunner.follow(income, MyBillsListActivity.class, 5000);
        assertTrue(shows(bills, "Ramadan writing week", 10000));
    }

    @Test
    public void clearingTheCacheShowsZero() throws Exception {
        login("81200000001", "secret123");
        File junk = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 300 * 1024 = 307200 bytes, so the size text on the settings screen is expected to
            // begin with "300".
            out.write(new byte[300 * 1024]);
        }
        Activity settings = fromDrawer(R.id.tv_settings, MySettingActivity.class);
        TextView cache = settings.findViewById(R.id.tv_cache);
        assertTrue(cache.getText().toString().startsWith("300"));
        AppRunner.tap(settings.findViewById(R.id.ll_clear));
        assertTrue(AppRunner.runUntil(() -> cache.getText().toString().startsWith("0"), 5000));
        // Clearing must delete the file itself, not only reset the label to a value starting with
        // "0".
        assertTrue(!junk.exists());
    }
}
