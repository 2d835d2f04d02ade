/*
 * Checks how WannooMainActivity builds its tabs: which fragment classes each brand set through
 * Shop.brand gets, and which tab the int extra "wannooData" selects. The extra is read both at
 * start and when a new intent arrives. The tabClasses helper selects each tab before looking up
 * its fragment by the tag "tab" plus the index, so the fragment has been shown by then.
 */
package com.velnemex.base.user.main;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.velnemex.base.R;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WannooMainActivityTest {

    @Before
    public void setUp() {
        Shop.fresh();
    }

    /**
     * Each call builds and fully sets up a new activity, so a brand set just before the call
     * decides which tabs it gets.
     */
    private static ActivityController<WannooMainActivity> open(int tab) {
        Intent intent = new Intent().putExtra("wannooData", tab);
        return Robolectric.buildActivity(WannooMainActivity.class, intent).setup();
    }

    private static String[] tabClasses(WannooMainActivity main) {
        TabLayout tabs = main.findViewById(R.id.wannoo_main_tabs);
        String[] names = new String[tabs.getTabCount()];
        for (int i = 0; i < names.length; i++) {
            tabs.getTabAt(i).select();
            names[i] = main.getSupportFragmentManager().findFragmentByTag("tab" + i).getClass().getSimpleName();
        }
        return names;
    }

    @Test
    public void eachBrandGetsItsTabs() {
        // These are the classes for the brand active after Shop.fresh(), before any Shop.brand
        // call.
        String[] xls = tabClasses(open(0).get());
        assertEquals("IndexFragment EarningsFragment MineFragment", String.join(" ", xls));
        Shop.brand("jfmall");
        assertEquals("IndexFragmentJF EarningsJFFragment Mine3Fragment", String.join(" ", tabClasses(open(0).get())));
        Shop.brand("xhm");
        assertEquals("IndexFragment Earnings4Fragment Mine3Fragment", String.join(" ", tabClasses(open(0).get())));
        Shop.brand("haitun");
        assertEquals("IndexFragment Earnings4FragmentHT Mine3Fragment", String.join(" ", tabClasses(open(0).get())));
    }

    @Test
    public void tabExtraOpensItsTabAlsoWhenDeliveredAgain() {
        ActivityController<WannooMainActivity> controller = open(1);
        WannooMainActivity main = controller.get();
        TabLayout tabs = main.findViewById(R.id.wannoo_main_tabs);
        assertEquals(1, tabs.getSelectedTabPosition());

        // An extra of 4 selects position 2, so extra values are not tab positions one to one.
        // After the new intent, only the selected tab's fragment is visible and the earnings tab
        // is hidden.
        controller.newIntent(new Intent().putExtra("wannooData", 4));
        assertEquals(2, tabs.getSelectedTabPosition());
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("tab2");
        Fragment earnings = main.getSupportFragmentManager().findFragmentByTag("tab1");
        assertTrue(mine.isVisible());
        assertFalse(earnings.isVisible());
    }
}
