package com.pelrolix.setreturn.retailer.activity;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.base.BaseActivity;
import com.pelrolix.setreturn.retailer.utils.Const;

/**
 * Accounts are not made in the app: this screen tells the shop to ask for one on WhatsApp.
 */
public class CreateAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_create_account);
        setStatusBarTextColor(true);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        findViewById(R.id.action_back).setOnClickListener(v -> finish());
        findViewById(R.id.whatsapp_action).setOnClickListener(v -> openWhatsapp("https://wa.me/" + Const.WHATSAPP_NUMBER));
    }
}
