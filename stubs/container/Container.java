// Stand-in for the outside library's view container marker interface that FrameHolder implements.
package container;

public interface Container {
}
