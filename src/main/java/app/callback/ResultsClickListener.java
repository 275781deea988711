/*
 * Sends a view's click to a ResultsClickHandler along with the fixed source id given at
 * construction. This lets one handler tell many views apart.
 */
package app.callback;

import android.view.View;

/**
 * A view's click listener that hands the click to the binding with this listener's source id.
 */
public final class ResultsClickListener implements View.OnClickListener {
    private final ResultsClickHandler handler;
    /**
     * The source id is chosen by whoever builds the listener and is passed back unchanged on every
     * click.
     */
    private final int sourceId;

    public ResultsClickListener(ResultsClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onViewClicked(sourceId);
    }
}
