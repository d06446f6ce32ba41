/*
 * Shows the signed-in retailer's profile as read-only text and images. onCreate lays out the
 * screen edge to edge and binds the views. updateUI then fills them once from the retailer kept in
 * local storage and gives its image URLs to a slider.
 */
package com.pelrolix.setreturn.retailer.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.base.BaseActivity;
import com.pelrolix.setreturn.retailer.model.Retailer;

import java.util.ArrayList;
import java.util.List;

public class MyProfileActivity extends BaseActivity {
    private ImageSlider imageSlider;
    private TextView nameView, idView, locationView, timeView, descriptionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_my_profile);
        setStatusBarTextColor(true);
        // Edge-to-edge drawing puts content under the status and navigation bars, so the root view
        // is padded by their insets. Returning the insets passes them on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        imageSlider = findViewById(R.id.imageSlider);
        nameView = findViewById(R.id.name);
        idView = findViewById(R.id.id);
        locationView = findViewById(R.id.location);
        timeView = findViewById(R.id.time);
        descriptionView = findViewById(R.id.description);

        findViewById(R.id.action_back).setOnClickListener(v -> finish());

        // updateUI runs only here, so changes made elsewhere to the stored retailer show only when
        // this screen is created again.
        updateUI();
    }

    private void updateUI() {
        Retailer retailer = getLocalStorage().getRetailer();

        nameView.setText(retailer.getName());
        idView.setText("ID: " + retailer.getId());
        locationView.setText(retailer.getLocation());
        timeView.setText(retailer.getOpens());
        descriptionView.setText(retailer.getDescription());

        List<SlideModel> imageList = new ArrayList<>();
        // Each image URL becomes one slide with a null title. An empty image list adds no slides.
        for (String url:retailer.getImages()) {
            imageList.add(new SlideModel(url, null));
        }
        imageSlider.setImageList(imageList, ScaleTypes.CENTER_INSIDE);
    }
}
