/*
 * Builds a group's content node by asking each of the group's shapes, in list order, for its own
 * content node. Each shape gets the same drawable, composition and layer, and the resulting nodes
 * are kept in this node's list.
 */
package content;

import com.oplus.anim.AnimDrawable;

import composition.Composition;
import layer.BaseLayer;
import shape.ShapeContent;
import shape.ShapeGroup;

import java.util.ArrayList;
import java.util.List;

/** A group's shapes, each turned into its content node. */
public class ShapeGroupNode implements ContentNode {
    private final List<ContentNode> contents = new ArrayList<>();

    public ShapeGroupNode(AnimDrawable drawable, BaseLayer layer, ShapeGroup group, Composition composition) {
        for (ShapeContent shape : group.getShapes()) {
            contents.add(shape.toContentNode(drawable, composition, layer));
        }
    }
}
