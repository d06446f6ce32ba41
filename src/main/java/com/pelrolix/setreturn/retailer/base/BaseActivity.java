package com.pelrolix.setreturn.retailer.base;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.http.Private;
import com.pelrolix.setreturn.retailer.http.RetrofitApi;
import com.pelrolix.setreturn.retailer.http.RetrofitClient;
import com.pelrolix.setreturn.retailer.utils.LocalStorage;

/**
 * Common base of every screen: the cache, the API, the loading dialog and a few window helpers.
 */
public class BaseActivity extends AppCompatActivity {

    private LocalStorage localStorage;
    private AlertDialog loadingDialog;

    /**
     * True gives dark status bar icons and text, for light backgrounds.
     */
    public void setStatusBarTextColor(boolean dark) {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(dark);
    }

    public LocalStorage getLocalStorage() {
        if (localStorage == null)
            localStorage = new LocalStorage(this);
        return localStorage;
    }

    public RetrofitApi getRetrofitApi() {
        return RetrofitClient.getInstance(this, Private.BASE_URL).createApi(RetrofitApi.class);
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this)
                    .setView(R.layout.dialog_loading_view)
                    .setCancelable(false)
                    .create();
        }
        if (!isFinishing())
            loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Opens a WhatsApp link (e.g. https://wa.me/...) in whatever app handles it.
     */
    public void openWhatsapp(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
