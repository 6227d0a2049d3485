/*
 * Opens the my-products screen, ties it to a MyProductsActivityViewModel and observes its product
 * list LiveData for the activity's lifecycle; the toolbar's up arrow acts like back.
 */
package com.lorvotec.activities.my_products

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvotec.R
import com.lorvotec.adapters.ProductsAdapter

class MyProductsActivity: AppCompatActivity() {

    private val adapter = ProductsAdapter()

    companion object{
        @JvmStatic
        fun start(context: Context){
            // The explicit Intent carries no extras, so the screen needs nothing from its caller.
            context.startActivity(Intent(context, MyProductsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_products)

        initToolBar()
        initRecyclerView()


        // ViewModelProviders returns the same instance across configuration changes.
        val viewModel
                = ViewModelProviders.of(this).get(MyProductsActivityViewModel::class.java)

        viewModel.myProductsListLiveData
            .observe(this, Observer {
                adapter.setProductsList(it)
            })



    }



    private fun initToolBar(){
        // Must run after setContentView, because findViewById searches the inflated layout.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is handled as back; returning true marks the event consumed.
        onBackPressed()
        return true
    }

    private fun initRecyclerView(){
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

}
