/*
 * Signs a retailer in and fills local storage with the session data other screens read: retailer,
 * settings, device list, balance history and membership plans. On creation, fetchRetailer runs
 * first and sends a request only when a retailer is already stored. On success it saves fresh data
 * and jumps straight to MainActivity. Otherwise the user enters an ID and a password, valid checks
 * both trimmed values, and login sends them. Login then either saves the same five pieces and
 * opens MainActivity or reports invalid credentials. Both success paths finish this activity, so
 * pressing back from MainActivity does not return here.
 */
package com.pelrolix.setreturn.retailer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.base.BaseActivity;
import com.pelrolix.setreturn.retailer.http.Request;
import com.pelrolix.setreturn.retailer.http.Response;
import com.pelrolix.setreturn.retailer.http.ResponseError;
import com.pelrolix.setreturn.retailer.http.ResponseListener;
import com.pelrolix.setreturn.retailer.model.LoginResponse;

public class LoginActivity extends BaseActivity {

    private EditText inputId, inputPassword;

    @SuppressLint({"SourceLockedOrientationActivity", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_login);
        setStatusBarTextColor(true);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        inputId = findViewById(R.id.input_id);
        inputPassword = findViewById(R.id.input_password);
        findViewById(R.id.action_login).setOnClickListener(v -> {
            if(valid()){
                login();
            }
        });
        findViewById(R.id.action_register).setOnClickListener(v -> {
            startActivity(new Intent(this, CreateAccountActivity.class));
        });
        // Called after the handlers are attached, so if the stored-session refresh fails, the form
        // is ready for a normal login.
        fetchRetailer();
    }

    // refreshes the stored session and skips the login form when a retailer is already saved
    private void fetchRetailer(){
        // With no stored retailer, nothing is requested and the form is shown as is.
        if(getLocalStorage().getRetailer() == null) return;
        showLoadingDialog();
        new Request<LoginResponse>(
                new ResponseListener<>()
                {
                    @Override
                    public void onSuccess(Response<LoginResponse> response) {
                        dismissLoadingDialog();
                        // Writes the same five stores as login does, so MainActivity finds the
                        // same data whichever path opened it.
                        getLocalStorage().setRetailer(response.getBody().getRetailer());
                        getLocalStorage().setSettings(response.getBody().getSettings());
                        getLocalStorage().setDeviceList(response.getBody().getDeviceList());
                        getLocalStorage().setBalanceHistory(response.getBody().getBalanceHistory());
                        getLocalStorage().setMembershipPlans(response.getBody().getMembershipPlans());
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onFailed(ResponseError error) {
                        // A failed refresh only dismisses the dialog; the stored retailer is kept,
                        // and the user stays on the form.
                        dismissLoadingDialog();
                    }
                }
        ).enqueue(getRetrofitApi().getRetailerData());
    }

    /**
     * Trimmed, so surrounding spaces are not sent, and a field holding only spaces counts as
     * empty.
     */
    private String text(EditText v){ return v.getText().toString().trim(); }

    /**
     * Checks the ID before the password and reports only the first gap; with both empty, the toast
     * is "Please enter retailer id!".
     */
    private boolean valid(){
        var error = "";
        if(text(inputId).isEmpty()){
            error = "Please enter retailer id!";
        }else if(text(inputPassword).isEmpty()){
            error = "Please enter password!";
        }
        if(!error.isEmpty()){
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void login(){
        showLoadingDialog();
        new Request<LoginResponse>(
                new ResponseListener<>()
                {
                    @Override
                    public void onSuccess(Response<LoginResponse> response) {
                        dismissLoadingDialog();
                        // A successful response can still be a rejection; only when
                        // isRetailerExist is true is anything stored or the screen changed.
                        if(response.getBody().isRetailerExist()){
                            getLocalStorage().setRetailer(response.getBody().getRetailer());
                            getLocalStorage().setSettings(response.getBody().getSettings());
                            getLocalStorage().setDeviceList(response.getBody().getDeviceList());
                            getLocalStorage().setBalanceHistory(response.getBody().getBalanceHistory());
                            getLocalStorage().setMembershipPlans(response.getBody().getMembershipPlans());
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        }else {
                            Toast.makeText(LoginActivity.this, "Invalid Id or Password!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(ResponseError error) {
                        dismissLoadingDialog();
                        // This branch is for the call failing as a whole, separate from the
                        // invalid-credentials toast above.
                        Toast.makeText(LoginActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
        ).enqueue(getRetrofitApi().login(text(inputId), text(inputPassword)));
    }

}
