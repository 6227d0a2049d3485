/*
 * Shows a vertical list of products fetched from the server's last-views route. start opens the
 * screen, and onCreate attaches an empty ProductsAdapter at once. The adapter is filled only when
 * the request comes back with a successful status. The toolbar's up arrow acts as the back key.
 */
package com.lorvotec.activities.last_views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotec.R;
import com.lorvotec.adapters.ProductsAdapter;
import com.lorvotec.data.http.LorvotecApi;
import com.lorvotec.data.model.Product;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the products the signed-in user has opened.
 */
public class LastViewsActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LastViewsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_views);
        setSupportActionBar(findViewById(R.id.toolbar));
        // These calls use the toolbar that was just installed as the action bar, so they must stay
        // after setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.toolbar_title_last_views);

        ProductsAdapter adapter = new ProductsAdapter();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Retrofit on Android delivers this callback on the main thread, so the adapter can be
        // updated directly inside it.
        LorvotecApi.getRoutes().lastViews().enqueue(new Callback<List<Product>>() {
            @Override
            public void onResponse(Call<List<Product>> call, Response<List<Product>> response) {
                // An answer that is not 2xx is dropped, and the list stays as it was.
                if (response.isSuccessful()) {
                    adapter.setProductsList(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Product>> call, Throwable t) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home. It is handled like the
        // back key, and returning true consumes it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
