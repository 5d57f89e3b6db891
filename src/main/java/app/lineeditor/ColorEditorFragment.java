/*
 * Supplies a five-column, non-scrolling color grid to the shared line-editor page. While building
 * its view, the base fragment calls createAdapter, createLayoutManager, getListHeight and
 * createItemDecoration. The decoration pushes each row after the first down by topSpacing, which
 * onAttach loads before the view exists. On view teardown it also tears down the shared color-pick
 * controller singleton.
 */
package app.lineeditor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.portrait.portrait.view.AodColorPickController;
import com.oplus.portrait.portrait.view.GridLayoutManagerNoScroll;

import app.aod.panel.ColorPaletteAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ColorEditorFragment extends LineEditorFragment {
    /**
     * Top offset in pixels for grid rows below the first; it stays zero until onAttach loads it.
     */
    private int topSpacing;

    @Override
    public RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter() {
        Resources resources = this.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // The adapter gets the activity-scoped view model from getViewModel, so selections reach
        // the model the other editor pages share.
        return new ColorPaletteAdapter(resources, getViewModel());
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
                super.getItemOffsets(outRect, view, parent, state);
                // Integer division by the span count of 5 gives the row. Positions 0 to 4 are row
                // 0 and get no offset, while position 7 gives 7 / 5 = 1 and gets topSpacing on
                // top. NO_POSITION (-1) gives -1 / 5 = 0, so a view being removed gets no offset.
                if (parent.getChildAdapterPosition(view) / 5 > 0) {
                    outRect.set(0, topSpacing, 0, 0);
                }
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        Context c = requireContext();
        Intrinsics.checkNotNullExpressionValue(c, "requireContext()");
        // This span count must match the divisor in the item decoration, or the wrong rows get the
        // top offset.
        return new GridLayoutManagerNoScroll(c, 5);
    }

    @Override
    public int getListHeight() {
        return getResources().getDimensionPixelSize(com.oplus.portrait.R.dimen.line_color_rv_parent_height);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        topSpacing = getResources().getDimensionPixelSize(com.oplus.portrait.R.dimen.aod_clock_dp_12);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs after the base class has cancelled its fade and dropped the animator.
        AodColorPickController.INSTANCE.destroyView();
    }
}
