package composition;

/** The whole animation that layers and shapes belong to. */
public class Composition {
}
