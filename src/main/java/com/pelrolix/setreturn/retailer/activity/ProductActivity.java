/*
 * Lists the products of one company, named by the EXTRA_COMPANY_NAME intent extra. getProductList
 * fetches the list from the server and builds a new adapter on every load. It runs on create and
 * again on every onRestart, so the list is refetched when the user returns from the add form. A
 * single message view shows either "Empty!" or "Failed!" and is hidden when products arrive.
 */
package com.pelrolix.setreturn.retailer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolix.setreturn.retailer.R;
import com.pelrolix.setreturn.retailer.adapter.MyProductsAdapter;
import com.pelrolix.setreturn.retailer.base.BaseActivity;
import com.pelrolix.setreturn.retailer.http.Request;
import com.pelrolix.setreturn.retailer.http.Response;
import com.pelrolix.setreturn.retailer.http.ResponseError;
import com.pelrolix.setreturn.retailer.http.ResponseListener;
import com.pelrolix.setreturn.retailer.model.Product;

import java.util.List;

public class ProductActivity extends BaseActivity {

    /**
     * Intent extra key for the company whose products are listed. The add form also receives this
     * company as its default.
     */
    public static final String EXTRA_COMPANY_NAME = "EXTRA_COMPANY_NAME";

    private String companyName;

    private RecyclerView recyclerView;
    private MyProductsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_product);
        setStatusBarTextColor(true);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Callers must supply this extra. When the starting intent carries no extras at all,
        // getExtras() returns null.
        companyName = getIntent().getExtras().getString(EXTRA_COMPANY_NAME);

        recyclerView = findViewById(R.id.recycler_view);

        findViewById(R.id.action_back).setOnClickListener(v -> finish());
        // Opens the form in add mode with this company preset. Coming back from it triggers
        // onRestart, which reloads the list.
        findViewById(R.id.action_add_product).setOnClickListener(v -> {
            startActivity(new Intent(this, AddAndUpdateProductActivity.class)
                    .putExtra("EXTRA_DEF_COMPANY_NAME",
                            companyName)
                    .putExtra("EXTRA_ACTION_TYPE", "ACTION_ADD"));
        });

        ((TextView) findViewById(R.id.company_name)).setText(companyName);

        getProductList();
    }

    private void getProductList() {
        new Request<List<Product>>(new ResponseListener<>() {
            @Override
            public void onSuccess(Response<List<Product>> response) {
                // The text is set only for an empty list, and the next line hides the view
                // whenever products exist.
                if (response.getBody().isEmpty()) {
                    ((TextView) findViewById(R.id.message_view)).setText("Empty!");
                }
                findViewById(R.id.message_view).setVisibility(response.getBody().isEmpty() ?
                        View.VISIBLE : View.GONE);
                // A new adapter is built from the response on every load instead of updating the
                // previous one.
                adapter = new MyProductsAdapter(ProductActivity.this, response.getBody());
                recyclerView.setLayoutManager(new LinearLayoutManager(ProductActivity.this));
                // The list is reloaded on every restart; add the divider only once
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new DividerItemDecoration(ProductActivity.this,
                            DividerItemDecoration.VERTICAL));
                }
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailed(ResponseError error) {
                ((TextView) findViewById(R.id.message_view)).setText("Failed!");
                // On failure the adapter from any earlier load stays attached, so its rows stay on
                // screen while the message is shown.
                findViewById(R.id.message_view).setVisibility(View.VISIBLE);
            }
        }).enqueue(getRetrofitApi().getProducts(companyName));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches the list whenever the user comes back to this screen, for example from the add
        // form.
        getProductList();
    }
}
