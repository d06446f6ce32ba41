package com.pelrolix.setreturn.retailer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.base.BaseActivity;

/**
 * Shows the customer app's link from the cached settings as text and as a QR code, and shares it.
 */
public class AppAddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_app_address);
        setStatusBarTextColor(true);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        String link = getLocalStorage().getSettings().getAppLink();
        ((TextView) findViewById(R.id.textView)).setText(link);
        try {
            ((ImageView) findViewById(R.id.qrcode_view))
                    .setImageBitmap(new BarcodeEncoder().encodeBitmap(link, BarcodeFormat.QR_CODE, 512, 512));
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.action_back).setOnClickListener(v -> finish());
        findViewById(R.id.action_share).setOnClickListener(v -> startActivity(Intent.createChooser(
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link), "Share")));
    }
}
