/*
 * Tests the store screen and the brand product pages reached from its grid. It covers the shop
 * details and a visibility switch that is saved and turned back on failure, a brand's products
 * being listed, edited and deleted, and a new product with its form checks and image upload.
 * openStore and openBrand get there by real clicks from home. backendProducts asks the API
 * directly, so each change is checked on the server as well as on screen.
 */
package com.pelrolix.setreturn.retailer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.pelrolix.setreturn.retailer.activity.AddAndUpdateProductActivity;
import com.pelrolix.setreturn.retailer.activity.MainActivity;
import com.pelrolix.setreturn.retailer.activity.MyStoreActivity;
import com.pelrolix.setreturn.retailer.activity.ProductActivity;
import com.pelrolix.setreturn.retailer.adapter.MobilePhoneNameAdapter;
import com.pelrolix.setreturn.retailer.adapter.MyProductsAdapter;
import com.pelrolix.setreturn.retailer.model.Product;
import com.pelrolix.setreturn.retailer.utils.Data;
import com.pelrolix.setreturn.retailer.utils.LocalStorage;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class StoreProductTest extends AppTest {

    /**
     * Signs in, taps My Store and returns the store activity that the click started.
     */
    private static MyStoreActivity openStore() {
        MainActivity main = signIn();
        main.findViewById(R.id.action_my_store).performClick();
        return next(MyStoreActivity.class);
    }

    /** Opens the products of the brand at a position of the store's grid. */
    private static ProductActivity openBrand(MyStoreActivity store, int position) {
        // Grid positions follow Data.MOBILE_BRANDS: the tests below open Samsung at position 0 and
        // Xiaomi at position 2.
        row(store.findViewById(R.id.recycler_view), position).performClick();
        ProductActivity products = next(ProductActivity.class);
        waitFor(() -> rows(products) >= 0);
        return products;
    }

    private static List<Product> backendProducts(MyStoreActivity store, String brand) throws Exception {
        // execute() runs the call on the test thread and body() is the parsed list. Passing "All"
        // as the brand asks for every product of the retailer.
        return store.getRetrofitApi().getProducts(brand).execute().body();
    }

    @Test
    public void storeShowsTheShopAndSwitchesVisibility() throws Exception {
        MyStoreActivity store = openStore();
        assertEquals("Sharma Mobiles", text(store, R.id.name));
        assertEquals("ID: R1001", text(store, R.id.id));
        assertEquals("Contact Number: +91 9876500001", text(store, R.id.contact));
        assertEquals(Data.MOBILE_BRANDS.length, rows(store));
        RecyclerView brands = store.findViewById(R.id.recycler_view);
        laidOut(brands);
        ((MobilePhoneNameAdapter) brands.getAdapter()).setItems(List.of("Samsung"));
        assertEquals(1, laidOut(brands));
        MaterialSwitch visible = store.findViewById(R.id.switch_store_visibility);
        assertTrue(visible.isChecked());

        // Switching off goes through a backend call before the cached retailer changes, so the
        // test waits until LocalStorage reads unavailable.
        visible.performClick();
        waitFor(() -> !new LocalStorage(store).getRetailer().isAvailable());

        backend.load(); // the session is gone, so the next call fails
        visible.performClick();
        waitFor(() -> "Failed!".equals(ShadowToast.getTextOfLatestToast()));
        // On a failed call the switch is set back, so it stays off although it was just clicked
        // on.
        assertFalse(visible.isChecked());

        store.findViewById(R.id.action_add_product).performClick();
        AddAndUpdateProductActivity add = next(AddAndUpdateProductActivity.class);
        // Opened from the store, the brand dropdown lists every brand. Opened from a brand page
        // (as in the last test) it holds only that brand.
        assertEquals(Data.MOBILE_BRANDS.length, ((Spinner) add.findViewById(R.id.company_dropdown)).getCount());
    }

    @Test
    public void brandProductsAreListedEditedAndDeleted() throws Exception {
        MyStoreActivity store = openStore();
        ProductActivity products = openBrand(store, 0);
        assertEquals("Samsung", text(products, R.id.company_name));
        assertEquals(1, rows(products));
        // lists of other sizes handed to the adapter are laid out whole
        RecyclerView list = products.findViewById(R.id.recycler_view);
        MyProductsAdapter adapter = (MyProductsAdapter) list.getAdapter();
        List<Product> samsung = adapter.getItemList();
        laidOut(list);
        // "All" gives two products, the Samsung one and another, so the adapter grows to two rows
        // and then goes back to one.
        adapter.setItems(backendProducts(store, "All"));
        assertEquals(2, laidOut(list));
        adapter.setItems(samsung);
        assertEquals(1, laidOut(list));
        View product = row(list, 0);
        assertEquals("Samsung Galaxy A15", text(product, R.id.name));
        assertEquals("₹15,999", text(product, R.id.price));
        assertEquals(View.VISIBLE, product.findViewById(R.id.upload_image_2).getVisibility());
        assertEquals(View.GONE, product.findViewById(R.id.upload_image_3).getVisibility());

        product.findViewById(R.id.action_edit).performClick();
        AddAndUpdateProductActivity edit = next(AddAndUpdateProductActivity.class);
        assertEquals("Edit Product", text(edit, R.id.title));
        assertEquals("Galaxy A15", text(edit, R.id.model_name_view));
        // The edit field shows the raw price 15999, while the list row shows it grouped as
        // ₹15,999.
        assertEquals("15999", text(edit, R.id.price_view));
        assertEquals("Samsung", ((Spinner) edit.findViewById(R.id.company_dropdown)).getSelectedItem());
        assertEquals(1, ((Spinner) edit.findViewById(R.id.gift_availability_dropdown)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) edit.findViewById(R.id.emi_availability_dropdown)).getSelectedItemPosition());
        assertEquals(View.GONE, edit.findViewById(R.id.pi_layout).getVisibility());
        type(edit, R.id.price_view, "14999");
        ((MaterialSwitch) edit.findViewById(R.id.materialSwitch)).setChecked(false);
        edit.findViewById(R.id.action_btn).performClick();
        waitFor(() -> "Saved.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(edit.isFinishing());
        // Read back from the server: the new price and the hidden state are saved, and the model
        // name is kept.
        Product saved = backendProducts(store, "Samsung").get(0);
        assertEquals(14999, saved.getPrice());
        assertFalse(saved.isVisibility());
        assertEquals("Galaxy A15", saved.getModelName());

        // product still refers to the old row view. Delete asks first through an AlertDialog, and
        // only its positive button removes the product.
        product.findViewById(R.id.action_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(products) == 0);
        assertEquals("Empty!", text(products, R.id.message_view));
        assertEquals(View.VISIBLE, products.findViewById(R.id.message_view).getVisibility());
        assertTrue(backendProducts(store, "Samsung").isEmpty());
        // The other product under "All" remains, so the delete removed only the one product.
        assertEquals(1, backendProducts(store, "All").size());
    }

    @Test
    public void addingAProductChecksTheFormAndUploadsItsImages() throws Exception {
        MyStoreActivity store = openStore();
        // Position 2 opens Xiaomi, which has no products yet, so the page shows "Empty!" before
        // anything is added.
        ProductActivity products = openBrand(store, 2);
        waitFor(() -> "Empty!".equals(text(products, R.id.message_view)));
        products.findViewById(R.id.action_add_product).performClick();
        AddAndUpdateProductActivity add = next(AddAndUpdateProductActivity.class);
        Spinner brand = add.findViewById(R.id.company_dropdown);
        // Opened from a brand page, the brand dropdown holds only that brand, and the visibility
        // switch is hidden for a new product.
        assertEquals(1, brand.getCount());
        assertEquals("Xiaomi", brand.getSelectedItem());
        assertEquals(View.GONE, add.findViewById(R.id.layout_visibility_switch).getVisibility());

        // Images are checked before any text field, so with nothing picked Save stops at the image
        // message.
        add.findViewById(R.id.action_btn).performClick();
        assertEquals("Please upload images!", ShadowToast.getTextOfLatestToast());

        int[] slots = {R.id.upload_image_1, R.id.upload_image_2};
        String[] picked = {"a15-back.png", "iphone13.png"};
        byte[][] bytes = new byte[picked.length][];
        // Each slot click starts an ACTION_GET_CONTENT picker for a result. The test answers it
        // with a file: Uri to a copy of a sample image in the cache dir, and keeps the bytes to
        // compare after upload.
        for (int slot = 0; slot < picked.length; slot++) {
            add.findViewById(slots[slot]).performClick();
            Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            File image = new File(add.getCacheDir(), "redmi-" + slot + ".png");
            // The path is relative to the working directory, so the test must run from the folder
            // that holds stubs/backend/files.
            bytes[slot] = Files.readAllBytes(Paths.get("stubs/backend/files", picked[slot]));
            Files.write(image.toPath(), bytes[slot]);
            shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        }

        int[] fields = {R.id.model_name_view, R.id.price_view, R.id.ram_view, R.id.storage_view, R.id.description_view};
        String[] errors = {"Please enter model name!", "Please enter price!", "Please enter RAM details!",
                "Please enter storage details!", "Please enter description!"};
        String[] values = {"Redmi 13", "10999", "8 GB", "256 GB", "Black, sealed."};
        // Each pass clicks Save with one more field filled. This pins the check order to model
        // name, price, RAM, storage, then description, each error showing before its field is
        // typed.
        for (int i = 0; i < fields.length; i++) {
            add.findViewById(R.id.action_btn).performClick();
            assertEquals(errors[i], ShadowToast.getTextOfLatestToast());
            type(add, fields[i], values[i]);
        }
        add.findViewById(R.id.action_btn).performClick();
        waitFor(() -> "Created.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());

        // Xiaomi had no products before, so the first one under that brand is the new product.
        Product created = backendProducts(store, "Xiaomi").get(0);
        assertEquals("Redmi 13", created.getModelName());
        assertEquals(10999, created.getPrice());
        assertEquals(picked.length, created.getImages().size());
        for (int slot = 0; slot < picked.length; slot++) {
            // A separate OkHttpClient fetches each image URL the server returned and compares its
            // bytes with the file picked for that slot. This shows the uploads arrive unchanged
            // and in slot order.
            okhttp3.Response served = new okhttp3.OkHttpClient().newCall(
                    new okhttp3.Request.Builder().url(created.getImages().get(slot)).build()).execute();
            assertArrayEquals(bytes[slot], served.body().bytes());
        }
    }
}
