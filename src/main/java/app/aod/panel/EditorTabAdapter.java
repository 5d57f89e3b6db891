/*
 * Drives a three-tab bar (color, style, erase) whose selected index is shared with the view model.
 * The constructor restores the index from getSelectedTabLive. A tap posts the new index back
 * there, updates the local copy and redraws. The color tab shows a gradient preview whose colors
 * stay -1 until setGradientColors replaces them and redraws all tabs.
 */
package app.aod.panel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.portrait.R;
import com.oplus.portrait.databinding.LineEditorTabItemBinding;
import com.oplus.portrait.portrait.view.GradientColorView;

import app.portrait.activity.CreateLineBitmapViewModel;

public final class EditorTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final class EditorTabViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private final LineEditorTabItemBinding binding;

        public EditorTabViewHolder(@NonNull LineEditorTabItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final LineEditorTabItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * A local copy of the selected tab, so drawing does not wait for the posted value to arrive.
     */
    private int selectedTab;

    @NonNull
    private final int[] tabTitles;

    @NonNull
    private final CreateLineBitmapViewModel viewModel;

    private int gradientStartColor;

    private int gradientEndColor;

    public EditorTabAdapter(@NonNull CreateLineBitmapViewModel mViewModel) {
        viewModel = mViewModel;
        tabTitles = new int[]{
                R.string.editor_panel_tab_color,
                R.string.editor_panel_tab_style,
                R.string.editor_panel_tab_erase
        };
        gradientStartColor = -1;
        gradientEndColor = -1;
        Integer savedTab = mViewModel.getSelectedTabLive().getValue();
        selectedTab = savedTab == null ? 0 : savedTab;
    }

    @Override
    public int getItemCount() {
        return tabTitles.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LineEditorTabItemBinding binding = null;
        // A holder of any other type leaves the item unbound.
        EditorTabViewHolder viewHolder = holder instanceof EditorTabViewHolder
                ? (EditorTabViewHolder) holder : null;


        if (viewHolder != null) {
            binding = viewHolder.getBinding();
        }

        if (binding == null) {
            return;
        }

        // Tab 0 shows a gradient preview. Tab 1 shows the style icon, and any other position shows
        // the eraser icon. A holder may come back for another tab, so each clears the other's view.
        if (position == 0) {
            GradientColorView gradientColorView = binding.gradientColorView;
            gradientColorView.setColors(gradientStartColor, gradientEndColor);
            gradientColorView.setVisibility(View.VISIBLE);
            binding.tabImage.setImageDrawable(null);
        } else {
            // Position 0 never reaches this branch, so only position 1 gets the style icon.
            int res = position == 1 ? R.drawable.ic_line_style : R.drawable.ic_line_eraser;
            binding.tabImage.setImageResource(res);
            binding.gradientColorView.setVisibility(View.GONE);
        }

        // The holder is captured instead of the position, so onTabClicked reads the position
        // current at tap time.
        binding.getRoot().setOnClickListener(view -> onTabClicked(holder, view));
        binding.tvTabTitle.setText(tabTitles[position]);
        // Every title is marked selected whatever the tab. Only tabSelectedBg shows which tab is
        // chosen.
        binding.tvTabTitle.setSelected(true);
        binding.tabSelectedBg.animateSelected(selectedTab == position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LineEditorTabItemBinding binding = LineEditorTabItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new EditorTabViewHolder(binding);
    }

    private final void onTabClicked(RecyclerView.ViewHolder holder, View view) {
        // The position is read at click time. If the holder is no longer bound, this is
        // RecyclerView.NO_POSITION (-1), and the click is ignored.
        int pos = ((EditorTabViewHolder) holder).getBindingAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        // postValue delivers the index to observers later, so selectedTab is also set here to
        // redraw at once. A tap on the tab that is already selected still posts and redraws.
        viewModel.getSelectedTabLive().postValue(pos);
        selectedTab = pos;
        notifyDataSetChanged();
    }

    /**
     * Only the color tab (position 0) draws these colors, but every tab is rebound.
     */
    public final void setGradientColors(int startColor, int endColor) {
        gradientStartColor = startColor;
        gradientEndColor = endColor;
        notifyDataSetChanged();
    }


}
