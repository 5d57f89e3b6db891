/*
 * Shows three erase actions: cancel, recover and reset, in that order. Each item's icon and
 * clickability come from the shared EraseOpState instance when the item is bound. A tap on an
 * enabled item posts its position to the view model's erase-action value, and that is how this
 * adapter reports an action.
 */
package app.aod.panel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.portrait.R;
import com.oplus.portrait.databinding.LineErasePageItemBinding;

import app.erase.EraseOpState;

import app.portrait.activity.CreateLineBitmapViewModel;

/**
 * 擦除操作适配器
 */
public final class EraseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public static final class EraseViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    private final LineErasePageItemBinding binding;

    public EraseViewHolder(@NonNull LineErasePageItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public final LineErasePageItemBinding getBinding() {
      return binding;
    }
  }

  /**
   * Index-aligned with eraseIconsEnabled: position 0 is cancel, 1 is recover and 2 is reset. This
   * array's length also sets the item count.
   */
  @NonNull
  private final int[] eraseIcons;

  @NonNull
  private final int[] eraseIconsEnabled;

  @NonNull
  private final CreateLineBitmapViewModel viewModel;

  @NonNull
  private final EraseOpState eraseState = EraseOpState.Companion.getInstance();

  public EraseAdapter(@NonNull CreateLineBitmapViewModel mViewModel) {
    this.viewModel = mViewModel;
    eraseIcons = new int[]{
        R.drawable.ic_erase_cancel_disable,
        R.drawable.ic_erase_recover_disable,
        R.drawable.ic_erase_reset_disable
    };
    eraseIconsEnabled = new int[]{
        R.drawable.ic_erase_cancel_enable,
        R.drawable.ic_erase_recover_enable,
        R.drawable.ic_erase_reset_enable
    };
  }

  /**
   * Taps on a disabled item are dropped here instead of disabling the view, so the item still
   * receives clicks.
   */
  private final void onEraseClicked(boolean enabled, int position, View view) {
    if (!enabled) {
      return;
    }
    viewModel.getEraseActionLive().postValue(position);
  }

  @Override
  public int getItemCount() {
    return eraseIcons.length;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    EraseViewHolder eraseViewHolder = (EraseViewHolder) holder;
    LineErasePageItemBinding binding = eraseViewHolder.getBinding();
    // The enabled flag is captured at bind time. A change in EraseOpState shows in the icon and in
    // the click behavior only after the item is rebound.
    boolean enabled = position == 0 ? eraseState.canCancel() : position == 1 ? eraseState.canRecover()
        : eraseState.canReset();
    binding.icEraseOp.setImageResource(enabled ? eraseIconsEnabled[position] : eraseIcons[position]);
    binding.getRoot().setOnClickListener((v) -> onEraseClicked(enabled, position, v));

  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    LineErasePageItemBinding binding = LineErasePageItemBinding.inflate(LayoutInflater.from(parent.getContext()),
        parent, false);
    return new EraseViewHolder(binding);
  }
}
