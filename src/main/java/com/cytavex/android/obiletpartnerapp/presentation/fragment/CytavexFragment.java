/*
 * Base fragment that inflates the layout a subclass names, binds its views, then calls
 * onFragmentLoad.
 */
package com.cytavex.android.obiletpartnerapp.presentation.fragment;

import android.os.Bundle;
import android.view.*;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.cytavex.android.obiletpartnerapp.data.model.Session;

public abstract class CytavexFragment extends Fragment {

    protected Session session = Session.INSTANCE;

    protected abstract int getLayoutResId();

    protected abstract void onFragmentLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binding comes before onFragmentLoad so the subclass can already use its bound views
        // there.
        ButterKnife.bind(this, view);
        onFragmentLoad();
        return view;
    }
}
