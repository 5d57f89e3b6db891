package animatable;

/** The path a shape draws. */
public class PathData {
}
