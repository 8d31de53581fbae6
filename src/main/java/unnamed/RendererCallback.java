package unnamed;

public final class RendererCallback {
    // a MediaRenderer
    public Object owner;
}
