package app.erase

import android.graphics.PointF
import model.WipeStroke

/**
 * The erase strokes shared by the line view and the erase page: the strokes shown, the ones undone
 * (which redo brings back), and a listener told when either list changes.
 */
class EraseOpState private constructor() {
    private val shown = ArrayList<WipeStroke>()
    private val undone = ArrayList<WipeStroke>()
    private var listener: Listener? = null

    val strokes: List<WipeStroke>?
        get() = shown

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** A new stroke drops the undone ones, so redo can't bring them back over it. */
    fun addStroke(stroke: WipeStroke) {
        shown.add(stroke)
        undone.clear()
        listener?.onStateChanged()
    }

    fun undo() {
        if (shown.isEmpty()) return
        undone.add(shown.removeAt(shown.size - 1))
        listener?.onStateChanged()
    }

    fun redo() {
        if (undone.isEmpty()) return
        shown.add(undone.removeAt(undone.size - 1))
        listener?.onStateChanged()
    }

    fun clear() {
        shown.clear()
        undone.clear()
        listener?.onStateChanged()
    }

    fun canCancel() = shown.isNotEmpty()

    fun canRecover() = undone.isNotEmpty()

    fun canReset() = shown.isNotEmpty()

    /** Moves every stroke, undone ones too, with the image. */
    fun translate(dx: Float, dy: Float) {
        for (stroke in shown + undone) {
            stroke.points.forEach { it.offset(dx, dy) }
        }
    }

    /** Scales every stroke by [value] around [center], as the image is scaled. */
    fun scale(value: Float, center: PointF) {
        for (stroke in shown + undone) {
            stroke.points.forEach { it.set((it.x - center.x) * value + center.x, (it.y - center.y) * value + center.y) }
        }
    }

    interface Listener {
        fun onStateChanged()
    }

    companion object {
        private val instance = EraseOpState()

        fun getInstance() = instance
    }
}
