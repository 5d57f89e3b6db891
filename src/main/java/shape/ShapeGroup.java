/*
 * Holds a named, possibly hidden list of shape items and turns itself into a ShapeGroupNode for
 * drawing. toString lists the name and each item's own toString.
 */
package shape;

import com.oplus.anim.AnimDrawable;

import composition.Composition;
import content.ContentNode;
import content.ShapeGroupNode;
import layer.BaseLayer;

import java.util.Arrays;
import java.util.List;

/**
 * A named group of {@link ShapeContent} items.
 */
public class ShapeGroup implements ShapeContent {
  private final String name;
  private final List<ShapeContent> shapes;
  private final boolean hidden;

  public ShapeGroup(String name, List<ShapeContent> shapes, boolean hidden) {
    this.name = name;
    // The list is stored as given, not copied, so later changes the caller makes to it show
    // through getShapes and toString.
    this.shapes = shapes;
    this.hidden = hidden;
  }

  /**
   * Unlike ShapePath, the group node also receives the composition.
   */
  @Override public ContentNode toContentNode(AnimDrawable drawable, Composition composition,
      BaseLayer layer) {
    return new ShapeGroupNode(drawable, layer, this, composition);
  }

  public List<ShapeContent> getShapes() {
    return shapes;
  }

  public String getName() {
    return name;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override public String toString() {
    return "ShapeGroup{" + "name='" + name + '\'' + " Shapes: " + Arrays.toString(shapes.toArray()) +
        '}';
  }
}
