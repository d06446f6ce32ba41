/*
 * Shows one form that either creates or edits a product listing, chosen by the action-type extra.
 * ACTION_ADD takes the add path; any other value, including none, takes the edit path. In add
 * mode, up to twelve image slots are filled through an image picker whose results arrive in
 * onActivityResult, and create() sends the fields plus the image parts. In edit mode, the product
 * from the intent prefills the form through updateUI(), and save() sends the fields with the
 * product id. Both submit paths check fields in the same order, show a loading dialog, and finish
 * the activity on success.
 */
package com.pelrolix.setreturn.retailer.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.base.BaseActivity;
import com.pelrolix.setreturn.retailer.http.Request;
import com.pelrolix.setreturn.retailer.http.Response;
import com.pelrolix.setreturn.retailer.http.ResponseError;
import com.pelrolix.setreturn.retailer.http.ResponseListener;
import com.pelrolix.setreturn.retailer.model.Product;
import com.pelrolix.setreturn.retailer.utils.Data;
import com.pelrolix.setreturn.retailer.utils.MultipartUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import okhttp3.MultipartBody;

/**
 * Callers pass EXTRA_ACTION_TYPE, plus EXTRA_DEF_COMPANY_NAME when adding or EXTRA_PRODUCT when
 * editing; the constants below are those keys and the two action values.
 */
public class AddAndUpdateProductActivity extends BaseActivity {
    public static final String EXTRA_ACTION_TYPE = "EXTRA_ACTION_TYPE";
    public static final String ACTION_ADD = "ACTION_ADD";
    public static final String ACTION_EDIT = "ACTION_EDIT";
    public static final String EXTRA_DEF_COMPANY_NAME = "EXTRA_DEF_COMPANY_NAME";
    public static final String EXTRA_PRODUCT = "EXTRA_PRODUCT";

    /**
     * Only an exact match with ACTION_ADD selects add mode; null or anything else is handled as
     * edit.
     */
    private String actionType;
    /**
     * Stays null when the extra is absent, and then the add form offers the whole brand list.
     */
    private String defCompanyName;
    /**
     * Assigned only in the edit branch of onCreate; save() and updateUI() read it.
     */
    private Product product;

