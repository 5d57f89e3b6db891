/*
 * Shows a row of gradient color swatches read from two parallel string-array resources, followed
 * by one trailing item for a custom color. The selection lives in two fields: selectedIndex marks
 * the chosen swatch and customColor marks the custom item, and the constructor restores both from
 * the view model's current style config. A swatch tap clears the custom color, and a color
 * returned by the picker sets it. Both write the choice into the same config object, set it back
 * on the view model, and redraw every item.
 */
package app.aod.panel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.portrait.R;
import com.oplus.portrait.databinding.LineColorPageItemBinding;
import com.oplus.portrait.databinding.LineCustomColorItemBinding;
import com.oplus.portrait.portrait.view.AodColorPickController;
import com.oplus.portrait.portrait.view.AodColorPickView;

import app.portrait.activity.CreateLineBitmapViewModel;
import app.portrait.model.AodStyleConfig;

/**
 * 调色盘适配器
 */
public final class ColorPaletteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final class PaletteViewHolder extends RecyclerView.ViewHolder {

        @androidx.annotation.NonNull
        private final LineColorPageItemBinding binding;

        public PaletteViewHolder(@androidx.annotation.NonNull LineColorPageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setIsRecyclable(false);
        }

        public final LineColorPageItemBinding getBinding() {
            return binding;
        }
    }

    public static final class CustomColorViewHolder extends RecyclerView.ViewHolder {

        @androidx.annotation.NonNull
        private final LineCustomColorItemBinding binding;

        public CustomColorViewHolder(@androidx.annotation.NonNull LineCustomColorItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setIsRecyclable(false);
        }

        public final LineCustomColorItemBinding getBinding() {
            return binding;
        }
    }

    @androidx.annotation.NonNull
    private final String[] startColors;

    /**
     * Read with the same index as startColors, so it must hold at least as many entries. Every
     * entry is parsed with Color.parseColor and must be in a form that method accepts, such as
     * "#RRGGBB".
     */
    @androidx.annotation.NonNull
    private final String[] endColors;

    private int customColor;

    /**
     * Below startColors.length for a swatch. After a custom color is picked it equals
     * startColors.length, which matches no swatch, so no swatch is drawn as selected.
     */
    private int selectedIndex;

    @androidx.annotation.NonNull
    private final CreateLineBitmapViewModel viewModel;

    public ColorPaletteAdapter(@androidx.annotation.NonNull Resources res,
                               @androidx.annotation.NonNull CreateLineBitmapViewModel mViewModel) {
        this.viewModel = mViewModel;
        startColors = res.getStringArray(R.array.aod_color_palette_start);
        endColors = res.getStringArray(R.array.aod_color_palette_end);
        AodStyleConfig styleConfig = mViewModel.getEffectLive().getValue();
        // -1 means no custom color is chosen; a saved custom color is restored. It drives the
        // custom item's selected state and is passed to the picker as its starting color.
        customColor = styleConfig != null && styleConfig.getColorType() == 1 ? styleConfig.getSolidColor() : -1;
        // When there is no config, the first swatch is selected.
        selectedIndex = styleConfig != null ? styleConfig.getColorIndex() : 0;
    }

    private final void onPaletteClicked(int position, View view) {
        // A repeat tap on the selected swatch neither redraws nor sets the config again.
        if (position == selectedIndex) {
            return;
        }
        // Clearing the custom color makes the custom item render unselected on the redraw below.
        customColor = -1;
        selectedIndex = position;
        notifyDataSetChanged();
        AodStyleConfig styleConfig = viewModel.getEffectLive().getValue();
        if (styleConfig != null) {
            // The config is changed in place and then set back so that observers see the update.
            // Color type 0 marks a swatch choice, and colorIndex records which swatch.
            styleConfig.setStartColor(Color.parseColor(startColors[position]));
            styleConfig.setEndColor(Color.parseColor(endColors[position]));
            styleConfig.setColorType(0);
            styleConfig.setColorIndex(position);
            viewModel.getEffectLive().setValue(styleConfig);
        }
    }

    /**
     * The picker starts from the current custom color, or -1 when there is none. Nothing changes
     * until the listener receives a color. Position is the custom item's index,
     * startColors.length.
     */
    private final void onCustomClicked(int position, View view) {
        AodColorPickController aodColorPickController = AodColorPickController.INSTANCE;
        Context context = view.getContext();
        aodColorPickController.showColorPicker(context, customColor, new AodColorPickView.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                customColor = color;
                selectedIndex = position;
                notifyDataSetChanged();
                AodStyleConfig styleConfig = viewModel.getEffectLive().getValue();
                if (styleConfig != null) {
                    styleConfig.setCustomColor(customColor);
                    styleConfig.setColorIndex(position);
                    // Color type 1 is the value the constructor checks when it decides whether to
                    // restore a custom color.
                    styleConfig.setColorType(1);
                    viewModel.getEffectLive().setValue(styleConfig);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One item per start color plus the custom item. With 8 start colors the count is 9, and
        // position 8 is the custom item.
        return startColors.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == startColors.length) {
            // View type 1 is used only by the last position, and onCreateViewHolder maps it to the
            // custom-color layout.
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // The click listener captures this value at bind time. Each selection change calls
        // notifyDataSetChanged, so the item is rebound and the value refreshed.
        int adapterPosition = holder.getBindingAdapterPosition();
        if (getItemViewType(position) == 0) {
            PaletteViewHolder viewHolder = (PaletteViewHolder) holder;
            LineColorPageItemBinding binding = viewHolder.getBinding();

            binding.gradientColorPreview.setColors(Color.parseColor(startColors[position]),
                    Color.parseColor(endColors[position]));
            binding.colorItemSelected.animateSelected(position == selectedIndex);
            binding.getRoot().setOnClickListener(view -> onPaletteClicked(adapterPosition, view));

        } else {
            CustomColorViewHolder customColorViewHolder = (CustomColorViewHolder) holder;
            LineCustomColorItemBinding binding = customColorViewHolder.getBinding();

            // -1 is the no-custom-color marker, so the preview is cleared instead of showing that
            // value.
            if (customColor == -1) {
                binding.customColor.clearSelection();
            } else {
                binding.customColor.setSelectedColor(customColor, true);
            }
            binding.colorItemSelected.animateSelected(customColor != -1);
            binding.getRoot().setOnClickListener(view -> onCustomClicked(adapterPosition, view));
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            LineColorPageItemBinding binding = LineColorPageItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false);
            return new PaletteViewHolder(binding);
        }

        LineCustomColorItemBinding binding = LineCustomColorItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new CustomColorViewHolder(binding);

    }
}
