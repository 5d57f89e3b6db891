package app.lineeditor;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import l5.l_2;
import l5.m_2;

/**
 * Takes the store from the fragment's t1() result, so the view model lives there, not in the
 * fragment's own store.
 */
public final class ViewModelStoreGetter extends m_2<ViewModelStore> implements k5.a_2<ViewModelStore> {
    public ViewModelStoreGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    final Fragment fragment;

    @Override
    public final ViewModelStore c() {
        ViewModelStore store = this.fragment.t1().r();
        l_2.e(store, "requireActivity().viewModelStore");
        return store;
    }
}
