/*
 * Singleton marker that build substitutes when request data is null.
 */
package request;

public final class NullRequestData {
    public static final NullRequestData INSTANCE = new NullRequestData();

    public final String toString() {
        return "coil.request.NullRequestData";
    }
}
