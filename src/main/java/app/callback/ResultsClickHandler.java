/*
 * Callback that lets one listener class serve every clickable view of a binding.
 */
package app.callback;

/**
 * Receives the clicks of a binding's views, each told apart by the source id of its listener.
 */
public interface ResultsClickHandler {
    void onViewClicked(int sourceId);
}
