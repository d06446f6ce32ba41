package com.pelrolix.setreturn.retailer.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.journeyapps.barcodescanner.BarcodeView;
import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.base.BaseActivity;

/**
 * Camera preview that decodes one QR code and returns its text (a device's JSON) as the
 * "device_details" extra with RESULT_OK.
 */
public class DeviceIdScannerActivity extends BaseActivity {

    private static final int CAMERA_REQUEST_CODE = 23;

    private BarcodeView previewView;
    private ImageView torchView;
    private boolean torchOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_id_scanner);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        previewView = findViewById(R.id.previewView);
        torchView = findViewById(R.id.action_torch);
        findViewById(R.id.action_back).setOnClickListener(v -> finish());
        torchView.setOnClickListener(v -> {
            torchOn = !torchOn;
            previewView.setTorch(torchOn);
            torchView.setImageResource(torchOn ? R.drawable.flashlight : R.drawable.icon_flashlight_off);
        });
        previewView.decodeSingle(result -> {
            setResult(RESULT_OK, new Intent().putExtra("device_details", result.getText()));
            finish();
        });
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE && hasCameraPermission()) {
            previewView.resume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasCameraPermission())
            previewView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        previewView.pause();
    }
}
