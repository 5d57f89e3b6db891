package app.lineeditor;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import l5.l_2;
import l5.m_2;

/**
 * Takes the factory from the same t1() source that ViewModelStoreGetter uses for the store.
 */
public final class ViewModelFactoryGetter extends m_2<ViewModelProvider.Factory> implements k5.a_2<ViewModelProvider.Factory> {
    public ViewModelFactoryGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory c() {
        ViewModelProvider.Factory factory = this.fragment.t1().C();
        l_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
