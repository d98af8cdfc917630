/*
 * Entry screen: creates the shared HomeViewModel, and on first launch opens a session in the
 * background and shows the search fragment.
 */
package com.cytavex.android.obiletpartnerapp.presentation.screen.home.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cytavex.android.obiletpartnerapp.presentation.screen.home.fragment.SearchBusFragment;
import com.cytavex.android.obiletpartnerapp.presentation.screen.home.viewmodel.HomeViewModel;

public class HomeActivity extends FragmentActivity {

    public HomeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that fragments recreated inside it already find viewModel
        // set.
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        super.onCreate(savedInstanceState);
        // On recreation the ViewModel and the restored fragment survive, so neither the session
        // nor the fragment is made twice.
        if(savedInstanceState == null) {
            viewModel.openSession();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SearchBusFragment()).commit();
        }
    }
}
