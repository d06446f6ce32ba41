/*
 * Lets a retailer link a device to their account by sending a device ID and a contact number to
 * the server. The ID can be typed or filled in from a scanner screen. That screen is started
 * through an activity-result launcher, and its reply carries the device as JSON under
 * "device_details", which Gson parses. Only the device ID from that reply is copied into the form.
 * The send button first checks that both fields are non-empty, then setRetailerIdToDevice shows a
 * loading dialog until the call either succeeds, which toasts and closes the screen, or fails,
 * which toasts and keeps the form open.
 */
package com.pelrolix.setreturn.retailer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.gson.Gson;
import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.base.BaseActivity;
import com.pelrolix.setreturn.retailer.http.Request;
import com.pelrolix.setreturn.retailer.http.Response;
import com.pelrolix.setreturn.retailer.http.ResponseError;
import com.pelrolix.setreturn.retailer.http.ResponseListener;
import com.pelrolix.setreturn.retailer.model.Device;

import java.util.Map;

public class AddDeviceActivity extends BaseActivity {

    /**
     * Both fields are read without trimming, for the empty check and for the request alike.
     */
    private EditText inputDeviceId, inputContactNumber;

    @SuppressLint({"SetTextI18n", "SourceLockedOrientationActivity"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_add_device);
        setStatusBarTextColor(true);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        inputDeviceId = findViewById(R.id.device_id);
        inputContactNumber = findViewById(R.id.contact_number);
        findViewById(R.id.action_back).setOnClickListener(v -> finish());
        // Registered in onCreate, before the activity starts; the androidx result API throws an
        // IllegalStateException if registration happens after that point.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only an OK result that carries data is handled, so a cancelled scan leaves
                    // the form as it was.
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            try{
                                String value = data.getStringExtra("device_details");
                                // A missing extra gives a null string, for which Gson returns null
                                // and onDevice is skipped; malformed JSON throws, and the catch
                                // below logs it.
                                Device device = new Gson().fromJson(value, Device.class);
                                if(device != null) onDevice(device);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
        // Each tap starts the scanner through the launcher above, so its reply comes back in that
        // callback rather than in onActivityResult.
        findViewById(R.id.qrcode_action).setOnClickListener(v -> launcher.launch(new Intent(this, DeviceIdScannerActivity.class)));
        findViewById(R.id.action_btn).setOnClickListener(v -> {
            if(inputDeviceId.getText().toString().isEmpty() || inputContactNumber.getText().toString().isEmpty()){
                Toast.makeText(this, "Please add device details", Toast.LENGTH_SHORT).show();
            }else {
                setRetailerIdToDevice();
            }
        });
    }

    /**
     * The loading dialog is dismissed in both callbacks, and only success closes the screen, so
     * after a failure the user can correct the fields and tap again.
     */
    private void setRetailerIdToDevice(){
        showLoadingDialog();
        new Request<Map<String, String>>(
                new ResponseListener<>()
                {
                    @Override
                    public void onSuccess(Response<Map<String, String>> response) {
                        dismissLoadingDialog();
                        Toast.makeText(AddDeviceActivity.this, "Added.", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailed(ResponseError error) {
                        dismissLoadingDialog();
                        Toast.makeText(AddDeviceActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
        ).enqueue(getRetrofitApi().setRetailerIdToDevice(inputDeviceId.getText().toString(), inputContactNumber.getText().toString()));
    }

    /**
     * The contact number from the scan is not used; the user still fills that field in.
     */
    private void onDevice(Device device){
        inputDeviceId.setText(device.getDeviceId());
    }

}
