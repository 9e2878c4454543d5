package eu.telridor.decorator.exceptions;

/**
 * Thrown when an item cannot be shown or bought by the view it was given to.
 */
public class ItemException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ItemException(String message) {
		super(message);
	}
}
