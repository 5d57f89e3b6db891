/*
 * Lists five line-style icons and tracks one selected style, whose index is the value stored as
 * the config's lineStyle. The constructor restores that index from the view model's style config.
 * A tap on a different style updates the local index, redraws, writes the index into the same
 * config object and posts that object back.
 */
package app.aod.panel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.portrait.R;
import com.oplus.portrait.databinding.LineStylePageItemBinding;

import app.portrait.model.AodStyleConfig;
import app.portrait.activity.CreateLineBitmapViewModel;

/**
 * 线条风格调色盘 Adapter
 */
public final class LineStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public static final class LineStyleViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    private final LineStylePageItemBinding binding;

    public LineStyleViewHolder(@NonNull LineStylePageItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public final LineStylePageItemBinding getBinding() {
      return binding;
    }
  }

  @NonNull
  private final int[] styleIcons;

  /**
   * An index into styleIcons. It is 0 when the view model has no config yet.
   */
  private int selectedStyle;

  @NonNull
  private final CreateLineBitmapViewModel viewModel;

  public LineStyleAdapter(@NonNull CreateLineBitmapViewModel mViewModel) {
    this.viewModel = mViewModel;
    styleIcons = new int[]{
        R.drawable.ic_default_style,
        R.drawable.ic_default_dot_style,

        R.drawable.ic_fluorescent_style,

        R.drawable.ic_chalk_style,
        R.drawable.ic_chalk_shadow_style
    };
    AodStyleConfig styleConfig = mViewModel.getEffectLive().getValue();
    selectedStyle = styleConfig != null ? styleConfig.getLineStyle() : 0;
  }

  private final void onStyleClicked(int position, View view) {
    // A tap on the current style returns early and posts nothing.
    if (selectedStyle == position) {
      return;
    }
    selectedStyle = position;
    notifyDataSetChanged();
    AodStyleConfig styleConfig = viewModel.getEffectLive().getValue();
    if (styleConfig != null) {
      styleConfig.setLineStyle(position);
      // The config is changed in place, and posting it again tells observers of the change, which
      // reaches them later.
      viewModel.getEffectLive().postValue(styleConfig);
    }
  }

  @Override
  public int getItemCount() {
    return styleIcons.length;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    LineStyleViewHolder lineStyleViewHolder = (LineStyleViewHolder) holder;
    LineStylePageItemBinding binding = lineStyleViewHolder.getBinding();

    binding.ivSelectedBg.animateSelected(position == selectedStyle);
    binding.icLineStyle.setImageResource(styleIcons[position]);
    // Read at bind time. Each selection change calls notifyDataSetChanged, so the value captured
    // by the listener is refreshed on rebind.
    int adapterPosition = lineStyleViewHolder.getBindingAdapterPosition();
    binding.getRoot().setOnClickListener(view -> {
      onStyleClicked(adapterPosition, view);
    });

  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    LineStylePageItemBinding binding = LineStylePageItemBinding.inflate(LayoutInflater.from(parent.getContext()),
        parent, false);
    return new LineStyleViewHolder(binding);
  }
}
