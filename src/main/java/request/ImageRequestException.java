/*
 * Unchecked exception that carries only a message string.
 */
package request;

public final class ImageRequestException extends RuntimeException {
    public ImageRequestException(String str) {
        super(str);
    }
}
