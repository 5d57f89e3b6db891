package content;

/** What a shape becomes in a layer. */
public interface ContentNode {
}
