/*
 * Holds one named path shape with an index, path data and a hidden flag. toContentNode wraps it in
 * a ShapePathNode, and toString reports only the name and the index.
 */
package shape;

import animatable.PathData;

import com.oplus.anim.AnimDrawable;

import composition.Composition;
import content.ContentNode;
import content.ShapePathNode;
import layer.BaseLayer;

public class ShapePath implements ShapeContent {
  private final int index;
  private final PathData path;
  private final String name;
  private final boolean hidden;

  /**
   * The parameter order is name, index, path, hidden, which differs from the field declaration
   * order.
   */
  public ShapePath(String name, int index, PathData path, boolean hidden) {
    this.name = name;
    this.index = index;
    this.path = path;
    this.hidden = hidden;
  }

  @Override public ContentNode toContentNode(AnimDrawable drawable, Composition composition,
      BaseLayer layer) {
    return new ShapePathNode(drawable, layer, this);
  }

  public String getName() {
    return name;
  }

  public PathData getPath() {
    return path;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override public String toString() {
    return "ShapePath{" + "name=" + name +
        ", index=" + index +
        '}';
  }
}
