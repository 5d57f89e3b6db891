/*
 * Keeps the path data of a path shape, which is read once when the node is built.
 */
package content;

import animatable.PathData;

import com.oplus.anim.AnimDrawable;

import layer.BaseLayer;
import shape.ShapePath;

/** A path shape in a layer. */
public class ShapePathNode implements ContentNode {
    private final PathData path;

    public ShapePathNode(AnimDrawable drawable, BaseLayer layer, ShapePath shapePath) {
        path = shapePath.getPath();
    }
}
