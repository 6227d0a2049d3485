/*
 * Lets the user pick one main category from a locally stored list and move on to the next
 * add-product step. On view creation it sets up the adapter, loads the categories from the
 * SnappyDB store, and marks the category the host remembers as selected. Taps go through
 * onCategorySelected, which moves the selected flag and tells the host. The host is reached
 * through the callback captured in onAttach and dropped in onDetach. The next button proceeds only
 * once a category is chosen.
 */
package com.lorvotec.activities.add_product.choose_category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotec.R;
import com.lorvotec.activities.add_product.AddProductActivity;
import com.lorvotec.activities.add_product.AddProductFragmentsCallback;
import com.lorvotec.data.model.Category;
import com.lorvotec.data.snappydb.LorvotecSnappyDB;

import java.util.List;

public class ChooseCategoryFragment extends Fragment implements ChooseCategoryAdapter.SelectCategoryListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.next_button)
    Button nextButton;

    /**
     * Points at an element of the adapter's list once matched or tapped, so toggling its flag
     * changes what that row draws.
     */
    private Category selectedCategory;

    private ChooseCategoryAdapter adapter;

    AddProductFragmentsCallback.ChooseCategoryCallback chooseCategoryCallback;

    public static ChooseCategoryFragment getInstance() {
        return new ChooseCategoryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback stays null when the host does not implement the interface, and every use
        // below checks for null.
        if(context instanceof AddProductFragmentsCallback.ChooseCategoryCallback){
            chooseCategoryCallback = (AddProductFragmentsCallback.ChooseCategoryCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        chooseCategoryCallback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_category, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        if (getActivity() instanceof AddProductActivity) {
            ((AddProductActivity) getActivity()).setActionBarTitle(getString(R.string.add_product_choose_category_title));
        }
        // Must run before subscribeUI, which calls setCategoryList on the adapter created here.
        initRecyclerView();
        subscribeUI();
        return view;
    }

    private void subscribeUI() {
        LorvotecSnappyDB snappyDB = LorvotecSnappyDB.getInstance();
        List<Category> categories = snappyDB.getCategoryList();
        // With no stored list the adapter keeps its empty list and no row is marked.
        if(categories == null)
            return;

        if(chooseCategoryCallback != null){
            selectedCategory = chooseCategoryCallback.getChoosedMainCategory();
        }
        // Replace the previously chosen category with its instance from the loaded list
        if(selectedCategory != null){
            // If no entry matches, selectedCategory keeps the remembered object, so Next still
            // proceeds although no row is marked. For example, a remembered id 7 with an id-7
            // entry in the list marks that entry instead.
            for(Category category : categories ){
                if(category.getId() == selectedCategory.getId()) {
                    category.setSelected(true);
                    selectedCategory = category;
                    break;
                }
            }
        }
        adapter.setCategoryList(categories);
    }

    private void initRecyclerView() {
        adapter = new ChooseCategoryAdapter();
        adapter.setSelectCategoryListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home arrow acts like the back button. setHasOptionsMenu(true) in
            // onCreateView routes this item here.
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.next_button)
    public void onNextButtonClick(){
        // With nothing selected a toast asks for a choice and the step stays open.
        if(selectedCategory == null){
            Toast.makeText(getContext(), R.string.choose_category_please, Toast.LENGTH_SHORT).show();
            return;
        }
        if(chooseCategoryCallback != null){
            chooseCategoryCallback.onChooseCategoryNextButtonClick();
        }
    }

    @Override
    public void onCategorySelected(Category category) {
        // Clearing the old flag first keeps at most one category marked. Tapping the same row
        // twice clears the flag and then sets it again on the same object.
        if (this.selectedCategory != null) {
            this.selectedCategory.setSelected(false);
        }
        this.selectedCategory = category;
        this.selectedCategory.setSelected(true);
        // Redraws all rows because both the old and the new selection change their logo.
        adapter.notifyDataSetChanged();
        if(chooseCategoryCallback != null){
            chooseCategoryCallback.onMainCategoryChoosed(category);
        }
    }
}
