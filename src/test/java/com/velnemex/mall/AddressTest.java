/*
 * Tests the address book across order confirmation, the address list, the edit form and the region
 * picker. Each screen is built by hand from the intent the previous one recorded, and results are
 * handed back with receiveResult. Server-side state is read straight from MallApi's buyer record
 * for Shop.PHONE. The first test walks the whole add path and the return to the order, the second
 * covers the form's refusals, and the third covers choosing a default and editing.
 */
package com.velnemex.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velnemex.base.extra.ExtraRegion;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.user.WannooRegionActivity;
import com.velnemex.info.InfoMallAddress;
import com.velnemex.mall.UI.AddressActivity;
import com.velnemex.mall.UI.AddressEditActivity;
import com.velnemex.mall.UI.OrderConfirmActivity;
import com.velnemex.testing.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import shopstub.MallApi;

import static com.velnemex.mall.Rows.row;
import static com.velnemex.mall.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() {
        Shop.fresh();
        Shop.login(Shop.PHONE);
        // Clearing every buyer makes addresses() start empty; checks such as get(0) and isEmpty()
        // rely on that.
        Shop.server().state(MallApi.class).buyers.clear();
    }

    static List<Map<String, String>> addresses() {
        // The logged-in phone's buyer record on the server, with its addresses in stored order.
        return Shop.server().state(MallApi.class).buyer(Shop.server(), Shop.PHONE).addresses;
    }

    /**
     * Posts straight to the API, bypassing the UI; every address gets the same phone, street,
     * region ids and id card number, and dft sets the default flag.
     */
    static void addAddress(String name, String dft) {
        Shop.post("address/add", "token=" + ToolsUser.getUserToken() + "&username=" + Shop.encode(name)
                + "&phone=13700000000&address=" + Shop.encode("科技园1号") + "&province=440000&city=440300&prefecture=440305&idcard=440305199001011234&dft=" + dft);
    }

    static ExtraRegion region(String... ids) {
        // The names are fixed; a null id marks a level that was not chosen, as the province-only
        // case uses.
        return new ExtraRegion(ids, new String[]{"广东省", "深圳市", "南山区"});
    }

    static void fill(AddressEditActivity edit, String name, String phone, String address) {
        ((EditText) edit.findViewById(R.id.edit_username)).setText(name);
        ((EditText) edit.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) edit.findViewById(R.id.edit_address)).setText(address);
    }

    @Test
    public void addressAddedWithRegionBecomesTheOrders() {
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
                .putExtra("goods_id", "2").putExtra("quantity", "1");
        OrderConfirmActivity order = Robolectric.buildActivity(OrderConfirmActivity.class, buy).setup().get();
        final View add = order.findViewById(R.id.buy9580_add_address);
        // The add-address view shows once the order has loaded and found no address.
        Shop.await(() -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        ShadowActivity.IntentForResult toList = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(AddressActivity.class.getName(), toList.intent.getComponent().getClassName());
        // The list opens in order-selection mode with request code 9938; the order later gets this
        // same intent back with the result.
        assertEquals("OrderConfirm", toList.intent.getStringExtra("Type"));
        assertEquals(9938, toList.requestCode);

        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, toList.intent).setup().get();
        final RecyclerView rows = list.findViewById(R.id.address_recycler);
        list.findViewById(R.id.address_add).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(list).getNextStartedActivityForResult();
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, toEdit.intent).setup().get();
        assertEquals("新增地址", ((TextView) edit.findViewById(R.id.text_title)).getText().toString());
        fill(edit, "张三", "13712345678", "科技园1号");
        edit.findViewById(R.id.text_city).performClick();
        ShadowActivity.IntentForResult toRegion = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(WannooRegionActivity.class.getName(), toRegion.intent.getComponent().getClassName());
        // Hands back result 523 with the three region ids; the city text then joins the three
        // names with no separator.
        shadowOf(edit).receiveResult(toRegion.intent, 523, new Intent().putExtra("wannooData", region("440000", "440300", "440305")));
        assertEquals("广东省深圳市南山区", ((TextView) edit.findViewById(R.id.text_city)).getText().toString());

        // 没填身份证：确认后保存
        edit.findViewById(R.id.text_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving makes a request, so the test waits for the form to finish.
        Shop.await(edit::isFinishing);
        assertEquals(523, shadowOf(edit).getResultCode());
        assertEquals("地址保存成功", ShadowToast.getTextOfLatestToast());
        // The server stores the district's name and id as area and area_id.
        Map<String, String> saved = addresses().get(0);
        assertEquals("南山区", saved.get("area"));
        assertEquals("440305", saved.get("area_id"));

        // The list reloads when the edit result arrives; the wait needs one bound row, not just
        // the count, before that row is read.
        shadowOf(list).receiveResult(toEdit.intent, 523, null);
        Shop.await(() -> rows.getAdapter().getItemCount() == 1 && row(rows, 0).findViewById(R.id.address_name) != null);
        // The detail line joins province, city, district and street.
        assertEquals("广东省深圳市南山区科技园1号", text(rows, 0, R.id.address_detail));
        row(rows, 0).performClick();
        Shop.await(list::isFinishing);
        // In order-selection mode a row tap finishes the list with 8933.
        assertEquals(8933, shadowOf(list).getResultCode());

        // Passing 8933 back makes the order show the chosen address in place of the add-address
        // view.
        shadowOf(order).receiveResult(toList.intent, 8933, null);
        final View selected = order.findViewById(R.id.buy9580_sel_address);
        Shop.await(() -> selected.getVisibility() == View.VISIBLE);
        assertEquals("收货人：张三", ((TextView) order.findViewById(R.id.buy9580_username)).getText().toString());
        assertEquals("广东省深圳市南山区科技园1号", ((TextView) order.findViewById(R.id.buy9580_address)).getText().toString());
    }

    @Test
    public void missingFieldIsRefused() {
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        // With the phone empty, the phone message comes first, even though the region is missing
        // too.
        fill(edit, "张三", "", "科技园1号");
        edit.findViewById(R.id.text_save).performClick();
        assertEquals("收货人手机号必须填写", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.edit_phone)).setText("13712345678");
        ((EditText) edit.findViewById(R.id.edit_idcard)).setText("440305199001011234");
        edit.findViewById(R.id.text_save).performClick();
        // With phone and id card filled, the missing region is reported next.
        assertEquals("省市区填写不完整", ShadowToast.getTextOfLatestToast());

        // 只选了省：界面就拒绝，不发请求
        ShadowToast.reset();
        edit.findViewById(R.id.text_city).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, 523,
                new Intent().putExtra("wannooData", region("440000", null, null)));
        // The toasts were reset just before, so this matching text comes from this save and not
        // the earlier one.
        edit.findViewById(R.id.text_save).performClick();
        assertEquals("省市区填写不完整", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The form stays open and the server still has no address, so nothing was sent.
        assertTrue(addresses().isEmpty());
    }

    @Test
    public void addressesAreEditedAndSetDefault() {
        // dft "1" makes the first address the default and "2" leaves the second unset, so row 0
        // starts checked.
        addAddress("李四", "1");
        addAddress("王五", "2");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        final RecyclerView rows = list.findViewById(R.id.address_recycler);
        Shop.await(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(((RadioButton) row(rows, 0).findViewById(R.id.address_default)).isChecked());

        row(rows, 1).findViewById(R.id.address_default).performClick();
        // The server's default flag moves to the second address first; the list catching up is
        // awaited separately.
        Shop.await(() -> "1".equals(addresses().get(1).get("is_default")));
        // the tapped button checks itself at once; the reloaded list unchecks the other
        Shop.await(() -> ((RadioButton) row(rows, 1).findViewById(R.id.address_default)).isChecked()
                && !((RadioButton) row(rows, 0).findViewById(R.id.address_default)).isChecked());
        // 不是订单选择时，点一行不返回
        row(rows, 0).performClick();
        // Idling lets any click handling run before the list is checked to have stayed open.
        ShadowLooper.idleMainLooper();
        assertFalse(list.isFinishing());

        row(rows, 0).findViewById(R.id.address_edit).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(list).getNextStartedActivityForResult();
        // The edit button passes the row's bean as a parcelable; its address_id matches the
        // server's first record.
        InfoMallAddress.AddressListBean bean = toEdit.intent.getParcelableExtra("addressListBean");
        assertEquals(addresses().get(0).get("address_id"), bean.getAddress_id());
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, toEdit.intent).setup().get();
        assertEquals("编辑地址", ((TextView) edit.findViewById(R.id.text_title)).getText().toString());
        // The form is filled from the bean, id card included.
        assertEquals("440305199001011234", ((EditText) edit.findViewById(R.id.edit_idcard)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_username)).setText("李四四");
        edit.findViewById(R.id.text_save).performClick();
        Shop.await(edit::isFinishing);
        // With an id card present no confirm dialog appears, so saving finishes directly.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Still two addresses: the first was changed in place to the new name and kept its
        // district.
        assertEquals(2, addresses().size());
        assertEquals("李四四", addresses().get(0).get("name"));
        assertEquals("南山区", addresses().get(0).get("area"));
    }
}
