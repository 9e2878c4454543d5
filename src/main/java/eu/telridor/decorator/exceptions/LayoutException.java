package eu.telridor.decorator.exceptions;

/**
 * Thrown when an item layout cannot be inflated or lacks a view that the item names.
 */
public class LayoutException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public LayoutException(String message) {
		super(message);
	}
}
