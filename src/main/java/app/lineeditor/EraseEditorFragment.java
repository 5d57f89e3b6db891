/*
 * Shows the erase options in a three-column grid with a fixed-height list and a tip line, and
 * redraws them when the shared erase-state singleton reports a change. It registers itself as the
 * singleton's listener once the base class has built the list, and unregisters before the base
 * view teardown.
 */
package app.lineeditor;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.portrait.portrait.view.GridLayoutManagerNoScroll;

import app.aod.panel.EraseAdapter;
import app.erase.EraseOpState;

import kotlin.jvm.internal.Intrinsics;

public final class EraseEditorFragment extends LineEditorFragment implements EraseOpState.Listener {

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        // Registration comes after super.setupRecyclerView has stored the adapter, because
        // onStateChanged calls getAdapter, which throws before then.
        EraseOpState.Companion.getInstance().setListener(this);
    }

    @Override
    public RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter() {
        return new EraseAdapter(getViewModel());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        Context c = requireContext();
        Intrinsics.checkNotNullExpressionValue(c, "requireContext()");
        return new GridLayoutManagerNoScroll(c, 3);
    }

    @Override
    public int getListHeight() {
        return getResources().getDimensionPixelSize(com.oplus.portrait.R.dimen.line_erase_rv_parent_height);
    }

    @Override
    public String getTipText() {
        return getResources().getString(com.oplus.portrait.R.string.line_erasing_tip);
    }

    @Override
    public void onStateChanged() {
        // The callback carries no detail of what changed, so every cell is rebound.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Clearing first means no state change can call getAdapter while the views are being torn
        // down.
        EraseOpState.Companion.getInstance().setListener(null);
        super.onDestroyView();
    }
}
