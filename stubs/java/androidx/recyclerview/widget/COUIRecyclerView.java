// Stand-in for the COUI list view (the device maker's UI library, not served): a plain RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class COUIRecyclerView extends RecyclerView {

    public COUIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
