/*
 * Base for the line-editor pages. onCreateView inflates the page binding, and setupRecyclerView
 * then sizes the list's parent frame and asks the subclass for an adapter, a layout manager, an
 * optional item decoration and optional tip text. The view model comes from a lazy whose getters
 * scope it to the host activity, so every page shares one instance. Showing or hiding the fragment
 * fades its root view, blocking clicks while the fade runs, and view teardown cancels any fade
 * still in progress.
 */
package app.lineeditor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.portrait.databinding.LineEditorPageBinding;

import app.portrait.activity.CreateLineBitmapViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

@SuppressLint("all")
public abstract class LineEditorFragment extends Fragment {
    public abstract RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract int getListHeight();

    /**
     * Store and factory both come from the activity, so the view model outlives this fragment and
     * is shared with sibling editor fragments. The extras getter gets a null producer and falls
     * back to the activity's defaults.
     */
    private final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CreateLineBitmapViewModel.class),
            new ViewModelStoreGetter(this),
            new CreationExtrasGetter(null, this),
            new ViewModelFactoryGetter(this));
    private ValueAnimator animator;
    public LineEditorPageBinding _binding;
    /**
     * Set only in onCreateView. Before that, Intrinsics.throwUninitializedPropertyAccessException is called with the field name and null is
     * returned if it comes back.
     */
    public final LineEditorPageBinding getBinding() {
        if (this._binding != null) {
            return this._binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }
    /**
     * Set by setupRecyclerView from createAdapter; getAdapter throws until then, so callbacks that
     * read it must wait for setup.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> _adapter;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        if (this._adapter != null) {
            return this._adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        return null;
    }
    public final CreateLineBitmapViewModel getViewModel() {
        // The first call resolves the view model through the getters and needs the fragment
        // attached; later calls return the cached instance.
        return (CreateLineBitmapViewModel) viewModel$delegate.getValue();
    }

    /**
     * Null by default; setupRecyclerView adds a decoration only when an override returns one.
     */
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * Null by default, which leaves the tip view as the layout defines it; a non-null text makes
     * it visible.
     */
    public String getTipText() {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        View view = this.getView();
        // onHiddenChanged can arrive while no view exists, and then there is nothing to fade.
        if (view == null) {
            return;
        }

        // Hiding fades from 1 to 0 and showing from 0 to 1, because the start value is 1 -
        // toAlpha.
        final float toAlpha = hidden ? 0f : 1f;

        ValueAnimator va = this.animator;
        if (va!= null) {
            Intrinsics.checkNotNull(va);
            // A fade still running from an earlier toggle is cancelled so two animators do not
            // drive alpha at once.
            if (va.isRunning()) {
                va.cancel();
            }
        }

        // The fade starts from the opposite extreme, not the current alpha, so an interrupted fade
        // jumps to that value when the new one begins.
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", 1f - toAlpha, toAlpha);
        if (!hidden) {
            // Only showing waits 100 ms; hiding starts at once, and both last 200 ms.
            fade.setStartDelay(100L);
        }
        fade.setDuration(200);
        fade.setInterpolator(Interpolators.getInterpolator());

        fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel turns clicks back on so an interrupted fade does not leave the page
                // unclickable.
                Intrinsics.checkNotNullParameter(animation, "animation");
                View v = getView();
                if (v != null) {
                    v.setClickable(true);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                View v = getView();
                if (v != null) {
                    v.setClickable(true);
                }
                // A hide ends by making the view INVISIBLE, so it stops drawing but keeps its
                // layout space.
                if (hidden) {
                    View av = getView();
                    if (av != null) {
                        av.setVisibility(View.INVISIBLE);
                    }
                }
            }
            @Override
            public void onAnimationStart(Animator animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                View av = getView();
                if (av != null) {
                    // Clicks are blocked for the whole fade in either direction.
                    av.setClickable(false);
                }
                // A show must set VISIBLE as it starts, since a finished hide left the view
                // INVISIBLE and the fade-in would not be seen.
                if (!hidden) {
                    View v = getView();
                    if (v != null) {
                        v.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        fade.start();
        // Kept so the next call and onDestroyView can cancel it.
        animator = fade;
    }

    public void setupRecyclerView() {
        View p = this.getBinding().rvFrameParent;
        // This runs from onCreateView before the first layout, so changing the params in place
        // takes effect without requestLayout.
        p.getLayoutParams().height = getListHeight();

        COUIRecyclerView rv = this.getBinding().lineEditorRv;
        // The adapter is stored before the decoration exists, because decorations such as the
        // style row's read getAdapter().getItemCount().
        setAdapter(createAdapter());
        rv.setAdapter(getAdapter());
        rv.setLayoutManager(createLayoutManager());

        RecyclerView.ItemDecoration decoration = this.createItemDecoration();
        if (decoration != null) {
            rv.addItemDecoration(decoration);
        }

        String tip = this.getTipText();
        if (tip != null) {
            TextView tipView = this.getBinding().tvEditorTip;
            tipView.setVisibility(View.VISIBLE);
            // A marquee-ellipsized TextView scrolls only while it is selected.
            tipView.setSelected(true);
            tipView.setText(tip);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        View fv = this.getView();
        if (fv != null) {
            // A clickable root consumes taps on empty parts of the page so they do not reach views
            // beneath it.
            fv.setClickable(true);
        }
    }

    public final void setBinding(LineEditorPageBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this._binding = binding;
    }

    public final void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this._adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The fragment's own layout inflater is used instead of the argument. attachToRoot is
        // false because the fragment manager adds the returned root itself.
        LineEditorPageBinding binding = LineEditorPageBinding.inflate(this.getLayoutInflater(), container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, container, false)");
        this.setBinding(binding);
        // Setup runs here, not in onViewCreated, so the list is fully configured before the root
        // is returned.
        this.setupRecyclerView();
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        // This stops any fade still running and drops the reference before super.onDestroyView.
        ValueAnimator va = this.animator;
        if (va != null) {
            va.cancel();
        }
        this.animator = null;
        super.onDestroyView();
    }
}
