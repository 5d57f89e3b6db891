package shape;

import com.oplus.anim.AnimDrawable;

import composition.Composition;
import content.ContentNode;
import layer.BaseLayer;

/** A shape of an animation, turned into a content node for the layer that draws it. */
public interface ShapeContent {
  ContentNode toContentNode(AnimDrawable drawable, Composition composition, BaseLayer layer);
}
