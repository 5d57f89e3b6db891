/*
 * Shows line styles in one horizontal row and mirrors the spacing for right-to-left layouts. The
 * decoration gives the first item an edge gap on its leading side and an item gap on its trailing
 * side, each middle item only a trailing item gap, and the last item only a trailing edge gap. As
 * a result, edge gaps frame the row and neighbouring items sit one item gap apart. Both spacing
 * values are loaded in onAttach, before any layout reads them.
 */
package app.lineeditor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aod.panel.LineStyleAdapter;

import aod.edit.RtlUtils;

import kotlin.jvm.internal.Intrinsics;

public final class StyleEditorFragment extends LineEditorFragment {

    private int edgeSpacing;
    private int itemSpacing;

    @Override
    public RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter() {
        return new LineStyleAdapter(getViewModel());
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");

                int pos = parent.getChildAdapterPosition(view);
                // The total is read from the shared adapter through getAdapter, which
                // setupRecyclerView has already set by the time items are laid out.
                int last = getAdapter().getItemCount() - 1;

                boolean rtl = RtlUtils.isRtl(view.getContext());
                // Last is checked first, so in a one-item list (pos 0 == last 0) that item gets
                // only the trailing edge gap: right = edgeSpacing in LTR, and no leading gap.
                if (pos == last) {
                    int edge = edgeSpacing;
                    if (rtl) {
                        outRect.set(edge, 0, 0, 0);
                    } else {
                        outRect.set(0, 0, edge, 0);
                    }
                } else if (pos == 0) {
                    int left, right;
                    if (rtl) {
                        left = itemSpacing;
                        right = edgeSpacing;
                    } else {
                        left = edgeSpacing;
                        right = itemSpacing;
                    }
                    outRect.set(left, 0, right, 0);
                } else {
                    // A middle item has only a trailing itemSpacing, so together with the first
                    // item's trailing gap, each pair of neighbours is itemSpacing apart.
                    int offset = itemSpacing;
                    if (rtl) {
                        outRect.set(offset, 0, 0, 0);
                    } else {
                        outRect.set(0, 0, offset, 0);
                    }
                }
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        Context c = requireContext();
        // reverseLayout is false; under an RTL layout direction LinearLayoutManager itself lays
        // the row out from the right, and the decoration only mirrors the gaps.
        return new LinearLayoutManager(c, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public int getListHeight() {
        return getResources().getDimensionPixelSize(com.oplus.portrait.R.dimen.line_style_rv_parent_height);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Both are loaded here because the decoration built in onCreateView reads them during
        // layout.
        edgeSpacing = this.getResources().getDimensionPixelSize(com.oplus.portrait.R.dimen.aod_clock_dp_30);
        itemSpacing = this.getResources().getDimensionPixelSize(com.oplus.portrait.R.dimen.aod_clock_dp_12);
    }
}