    private TextView title, actionBtn;
    private Spinner company_dropdown, gift_availability_dropdown, emi_availability_dropdown;
    private EditText modelNameView, priceView, ramView, storageView,
            descriptionView;
    private MaterialSwitch visibilitySwitch;
    /**
     * Slot i here lines up with upload_uris[i] and with picker request code i.
     */
    private ImageView[] upload_images;
    /**
     * Created only by setupUploadImage, so it exists only in add mode; a null entry is an empty
     * slot.
     */
    private Uri[] upload_uris;
    /**
     * Kept as a field so updateUI can look up the position of the product's company.
     */
    private ArrayAdapter<String> company_dropdown_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_add_and_update_product);
        setStatusBarTextColor(true);
        // Pads the root view by the system bar insets so content drawn edge to edge is not hidden
        // under the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // A missing action type shows a toast and finishes the screen.
        try {
            actionType = getIntent().getExtras().getString(EXTRA_ACTION_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid Data", Toast.LENGTH_SHORT).show();
            finish();
        }
        // A missing default company is ignored and the field stays null.
        try {
            defCompanyName = getIntent().getExtras().getString(EXTRA_DEF_COMPANY_NAME);
        } catch (Exception e) {
        }

        title = findViewById(R.id.title);
        company_dropdown = findViewById(R.id.company_dropdown);
        gift_availability_dropdown = findViewById(R.id.gift_availability_dropdown);
        emi_availability_dropdown = findViewById(R.id.emi_availability_dropdown);
        visibilitySwitch = findViewById(R.id.materialSwitch);

        ramView = findViewById(R.id.ram_view);
        priceView = findViewById(R.id.price_view);
        storageView = findViewById(R.id.storage_view);
        descriptionView = findViewById(R.id.description_view);
        modelNameView = findViewById(R.id.model_name_view);

        actionBtn = findViewById(R.id.action_btn);
        // The order here fixes the slot index used as request code and as the upload_uris index.
        upload_images = new ImageView[]{
                findViewById(R.id.upload_image_1),
                findViewById(R.id.upload_image_2),
                findViewById(R.id.upload_image_3),
                findViewById(R.id.upload_image_4),
                findViewById(R.id.upload_image_5),
                findViewById(R.id.upload_image_6),
                findViewById(R.id.upload_image_7),
                findViewById(R.id.upload_image_8),
                findViewById(R.id.upload_image_9),
                findViewById(R.id.upload_image_10),
                findViewById(R.id.upload_image_11),
                findViewById(R.id.upload_image_12),
        };

        findViewById(R.id.action_back).setOnClickListener(v -> finish());
        title.setText(Objects.equals(actionType, ACTION_ADD) ? "Add Product" : "Edit Product");
        actionBtn.setText(Objects.equals(actionType, ACTION_ADD) ? "Add Product" : "Save Product");
        // Index 0 is "Available" and index 1 is "Not Available"; updateUI and both submit methods
        // map booleans to and from these positions.
        gift_availability_dropdown.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, Arrays.asList("Available", "Not Available")));
        emi_availability_dropdown.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, Arrays.asList("Available", "Not Available")));

        if (Objects.equals(actionType, ACTION_ADD)) {
            setupUploadImage();
            actionBtn.setOnClickListener(v -> create());
            findViewById(R.id.layout_visibility_switch).setVisibility(View.GONE);

            // With a default company there is exactly one choice, so the brand cannot be changed
            // on this form.
            company_dropdown_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                    (defCompanyName != null ? new String[]{defCompanyName} : Data.MOBILE_BRANDS));
            company_dropdown.setAdapter(company_dropdown_adapter);
        } else {
            // The product's own company is the only dropdown entry, so editing cannot change the
            // brand.
            product = (Product) getIntent().getExtras().get(EXTRA_PRODUCT);
            actionBtn.setOnClickListener(v -> save());
            // setupUploadImage is not called in this branch, so the image slots get no click
            // handlers while editing.
            findViewById(R.id.pit_layout).setVisibility(View.GONE);
            findViewById(R.id.pi_layout).setVisibility(View.GONE);

            company_dropdown_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                    (new String[]{product.getCompanyName()}));
            company_dropdown.setAdapter(company_dropdown_adapter);

            updateUI();
        }
    }

    private void updateUI() {
        visibilitySwitch.setChecked(product.isVisibility());
        // getPosition returns -1 when the name is not in the adapter; with a single-entry adapter
        // holding this name, the result is normally 0.
        int cp = company_dropdown_adapter.getPosition(product.getCompanyName());
        if (cp != -1) {
            company_dropdown.setSelection(cp);
        }
        modelNameView.setText(product.getModelName());
        // Concatenating with "" turns the numeric price into the text for the field.
        priceView.setText(product.getPrice() + "");
        ramView.setText(product.getRam());
        storageView.setText(product.getStorage());
        descriptionView.setText(product.getDescription());
        // true selects position 0 ("Available") and false selects position 1.
        gift_availability_dropdown.setSelection(product.isGiftAvailability() ? 0 : 1);
        emi_availability_dropdown.setSelection(product.isEmiAvailability() ? 0 : 1);
    }

    /**
     * Trimming means a field holding only spaces counts as empty in validation.
     */
    private String text(EditText v) {
        return v.getText().toString().trim();
    }

    /**
     * Checks fields in order and reports only the first empty one; for example, with model and
     * price both empty only "Please enter model name!" is shown. Nothing is sent until all five
     * fields are filled.
     */
    private void save() {
        String error = null;
        if (text(modelNameView).isEmpty()) {
            error = "Please enter model name!";
        } else if (text(priceView).isEmpty()) {
            error = "Please enter price!";
        } else if (text(ramView).isEmpty()) {
            error = "Please enter RAM details!";
        } else if (text(storageView).isEmpty()) {
            error = "Please enter storage details!";
        } else if (text(descriptionView).isEmpty()) {
            error = "Please enter description!";
        }
        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog();

        // Both callbacks dismiss the loading dialog; on failure the screen stays open with the
        // input intact so the user can retry.
        new Request<Product>(new ResponseListener<Product>() {
            @Override
            public void onSuccess(@NonNull Response<Product> response) {
                dismissLoadingDialog();
                Toast.makeText(AddAndUpdateProductActivity.this, "Saved.", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailed(ResponseError error) {
                dismissLoadingDialog();
                Toast.makeText(AddAndUpdateProductActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
            }
        }).enqueue(getRetrofitApi().updateProduct(
                product.get_id(), visibilitySwitch.isChecked(),
                (String) company_dropdown.getSelectedItem(),
                text(modelNameView),
                text(priceView),
                text(ramView),
                gift_availability_dropdown.getSelectedItemPosition() == 0,
                emi_availability_dropdown.getSelectedItemPosition() == 0,
                text(storageView),
                text(descriptionView)
        ));
    }

    /**
     * Runs the same text checks as save(), then checks images; the image error is assigned last,
     * so with an empty model name and no images the toast says "Please upload images!".
     */
    private void create() {
        String error = null;
        if (text(modelNameView).isEmpty()) {
            error = "Please enter model name!";
        } else if (text(priceView).isEmpty()) {
            error = "Please enter price!";
        } else if (text(ramView).isEmpty()) {
            error = "Please enter RAM details!";
        } else if (text(storageView).isEmpty()) {
            error = "Please enter storage details!";
        } else if (text(descriptionView).isEmpty()) {
            error = "Please enter description!";
        }
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (Uri uri :
                this.upload_uris) {
            if (uri != null) {
                // Each picked image becomes a part named "file"; a slot whose part comes back null
                // is skipped and does not count toward the image check.
                MultipartBody.Part part = MultipartUtils.getImageMultipart(this, "file", uri);
                if (part != null) {
                    partList.add(part);
                }
            }
        }
        // At least one image must convert successfully before the request is sent.
        if (partList.size() == 0) {
            error = "Please upload images!";
        }
        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog();

        new Request<Product>(new ResponseListener<Product>() {
            @Override
            public void onSuccess(@NonNull Response<Product> response) {
                dismissLoadingDialog();
                Toast.makeText(AddAndUpdateProductActivity.this, "Created.", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailed(ResponseError error) {
                dismissLoadingDialog();
                Toast.makeText(AddAndUpdateProductActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
            }
        }).enqueue(getRetrofitApi().addProduct(partList,
                (String) company_dropdown.getSelectedItem(),
                text(modelNameView),
                text(priceView),
                text(ramView),
                gift_availability_dropdown.getSelectedItemPosition() == 0,
                emi_availability_dropdown.getSelectedItemPosition() == 0,
                text(storageView),
                text(descriptionView)
        ));
    }

    /**
     * Twelve null entries match the twelve views in upload_images, so every request code is a
     * valid index.
     */
    private void setupUploadImage() {
        upload_uris = new Uri[]{
                null, null, null, null, null, null,
                null, null, null, null, null, null,
        };
        for (int i = 0; i < this.upload_images.length; i++) {
            // the image index doubles as the picker request code
            final int reqcode = i;
            // Opens the picker with cropping; the result comes back to onActivityResult carrying
            // this slot's index.
            this.upload_images[i].setOnClickListener(v -> {
                ImagePicker.with(this)
                        .crop()
                        .start(reqcode);
            });
        }
    }

    /**
     * The request code is used directly as the slot index, so a new pick for the same slot
     * replaces the earlier one. A cancelled pick or a result with no data leaves the slot
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                this.upload_uris[requestCode] = data.getData();
                // Shows the picked image in the slot that was tapped.
                Glide.with(this).load(this.upload_uris[requestCode]).into(this.upload_images[requestCode]);
            }
        }
    }
}
